/*
 * Tests KBTestApp's command line. The help and error paths run in a separate JVM through run, so
 * the program may end its own process without ending the test's. The window paths call main inside
 * the test JVM, then use Windows.find to wait for the frame that main opens and inspect its tabs,
 * table or pages.
 */
package kb.prototyp;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import kb.gui.TPParamFr;
import kb.gui.TPPreviewFr;
import kb.gui.Windows;

class KBTestAppTest {

  /** Runs the program in its own JVM, as a user does, and returns what it printed. */
  static String run(String... args) throws Exception {
    // The child uses the same java binary and class path as the test, so it finds KBTestApp and
    // its libraries.
    List<String> cmd = new ArrayList<String>(Arrays.asList(
        System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
        "-cp", System.getProperty("java.class.path"), KBTestApp.class.getName()));
    cmd.addAll(Arrays.asList(args));
    // stderr is merged into stdout so that error messages appear in the returned text too.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // waitFor returns false if the process is still running after sixty seconds, which fails the
    // test.
    assertTrue(p.waitFor(60, TimeUnit.SECONDS), "the program did not end");
    return new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
  }

  @AfterEach
  void closeWindows() {
    Windows.disposeAll();
  }

  @Test
  void helpPrintsTheOptionsAndEnds() throws Exception {
    String out = run("-h");
    assertTrue(out.contains("Possible options:"), out);
    assertTrue(out.contains("-preview"), out);
  }

  @Test
  void wrongOptionsAreReportedAndEnd() throws Exception {
    String out = run("-param", "-bogus");
    assertTrue(out.contains("Unknown parameter"), out);
    assertTrue(out.contains("Parameters not correct, -h for help."), out);
    // "10" lacks the rows/columns form "20/3" that the window tests use, and the test expects this
    // to be reported.
    out = run("-param", "-data", "10");
    assertTrue(out.contains("Incorrect format for -data"), out);
    assertTrue(out.contains("Parameters not correct, -h for help."), out);
    // -titles given without a value.
    out = run("-param", "-titles");
    assertTrue(out.contains("Parameters not correct, -h for help."), out);
  }

  @Test
  void paramOpensTheParameterWindowWithTheGeneratedRows() throws Exception {
    // "-data 20/3" with "-titles 3" is expected to give a table of 20 rows and 3 columns.
    KBTestApp.main(new String[] {"-param", "-titles", "3", "-data", "20/3"});
    TPParamFr fr = Windows.find(TPParamFr.class);
    assertEquals(8, Windows.components(fr, JTabbedPane.class).get(0).getTabCount());
    JTable table = Windows.components(fr, JTable.class).get(0);
    assertEquals(20, table.getRowCount());
    assertEquals(3, table.getColumnCount());
  }

  @Test
  void previewLaysOutThePages() throws Exception {
    // 150 generated rows are expected to need at least three preview pages.
    KBTestApp.main(new String[] {"-preview", "-titles", "3", "-data", "150/3"});
    TPPreviewFr fr = Windows.find(TPPreviewFr.class);
    assertTrue(Windows.pageCount(fr) >= 3, "pages: " + Windows.pageCount(fr));
  }
}
