/*
 * Tests writing a scheme under a bare name and autosizeColumns, which can block on an option
 * dialog asking about landscape. answer queues a dialog answer on a daemon thread before the call,
 * because the call does not return while the dialog is open.
 */
package kb.param;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.Locale;

import javax.swing.JButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import kb.gui.Windows;

class FormatGeneralTest {

  @AfterEach
  void closeWindows() {
    Windows.disposeAll();
  }

  static Object[] titles(int cols, String title) {
    Object[] titles = new Object[cols];
    // Numbers titles from one: "Column title 1" up to "Column title 20".
    for (int i = 0; i < cols; i++) titles[i] = title + (i + 1);
    return titles;
  }

  /** Answers the next option dialog with its button of that index. */
  static void answer(int button) {
    // The index counts the dialog's JButtons in component order; these tests use 0 for landscape
    // and 2 for cancel.
    Windows.whenDialogs(d -> Windows.components(d, JButton.class).get(button).doClick());
  }

  @Test
  void aSchemeSavedUnderAPlainFileNameIsWritten() {
    // The test expects the ".kbs" extension to be added and the file to land in the working
    // folder; finally deletes it even when an assertion fails.
    File file = new File("kbtest-plain.kbs");
    try {
      assertTrue(FormatGeneral.getDefaultSettings(Locale.US).writeScheme("kbtest-plain"));
      assertTrue(file.isFile());
    } finally {
      file.delete();
    }
  }

  @Test
  void columnsTooManyForTheirMinimumWidthShareThePageAndTitlesAloneAreMeasured() {
    FormatGeneral fg = FormatGeneral.getDefaultSettings(Locale.US);
    fg.setColCount(20);
    fg.getFormatPage().setPaperOrientation(0);
    answer(0); // landscape
    // Twenty columns share 307: 307 / 20 = 15.35, so the widths must be seven of 16 and thirteen
    // of 15 (112 + 195 = 307).
    assertFalse(fg.autosizeColumns(null, titles(20, "Column title "), true, true, true, 307));
    double sum = 0;
    for (FormatCol fc : fg.getFormatCols()) {
      assertTrue(fc.getColWidth() == 15 || fc.getColWidth() == 16, "" + fc.getColWidth());
      sum += fc.getColWidth();
    }
    assertEquals(307, sum);
  }

  @Test
  void cancellingTheLandscapeQuestionKeepsThePortraitPage() {
    FormatGeneral fg = FormatGeneral.getDefaultSettings(Locale.US);
    fg.setColCount(6);
    double[] widths = new double[6];
    // Widths are copied before the call so that after a cancel each can be compared with its old
    // value.
    for (int i = 0; i < 6; i++) widths[i] = fg.getFormatCol(i).getColWidth();
    answer(2); // cancel
    // After a cancel the call returns true, and the test expects orientation 1 and untouched
    // widths.
    assertTrue(fg.autosizeColumns(null, titles(6, "A rather long column title "), true, true, true));
    assertEquals(1, fg.getFormatPage().getPaperOrientation());
    for (int i = 0; i < 6; i++) assertEquals(widths[i], fg.getFormatCol(i).getColWidth());
  }
}
