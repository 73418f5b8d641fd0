/*
 * Tests KBTablePrinter with three data sources: arrays, a DefaultTableModel and JDBC result sets
 * from an in-memory H2 database. It prints into a PDF through PrintedPdf, opens the parameter
 * window and opens the preview. For each source the test checks the row count, the column titles,
 * and the column types written into the FormatGeneral it was given. The preview's page count is
 * compared with the pages of the printed PDF, and the preview's "Parameter" button is used to
 * reach the titles handed to the parameter window.
 */
package kb.tp;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import kb.gui.PrintedPdf;
import kb.gui.TPParamFr;
import kb.gui.TPPreviewFr;
import kb.gui.Windows;
import kb.param.FormatGeneral;

class KBTablePrinterTest {

  static final Object[] TITLES = {"No.", "Name", "City"};

  static Object[][] data(int rows) {
    Object[][] data = new Object[rows][];
    for (int i = 0; i < rows; i++)
      data[i] = new Object[] {i + 1, "Name" + (i + 1), i % 2 == 0 ? "Koeln" : "Bonn"};
    return data;
  }

  static FormatGeneral scheme() {
    // Each call builds a new default scheme, because the tests read back the column types written
    // into the scheme they passed.
    return FormatGeneral.getDefaultSettings(Locale.US);
  }

  static int[] types(FormatGeneral fg, int cols) {
    int[] types = new int[cols];
    for (int i = 0; i < cols; i++) types[i] = fg.getFormatCol(i).getType();
    return types;
  }

  @AfterEach
  void closeWindows() {
    Windows.disposeAll();
  }

  @Test
  void printWritesTheTableIntoAPdfWithAsManyPagesAsThePreview() throws Exception {
    Object[][] data = data(120);
    String text = PrintedPdf.print(() -> KBTablePrinter.print(TITLES, data, scheme(), true, true, true, false));
    assertTrue(text.contains("Name") && text.contains("City"), text);
    // The trailing space in "Name1 " tells the first row apart from Name10 to Name19 and Name100
    // to Name120.
    assertTrue(text.contains("Name1 ") && text.contains("Name120") && text.contains("Koeln"), text);
    // the frames that lend the printed pages their graphics are released again
    for (Window w : Window.getWindows()) assertFalse(w.isDisplayable(), w.toString());

    // The preview gets the same 120 rows and scheme as the print, so its page count should match
    // the PDF's.
    KBTablePrinter.showPreviewFrame(TITLES, data, scheme(), true, true, true);
    int pages = Windows.pageCount(Windows.find(TPPreviewFr.class));
    assertTrue(pages > 1);
    assertEquals(pages, PrintedPdf.pages(text));
  }

  @Test
  void aTableModelShowsItsRowsAndTypesItsColumns() throws Exception {
    DefaultTableModel model = new DefaultTableModel(new Object[] {"Int", "Double", "Date", "Bool", "Text"}, 0);
    for (int i = 0; i < 60; i++)
      model.addRow(new Object[] {i, i / 3d, new Date(), i % 2 == 0, "row" + i});
    FormatGeneral fg = scheme();
    KBTablePrinter.showParameterFrame(model, fg, true, true, true);
    assertEquals(60, Windows.components(Windows.find(TPParamFr.class), JTable.class).get(0).getRowCount());
    // Expected types: Integer 1, Double 2, Date 3, Boolean 4, and 0 for the text column.
    assertArrayEquals(new int[] {1, 2, 3, 4, 0}, types(fg, 5));
    // The parameter window is closed before the preview opens.
    Windows.disposeAll();

    KBTablePrinter.showPreviewFrame(model, scheme(), true, true, true);
    // Sixty rows of the model are expected to fill exactly two preview pages.
    assertEquals(2, Windows.pageCount(Windows.find(TPPreviewFr.class)));
  }

  @Test
  void aResultSetGivesTitlesTypesDatesAndAllRows() throws Exception {
    // The in-memory database lives while this connection is open, and try-with-resources closes
    // it.
    try (Connection con = DriverManager.getConnection("jdbc:h2:mem:tp")) {
      con.createStatement().execute(
          "CREATE TABLE person (id INTEGER, income DECIMAL(10,2), born DATE, name VARCHAR(40))");
      PreparedStatement ins = con.prepareStatement("INSERT INTO person VALUES (?, ?, ?, ?)");
      for (int i = 1; i <= 60; i++) {
        ins.setInt(1, i);
        ins.setBigDecimal(2, new java.math.BigDecimal(i + ".25"));
        // The day is i % 28 + 1, so the first row, i = 1, is born on 2 March 1975, as checked
        // below.
        ins.setDate(3, java.sql.Date.valueOf("1975-03-" + (i % 28 + 1)));
        ins.setString(4, "Name" + i);
        ins.executeUpdate();
      }
      // The same ResultSet feeds the parameter window and then the preview, so it is made
      // scrollable; a forward-only set could not be read a second time.
      ResultSet rs = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY)
          .executeQuery("SELECT id, income, born, name AS fullname FROM person ORDER BY id");

      FormatGeneral fg = scheme();
      KBTablePrinter.showParameterFrame(rs, fg, true, true, true);
      JTable table = Windows.components(Windows.find(TPParamFr.class), JTable.class).get(0);
      assertEquals(60, table.getRowCount());
      // H2 upper-cases unquoted identifiers, so the alias fullname comes back as FULLNAME.
      assertEquals("FULLNAME", table.getColumnName(3));
      assertEquals(new GregorianCalendar(1975, 2, 2).getTime(), table.getValueAt(0, 2));
      assertEquals("Name60", table.getValueAt(59, 3));
      int[] types = types(fg, 4);
      // DECIMAL is expected to get the same type as Double, and VARCHAR the text type 0.
      assertArrayEquals(new int[] {1, 2, 3, 0}, types);
      Windows.disposeAll();

      KBTablePrinter.showPreviewFrame(rs, scheme(), true, true, true);
      assertEquals(2, Windows.pageCount(Windows.find(TPPreviewFr.class)));
    }
  }

  @Test
  void anEmptyResultSetTableModelOrArrayShowsItsTitles() throws Exception {
    try (Connection con = DriverManager.getConnection("jdbc:h2:mem:empty")) {
      con.createStatement().execute("CREATE TABLE person (id INTEGER, name VARCHAR(40))");
      ResultSet rs = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY)
          .executeQuery("SELECT id, name AS fullname FROM person WHERE 1=0");
      KBTablePrinter.showPreviewFrame(rs, scheme(), true, true, true);
      assertPreviewTitles("ID", "FULLNAME");
    }
    KBTablePrinter.showPreviewFrame(new DefaultTableModel(new Object[] {"No.", "Name"}, 0), scheme(), true, true, true);
    assertPreviewTitles("No.", "Name");
    // new Object[2][] holds two null rows; the titles are still expected to show.
    KBTablePrinter.showPreviewFrame(new Object[] {"No.", "Name"}, new Object[2][], scheme(), true, true, true);
    assertPreviewTitles("No.", "Name");
  }

  @Test
  void aResultSetThatCannotBeReadIsNotShownAsAnEmptyTable() throws Exception {
    try (Connection con = DriverManager.getConnection("jdbc:h2:mem:forward")) {
      con.createStatement().execute("CREATE TABLE person (id INTEGER)");
      con.createStatement().execute("INSERT INTO person VALUES (1)");
      // A plain statement gives a forward-only set, and it is closed before use; the test expects
      // IllegalStateException rather than an empty preview.
      ResultSet rs = con.createStatement().executeQuery("SELECT id FROM person");
      rs.close();
      assertThrows(IllegalStateException.class, () -> KBTablePrinter.showPreviewFrame(rs, scheme(), true, true, true));
    }
  }

  /** The titles that the preview hands on to its parameter window. */
  static void assertPreviewTitles(String... titles) throws Exception {
    // Presses the preview's Parameter button, reads the column names of the window it opens, then
    // closes every window so the next find starts clean.
    Windows.press(Windows.find(TPPreviewFr.class), "Parameter");
    JTable table = Windows.components(Windows.find(TPParamFr.class), JTable.class).get(0);
    for (int i = 0; i < titles.length; i++) assertEquals(titles[i], table.getColumnName(i));
    Windows.disposeAll();
  }
}
