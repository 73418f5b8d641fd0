/*
 * Holds serializable table-wide layout: minimum rows, space around the table, outer border lines,
 * row-block settings with two background and font colours, and an automatic column-typing flag.
 * Apart from setRowBlock, the setters store their argument unchecked, so negatives and nulls are
 * kept.
 */
package kb.param;

import java.awt.Color;
import java.io.Serializable;

import kb.tp.gui.BorderLine;

public class FormatTable implements Serializable{
  static final long serialVersionUID = 1000000000000000002L;

  /**gibt die Versionsnummber des der Klasse an, mit der eine Datei geschrieben wurde.
   * Aufbauend auf dieser Nummer kann dann ggf. eine Konvertierung in neues FormatInfo vorgenommen werden */
  public final static int version = 0;

  private int minRowsToShow = 10;
  private double spaceTop    = 20.0d;      // obere Tabellenabgrenzung
  private double spaceBottom = 20.0d;      // untere Tabellenabgrenzung
  private double spaceLeft   = 0.0d;       // 0 Punkt
  /**
   * As a transient field it is not written out, so it reads 0.0 after deserialization, the same as
   * its initial value.
   */
  private transient double spaceRight  = 0.0d;       // 0 Punkt
  private BorderLine borderLineTopBottom = new BorderLine();
  private BorderLine borderLineLeftRight = new BorderLine();


  private int rowBlock = 1;
  private boolean rowBlockFront = true;
  /**
   * These four colours start as null, and their setters also accept null.
   */
  private Color rowBackground1 = null;
  private Color rowBackground2 = null;
  private Color rowFontColor1 = null;
  private Color rowFontColor2 = null;
  private boolean autoTypeColumns  = true;

  /** SET */

  public void setMinRowsToShow(int i){
    minRowsToShow = i;
  }

  public void setSpaceTop(double d){
    spaceTop = d;
  }
  public void setSpaceBottom(double d){
    spaceBottom = d;
  }
  public void setSpaceLeft(double d){
    spaceLeft = d;
  }
  protected void setSpaceRight(double d){
    spaceRight = d;
  }
  public void setBorderLineTopBottom(BorderLine l) {
    // Null is accepted here and in setBorderLineLeftRight, unlike the grid setters in FormatCol.
    borderLineTopBottom = l;
  }
  public void setBorderLineLeftRight(BorderLine l) {
    borderLineLeftRight = l;
  }

  public void setRowBlock(int i){
    // rowBlock stays at least 1: setRowBlock(0) and negative values are ignored.
    if(i>0)
      rowBlock = i;
  }
  public void setRowBlockFront(boolean b){
    rowBlockFront = b;
  }
  public void setRowBackground1(Color c){
    rowBackground1 = c;
  }
  public void setRowBackground2(Color c){
    rowBackground2 = c;
  }
  public void setRowFontColor1(Color c){
    rowFontColor1 = c;
  }
  public void setRowFontColor2(Color c){
    rowFontColor2 = c;
  }

  public void setAutoTypeColumns(boolean b){
    autoTypeColumns = b;
  }

  /** GET */

  public int getMinRowsToShow(){
    return minRowsToShow;
  }

  public double getSpaceTop(){
    return spaceTop;
  }
  public double getSpaceBottom(){
    return spaceBottom;
  }
  public double getSpaceLeft(){
    return spaceLeft;
  }
  protected double getSpaceRight(){
    return spaceRight;
  }

  public BorderLine getBorderLineTopBottom() {
    return borderLineTopBottom;
  }

  public BorderLine getBorderLineLeftRight() {
    return borderLineLeftRight;
  }

  public int getRowBlock() {
    return rowBlock;
  }
  public boolean isRowBlockFront() {
    return rowBlockFront;
  }
  public Color getRowBackground1(){
    return rowBackground1;
  }
  public Color getRowBackground2(){
    return rowBackground2;
  }
  public Color getRowFontColor1(){
    return rowFontColor1;
  }
  public Color getRowFontColor2(){
    return rowFontColor2;
  }
  public boolean isAutoTypeColumns() {
    return autoTypeColumns;
  }
}
