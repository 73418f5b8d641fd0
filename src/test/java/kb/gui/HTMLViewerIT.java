/*
 * Integration tests of the help viewer. Each test opens the parameter window through
 * KBTablePrinter and clicks a help menu item. It then finds the HTMLViewer window and its editor
 * pane, and uses shown to wait until the expected text has loaded before checking the page URL.
 * The URLs show that the pages come from inside the jar, from the help folder of the scheme's
 * language.
 */
package kb.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.net.URL;
import java.util.Locale;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import kb.param.FormatGeneral;
import kb.tp.KBTablePrinter;

/** Runs on the built jar (maven-failsafe-plugin): the help pages are read from inside it. */
class HTMLViewerIT {

  @AfterEach
  void closeWindows() {
    // Viewers and frames stay open after a test, so closing them here keeps a later Windows.find
    // from returning a window left over from an earlier test.
    Windows.disposeAll();
  }

  static TPParamFr paramFrame(Locale locale) throws Exception {
    // A two-column table with one row is enough data for the window. The frame is looked up
    // afterwards, because the call does not return it.
    KBTablePrinter.showParameterFrame(new Object[] {"A", "B"}, new Object[][] {{"1", "2"}},
                                      FormatGeneral.getDefaultSettings(locale), false, true, true);
    return Windows.find(TPParamFr.class);
  }

  /** The viewer's page once its text holds expected (pages load in the background). */
  static String shown(JEditorPane ed, String expected) throws Exception {
    // It polls up to 100 times with 100 ms sleeps, so a page gets about ten seconds to load before
    // the test fails.
    for (int i = 0; i < 100; i++) {
      String text = ed.getDocument().getText(0, ed.getDocument().getLength());
      if (text.contains(expected)) return ed.getPage().toString();
      Thread.sleep(100);
    }
    fail("the help viewer does not show " + expected);
    // fail throws, so this return is never reached.
    return null;
  }

  @Test
  void theHelpMenuOpensThePagesFromTheJarAndTheViewerFollowsLinks() throws Exception {
    TPParamFr fr = paramFrame(Locale.US);
    fr.miCommon.doClick();
    HTMLViewer v = Windows.find(HTMLViewer.class);
    JEditorPane ed = Windows.components(v, JEditorPane.class).get(0);
    String index = shown(ed, "Pagination");
    // A jar URL ending in the English index shows that a Locale.US scheme reads tphelpEnglish from
    // inside the jar.
    assertTrue(index.startsWith("jar:file:") && index.endsWith("!/help/tphelpEnglish/index.html"), index);

    // Firing an ACTIVATED event with a URL relative to the current page acts as a click on a link.
    ed.fireHyperlinkUpdate(new HyperlinkEvent(ed, HyperlinkEvent.EventType.ACTIVATED,
                                              new URL(ed.getPage(), "moduls/dmpTable.html")));
    assertTrue(shown(ed, "Autosize").endsWith("/moduls/dmpTable.html"));
    // The < button goes back to the page shown before the link.
    Windows.press(v, "<");
    assertEquals(index, shown(ed, "Pagination"));
    v.dispose();

    // Tab 3 is selected, so the current-module help opens that tab's page.
    fr.tabPar.setSelectedIndex(3);
    fr.miActualModul.doClick();
    ed = Windows.components(Windows.find(HTMLViewer.class), JEditorPane.class).get(0);
    assertTrue(shown(ed, "Date/Time").endsWith("tphelpEnglish/moduls/dmpDaTi.html"));
  }

  @Test
  void theGermanHelpIsShownForAGermanScheme() throws Exception {
    TPParamFr fr = paramFrame(Locale.GERMANY);
    fr.miActualModul.doClick();
    JEditorPane ed = Windows.components(Windows.find(HTMLViewer.class), JEditorPane.class).get(0);
    assertTrue(shown(ed, "Papierausrichtung").endsWith("tphelpGerman/moduls/dmpPage.html"));
  }

  @Test
  void aMissingPageIsReportedAndOpensNoWindow() throws Exception {
    // The OK handler answers the message. A viewer for a page that does not exist must then stay
    // hidden.
    Windows.whenDialogs(d -> Windows.press(d, "OK"));
    HTMLViewer v = new HTMLViewer("nosuch.html", false, Locale.US);
    v.setVisible(true);
    assertFalse(v.isShowing());
  }
}
