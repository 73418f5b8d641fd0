/*
 * Tests the table tab of the parameter window and the preview panel. It checks that updating the
 * block panel again keeps a stored row colour without adding listeners, that a table keeps its
 * model, that a preview built from titles alone gets its columns, and that a window given data
 * without titles disables its column buttons.
 */
package kb.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import kb.gui.comp.TPButton;
import kb.param.FormatGeneral;

/** The table tab of the parameter window and its preview table. */
class TPTablePanelsTest {

  @AfterEach
  void closeWindows() {
    Windows.disposeAll();
  }

  @Test
  void updatingTheBlockPanelAgainKeepsAStoredColourAndItsListeners() throws Exception {
    FormatGeneral fg = FormatGeneral.getDefaultSettings(Locale.US);
    TPTableFormatBlockPa block = TPParamFrTest.open(fg).paTableFormat.paBlock;
    // The listener count is taken before update so the last assertion can show that update does
    // not register the checkbox's item listeners again.
    int listeners = block.cbRowFontColor1.getItemListeners().length;
    fg.getFormatTable().setRowFontColor1(Color.BLUE);
    // invokeAndWait runs update on the event thread and blocks until it returns, so the assertions
    // after it see its result.
    SwingUtilities.invokeAndWait(block::update);
    assertEquals(Color.BLUE, fg.getFormatTable().getRowFontColor1());
    assertTrue(block.cbRowFontColor1.isSelected());
    assertEquals(listeners, block.cbRowFontColor1.getItemListeners().length);
  }

  @Test
  void aTableTakesItsModelAndThePreviewTakesTitlesWithoutData() {
    DefaultTableModel model = new DefaultTableModel(new Object[] {"No."}, 3);
    assertSame(model, new TPTable(model).getModel());
    FormatGeneral fg = FormatGeneral.getDefaultSettings(Locale.US);
    // Titles with null data: the test expects the preview's table to take them as column names
    // anyway.
    TPTablePreviewPa preview = new TPTablePreviewPa(new Object[] {"No.", "Name"}, null, fg, 100);
    assertEquals("Name", Windows.components(preview, JTable.class).get(0).getColumnName(1));
  }

  @Test
  void dataWithoutTitlesLeavesTheColumnDialogsClosed() {
    FormatGeneral fg = FormatGeneral.getDefaultSettings(Locale.US);
    // Null titles with one data row; the assertion message names any column button left enabled.
    TPParamFr fr = new TPParamFr(null, new Object[][] {{1, "Adenauer"}}, fg);
    for (TPButton b : Windows.components(fr.paTableFormat.paColumns, TPButton.class))
      assertFalse(b.isEnabled(), b.getText());
  }
}
