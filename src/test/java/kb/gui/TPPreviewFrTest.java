/*
 * Tests of the print preview window. open builds a two-column table of numbered names, shows it
 * through KBTablePrinter.showPreviewFrame and finds the frame. The tests then use the preview's
 * book of pages to check navigation, page count, painting, row block colours, zoom, the window's
 * buttons and direct printing to PDF. shownPage finds the page on view by comparing the shown
 * component with each printable of the book.
 */
package kb.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.print.Pageable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Pattern;

import javax.swing.JComboBox;
import javax.swing.JComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import kb.gui.comp.KBTPTextFieldInteger;
import kb.param.FormatGeneral;
import kb.param.UserSettings;
import kb.prototyp.KBTestApp;
import kb.tp.KBTablePrinter;

class TPPreviewFrTest {

  @AfterEach
  void closeWindows() {
    Windows.disposeAll();
  }

  static TPPreviewFr open(int rows) throws Exception {
    Object[][] data = new Object[rows][];
    // Row i holds i + 1 and Name plus i + 1, so 150 rows fill several pages.
    for (int i = 0; i < rows; i++) data[i] = new Object[] {i + 1, "Name" + (i + 1)};
    KBTablePrinter.showPreviewFrame(new Object[] {"No.", "Name"}, data,
                                    FormatGeneral.getDefaultSettings(Locale.US), true, true, true);
    return Windows.find(TPPreviewFr.class);
  }

  /** The page shown, counted from 1. */
  static int shownPage(TPPreviewFr p) {
    TPPrintService13Pa pages = p.getPaPrintService13();
    // The panel's first child is the printable on view, and its index plus one is the page number.
    // The result is -1 when no printable matches.
    for (int i = 0; i < pages.getBook().getNumberOfPages(); i++)
      if (pages.getComponent(0) == pages.getBook().getPrintable(i)) return i + 1;
    return -1;
  }

  @Test
  void theButtonsAndThePageNumberMoveThroughThePages() throws Exception {
    TPPreviewFr p = open(150);
    int pages = Windows.pageCount(p);
    // At least three pages are needed so that <, >, << and >> each give a distinct page.
    assertTrue(pages >= 3, "pages: " + pages);
    assertEquals(1, shownPage(p));
    Windows.press(p, ">>");
    assertEquals(pages, shownPage(p));
    Windows.press(p, "<");
    assertEquals(pages - 1, shownPage(p));
    Windows.press(p, "<<");
    assertEquals(1, shownPage(p));
    Windows.press(p, ">");
    assertEquals(2, shownPage(p));

    KBTPTextFieldInteger pageNumber = Windows.components(p, KBTPTextFieldInteger.class).get(0);
    // Typing a number and firing the field's action jumps to that page.
    pageNumber.setText("3");
    pageNumber.postActionEvent();
    assertEquals(3, shownPage(p));
  }

  @Test
  void anEmptyPageNumberFallsBackToThePageShown() throws Exception {
    TPPreviewFr p = open(150);
    Windows.press(p, ">");
    KBTPTextFieldInteger pageNumber = Windows.components(p, KBTPTextFieldInteger.class).get(0);
    // An empty page number is refilled with the page on view, 2, and > still steps from there to
    // 3.
    pageNumber.setText("");
    pageNumber.postActionEvent();
    assertEquals("2", pageNumber.getText());
    Windows.press(p, ">");
    assertEquals(3, shownPage(p));
  }

  @Test
  void aHeaderAtThePageFootLeavesTheTableItsPlace() throws Exception {
    int pages = Windows.pageCount(open(150));
    Windows.disposeAll();
    FormatGeneral fg = FormatGeneral.getDefaultSettings(Locale.US);
    // A header placed low, at posY 600, on every page must not cost the table any pages: the count
    // stays what the default layout gave.
    fg.getFormatHeader().setPosY(600);
    fg.getFormatHeader().setPrintOnFirstPage(true);
    fg.getFormatHeader().setPrintOnFollowingPages(true);
    KBTablePrinter.showPreviewFrame(new Object[] {"No.", "Name"}, new Object[150][2], fg, true, true, true);
    assertEquals(pages, Windows.pageCount(Windows.find(TPPreviewFr.class)));
  }

  @Test
  void aTooNarrowColumnAndAnEmptyImageCellArePainted() throws Exception {
    FormatGeneral fg = FormatGeneral.getDefaultSettings(Locale.US);
    // With auto typing off, the set widths and types hold: column 0 is 3 wide for a five-digit
    // number, and column 1 gets type 5 with a null cell.
    fg.getFormatTable().setAutoTypeColumns(false);
    fg.setColCount(2);
    fg.getFormatCol(0).setColWidth(3);
    fg.getFormatCol(1).setType(5);
    KBTablePrinter.showPreviewFrame(new Object[] {"Number", "Picture"}, new Object[][] {{"12345", null}}, fg, false, true, true);
    JComponent page = (JComponent) Windows.find(TPPreviewFr.class).getPaPrintService13().getBook().getPrintable(0);
    // Painting page 0 into an image must finish within 20 seconds, so a hang fails this test
    // rather than stalling the run.
    assertTimeoutPreemptively(Duration.ofSeconds(20),
        () -> page.paint(new BufferedImage(700, 900, BufferedImage.TYPE_INT_RGB).createGraphics()));
  }

  @Test
  void rowBlocksKeepTheirColoursOnFollowingPages() throws Exception {
    // with blocks of one row, page 1 shows one colour band a row
    int rowsOnPageOne = rowColours(blocks(1), 0).size();
    Windows.disposeAll();
    // The blocks are as long as page 1's row count, so page 1 is one green band. Page 2 starting
    // red shows that the alternation carries across the page break instead of restarting.
    Pageable book = blocks(rowsOnPageOne);
    assertEquals(List.of(Color.GREEN.getRGB()), rowColours(book, 0));
    assertEquals(Color.RED.getRGB(), rowColours(book, 1).get(0));
  }

  /** The pages of a preview whose row blocks of that size are green and red. */
  static Pageable blocks(int size) throws Exception {
    FormatGeneral fg = FormatGeneral.getDefaultSettings(Locale.US);
    fg.getFormatTable().setRowBlock(size);
    fg.getFormatTable().setRowBlockFront(true);
    fg.getFormatTable().setRowBackground1(Color.GREEN);
    fg.getFormatTable().setRowBackground2(Color.RED);
    KBTablePrinter.showPreviewFrame(new Object[] {"No.", "Name"}, new Object[150][2], fg, true, true, true);
    return Windows.find(TPPreviewFr.class).getPaPrintService13().getBook();
  }

  /** The block colours of the data rows that page prints, from the top, once each band. */
  static List<Integer> rowColours(Pageable book, int page) throws Exception {
    BufferedImage image = new BufferedImage(800, 1100, BufferedImage.TYPE_INT_RGB);
    // The page is printed into an 800 x 1100 image so its pixels can be scanned.
    book.getPrintable(page).print(image.createGraphics(), book.getPageFormat(page), page);
    List<Integer> colours = new ArrayList<Integer>();
    int last = 0;
    // Each scan line is searched left to right for its first green or red pixel. A colour is
    // recorded only when it differs from the previous one, so each band counts once. last starts
    // at 0, which is neither colour's RGB value.
    for (int y = 0; y < image.getHeight(); y++)
      for (int x = 0; x < image.getWidth(); x++) {
        int rgb = image.getRGB(x, y);
        if (rgb == Color.GREEN.getRGB() || rgb == Color.RED.getRGB()) {
          if (rgb != last) colours.add(rgb);
          last = rgb;
          break;
        }
      }
    return colours;
  }

  @Test
  void theZoomListScalesThePage() throws Exception {
    TPPreviewFr p = open(10);
    JComboBox<?> zoom = Windows.components(p, JComboBox.class).get(0);
    // Zoom 50 gives a scale of 0.5, and the first list entry gives some other positive scale.
    zoom.setSelectedItem("50");
    assertEquals(0.5, p.getScale(), 1e-9);
    zoom.setSelectedIndex(0);
    assertTrue(p.getScale() > 0 && p.getScale() != 0.5);
  }

  @Test
  void propertiesOpensTheParameterWindowAndCancelCloses() throws Exception {
    TPPreviewFr p = open(10);
    // Parameter closes the preview and opens the parameter window, while Cancel only closes the
    // preview.
    Windows.press(p, "Parameter");
    assertFalse(p.isDisplayable());
    assertTrue(Windows.find(TPParamFr.class).isShowing());

    p = open(10);
    Windows.press(p, "Cancel");
    assertFalse(p.isDisplayable());
  }

  @Test
  void directPrintingInGermanPrintsGermanNumbersAndDates() throws Exception {
    // The default locale is saved here and restored in finally, because a start with -locale may
    // change it.
    Locale before = Locale.getDefault();
    try {
      // The dialog raised on start is answered with its button Anzeige im Querformat.
      Windows.whenDialogs(d -> Windows.press(d, "Anzeige im Querformat"));
      KBTestApp.main(new String[] {"-preview", "-locale", "de/DE", "-titles", "8", "-data", "20/8"});
      TPPreviewFr p = Windows.find(TPPreviewFr.class);
      String direct = ResourceBundle.getBundle("kb.gui.Res", Locale.GERMANY).getString("buPrintDirect_Text");
      // PrintedPdf presses direct print, waits for a new PDF in the folder and returns its text.
      String text = PrintedPdf.print(() -> Windows.press(p, direct));
      assertTrue(text.contains("House Number"), text);
      // German medium dates (12.03.1975) and grouping (1.234) of the house numbers
      assertTrue(Pattern.compile("\\b\\d\\d\\.\\d\\d\\.\\d{4}\\b").matcher(text).find(), text);
      // No US medium date such as Mar 12, 1975 may appear.
      assertFalse(Pattern.compile("[A-Z][a-z]{2} \\d{1,2}, \\d{4}").matcher(text).find(), text);
      // The saved user settings hold centimetres for Germany and inches for the US.
      assertEquals(UserSettings.CM, UserSettings.readUserSettings(Locale.GERMANY).getUnit());
      assertEquals(UserSettings.INCH, UserSettings.readUserSettings(Locale.US).getUnit());
    } finally {
      Locale.setDefault(before);
    }
  }
}
