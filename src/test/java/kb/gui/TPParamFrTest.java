/*
 * Tests of the parameter window TPParamFr. Each test opens the window through
 * KBTablePrinter.showParameterFrame or KBTestApp.main, drives its menu items, buttons and tabs,
 * and answers the dialogs these raise with handlers given to Windows.whenDialogs. Schemes and user
 * settings are written into the schemes and usersettings folders beside the program. cleanUp
 * empties and removes both folders after each test, so no saved file carries over. Several tests
 * round-trip a scheme: they save it from the window, read it back with FormatGeneral.loadScheme or
 * open it again, and compare what the tabs show.
 */
package kb.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.awt.print.PageFormat;
import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import kb.gui.comp.KBTPTextFieldDouble2;
import kb.gui.comp.KBTPTextFieldInteger;
import kb.param.FormatGeneral;
import kb.param.FormatPage;
import kb.param.UserData;
import kb.param.UserSettings;
import kb.prototyp.KBTestApp;
import kb.service.Service;
import kb.tp.KBTablePrinter;

class TPParamFrTest {

  /**
   * Both folders sit under Service.getBasicPath, the folder of the jar or of the class folder,
   * where the program keeps its schemes and user settings.
   */
  static final File SCHEMES = new File(Service.getBasicPath(), "schemes");
  static final File USER_SETTINGS = new File(Service.getBasicPath(), "usersettings");

  @AfterEach
  void cleanUp() {
    Windows.disposeAll();
    // The files go first because File.delete removes only an empty folder.
    for (File dir : new File[] {SCHEMES, USER_SETTINGS}) {
      File[] files = dir.listFiles();
      if (files != null) for (File f : files) f.delete();
      dir.delete();
    }
  }

  static TPParamFr open(FormatGeneral fg) throws Exception {
    KBTablePrinter.showParameterFrame(new Object[] {"No.", "Name"}, new Object[][] {{1, "Adenauer"}, {2, "Brandt"}},
                                      fg, false, true, true);
    return Windows.find(TPParamFr.class);
  }

  /** The panel of tab i (4 is the header). */
  static TPTxFormatPa tab(TPParamFr fr, int i) {
    // Each tab wraps its panel in a scroll pane, so the panel is the viewport's view. The cast
    // fails for a tab whose panel is no TPTxFormatPa.
    return (TPTxFormatPa) ((JScrollPane) fr.tabPar.getComponentAt(i)).getViewport().getView();
  }

  /** Picks file in a file chooser dialog. */
  static Consumer<JDialog> choose(File file) {
    return d -> {
      JFileChooser chooser = Windows.components(d, JFileChooser.class).get(0);
      // Setting the file and approving it acts as the user picking the file and pressing the
      // approve button.
      chooser.setSelectedFile(file);
      chooser.approveSelection();
    };
  }

  @Test
  void aSchemeSavedAsOpensAgainWithItsSettingsAndSaveWritesItBack() throws Exception {
    FormatGeneral fg = FormatGeneral.getDefaultSettings(Locale.US);
    // Landscape is set before the window opens, so the later check shows that the orientation
    // survives two saves.
    fg.getFormatPage().setPaperOrientation(PageFormat.LANDSCAPE);
    TPParamFr fr = open(fg);
    tab(fr, 4).paPreview.setContent("Quarterly report");
    // The dialog is given plan without an extension, and the file appears as plan.kbs, so the
    // window adds the extension.
    Windows.whenDialogs(choose(new File(SCHEMES, "plan")));
    fr.miSaveAs.doClick();
    File saved = new File(SCHEMES, "plan.kbs");
    assertTrue(saved.isFile());
    assertTrue(fr.getTitle().endsWith("plan"), fr.getTitle());
    fr.dispose();

    // A fresh default window loads the saved scheme through Open, which replaces its settings and
    // its title.
    TPParamFr opened = open(FormatGeneral.getDefaultSettings(Locale.US));
    Windows.whenDialogs(choose(saved));
    opened.miOpen.doClick();
    assertEquals("Quarterly report", tab(opened, 4).paPreview.getContent());
    assertTrue(opened.getTitle().endsWith("plan"), opened.getTitle());

    tab(opened, 4).paPreview.setContent("Annual report");
    // Save writes back to the file opened last without a dialog. loadScheme then sees the new
    // header and the landscape orientation from the first save.
    opened.miSave.doClick();
    FormatGeneral read = FormatGeneral.loadScheme(saved.getPath());
    assertEquals("Annual report", read.getFormatHeader().getContent());
    assertEquals(PageFormat.LANDSCAPE, read.getFormatPage().getPaperOrientation());
    opened.dispose();

    // A command-line start with -path must load the same scheme into the window.
    KBTestApp.main(new String[] {"-param", "-path", saved.getPath(), "-titles", "2", "-data", "3/2"});
    TPParamFr started = Windows.find(TPParamFr.class);
    assertEquals("Annual report", tab(started, 4).paPreview.getContent());
  }

  @Test
  void aMissingSchemeIsReportedAndTheDefaultsAreUsed() throws Exception {
    // Two dialogs are answered with OK. The window then falls back to the Default scheme with an
    // empty header.
    Windows.whenDialogs(d -> Windows.press(d, "OK"), d -> Windows.press(d, "OK"));
    KBTestApp.main(new String[] {"-param", "-path", new File(SCHEMES, "gone.kbs").getPath(),
                                 "-titles", "2", "-data", "3/2"});
    TPParamFr fr = Windows.find(TPParamFr.class);
    assertTrue(fr.getTitle().endsWith("Default"), fr.getTitle());
    assertEquals("", tab(fr, 4).paPreview.getContent());
  }

  @Test
  void closingWithUnsavedChangesAsksYesNoOrCancel() throws Exception {
    TPParamFr fr = open(FormatGeneral.getDefaultSettings(Locale.US));
    tab(fr, 4).paPreview.setContent("changed");
    // With unsaved changes, Cancel asks first. Answering that question with Cancel keeps the
    // window open.
    Windows.whenDialogs(d -> Windows.press(d, "Cancel"));
    fr.buCancel.doClick();
    assertTrue(fr.isShowing());

    // Yes leads to a save dialog, and cancelling that dialog also keeps the window.
    Windows.whenDialogs(d -> Windows.press(d, "Yes"), d -> Windows.press(d, "Cancel"));
    fr.buCancel.doClick();
    assertTrue(fr.isShowing());

    // Yes followed by a file name saves kept.kbs and closes the window, so it is no longer
    // displayable.
    Windows.whenDialogs(d -> Windows.press(d, "Yes"), choose(new File(SCHEMES, "kept")));
    fr.buCancel.doClick();
    assertFalse(fr.isDisplayable());
    assertEquals("changed", FormatGeneral.loadScheme(new File(SCHEMES, "kept.kbs").getPath())
                                         .getFormatHeader().getContent());

    fr = open(FormatGeneral.getDefaultSettings(Locale.US));
    tab(fr, 4).paPreview.setContent("dropped");
    // No drops the change and closes the window without saving.
    Windows.whenDialogs(d -> Windows.press(d, "No"));
    fr.buCancel.doClick();
    assertFalse(fr.isDisplayable());
  }

  @Test
  void thePageTabShowsLengthsInTheUsersUnitAndFollowsThePageDialog() throws Exception {
    for (Locale locale : new Locale[] {Locale.US, Locale.GERMANY}) {
      // The user settings take the locale, so the unit follows it: inches for the US run and
      // centimetres for the German run, as the asserted texts show.
      UserSettings.getUserSettings(locale).setLocale(locale);
      TPPageAndPrinterJDK13Pa page =
          Windows.components(open(FormatGeneral.getDefaultSettings(locale)), TPPageAndPrinterJDK13Pa.class).get(0);
      // in the order the panel adds them: the left, right, top and bottom margins, width, height
      List<KBTPTextFieldDouble2> lengths = Windows.components(page, KBTPTextFieldDouble2.class);
      KBTPTextFieldInteger[] points = {page.txPageBorderLeftPoints, page.txPageBorderRightPoints,
          page.txPageBorderTopPoints, page.txPageBorderBottomPoints, page.txPageWidthPoints, page.txPageHeightPoints};
      // For US Letter, 612 / 72 = 8.50 inches and 792 / 72 = 11.00 inches. For A4, the height 842
      // / 72 * 2.54 gives 29.70 cm.
      assertEquals(locale == Locale.US ? "8.50/612 11.00/792" : "21.00/595 29.70/842",
                   lengths.get(4).getText() + "/" + points[4].getText() + " "
                   + lengths.get(5).getText() + "/" + points[5].getText());

      Windows.whenDialogs(d -> {
        Windows.components(d, JRadioButton.class).get(1).doClick(); // landscape
        Windows.press(d, "OK");
      });
      // The button text comes from the locale's resource bundle, so the press works in both
      // languages.
      Windows.press(page, ResourceBundle.getBundle("kb.gui.Res", locale).getString("buPageSettings_Text"));
      // After landscape is chosen, the width in points exceeds the height.
      assertTrue(points[4].getIntegerValue() > points[5].getIntegerValue());
      for (int i = 0; i < points.length; i++)
        assertEquals(Service.pointsToLength(points[i].getDoubleValue()), lengths.get(i).getDoubleValue(), 0.006);
      // Closing inside the loop makes the German run find its own page panel.
      Windows.disposeAll();
    }
  }

  @Test
  void landscapeBordersStayWhereTheyAreShownWhenSavedAndOpenedAgain() throws Exception {
    FormatGeneral fg = FormatGeneral.getDefaultSettings(Locale.US);
    FormatPage fp = fg.getFormatPage();
    // Orientation 0 is PageFormat.LANDSCAPE. Four different borders make any mix-up of left, top,
    // right and bottom on the round trip show.
    fp.setPaperOrientation(0);
    fp.setPageBorderLeft(40);
    fp.setPageBorderRight(50);
    fp.setPageBorderTop(60);
    fp.setPageBorderBottom(70);
    TPParamFr fr = open(fg);
    String shown = borders(fr);
    // The borders shown before save must be the ones shown when fg is opened again.
    fr.save();
    Windows.disposeAll();
    assertEquals(shown, borders(open(fg)));
  }

  /** The left, top, right and bottom borders that the page tab shows. */
  static String borders(TPParamFr fr) {
    TPPageAndPrinterJDK13Pa page = Windows.components(fr, TPPageAndPrinterJDK13Pa.class).get(0);
    return page.txPageBorderLeftPoints.getText() + " " + page.txPageBorderTopPoints.getText() + " "
        + page.txPageBorderRightPoints.getText() + " " + page.txPageBorderBottomPoints.getText();
  }

  @Test
  void theChosenFontIsKeptInTheUserSettingsAndTheWindowUsesIt() throws Exception {
    // The font lives in shared user settings, and finally restores it so that later tests see the
    // old font.
    Font before = UserSettings.getUserSettings(Locale.US).getFont();
    try {
      TPParamFr fr = open(FormatGeneral.getDefaultSettings(Locale.US));
      Windows.whenDialogs(d -> {
        // Each enabled combo box in the font dialog is set to Monospaced before OK.
        Windows.press(d, "Change Font");
        for (JComboBox<?> fonts : Windows.components(d, JComboBox.class))
          if (fonts.isEnabled()) fonts.setSelectedItem("Monospaced");
        Windows.press(d, "OK");
      });
      fr.miFont.doClick();
      // Reading the settings fresh from the file proves the font was written there and not only
      // kept in memory.
      assertTrue(new File(USER_SETTINGS, "UserSettings.data").isFile());
      assertEquals("Monospaced", UserSettings.readUserSettings(Locale.US).getFont().getFamily());
      assertEquals("Monospaced", fr.tabPar.getFont().getFamily());
    } finally {
      UserSettings.getUserSettings().setFont(before);
    }
  }

  @Test
  void aChangedHeaderReachesThePreview() throws Exception {
    TPParamFr fr = open(FormatGeneral.getDefaultSettings(Locale.US));
    tab(fr, 4).paPreview.setContent("Quarterly report");
    // The all pages choice is clicked before the preview is opened.
    for (JRadioButton show : Windows.components(tab(fr, 4), JRadioButton.class))
      if (show.getText().equals("all pages")) show.doClick();
    // A dialog raised by the preview button is answered with No.
    Windows.whenDialogs(d -> Windows.press(d, "No"));
    fr.buPreview.doClick();
    TPPreviewFr preview = Windows.find(TPPreviewFr.class);
    assertTrue(Windows.components(preview, TPTextPreviewPa.class).stream()
                      .anyMatch(p -> p.getContent().equals("Quarterly report")));
  }

  @Test
  void theOneLinePreviewShowsWhatIsSetAndWhatIsTyped() throws Exception {
    TPTextPreviewPa preview = tab(open(FormatGeneral.getDefaultSettings(Locale.US)), 4).paPreview;
    // Three repeats make a header far wider than one line, so getContent returns less than was
    // set.
    String longText = "A header far too long for the one line that the preview shows, ".repeat(3);
    preview.setContent(longText);
    String shown = preview.getContent();
    assertTrue(shown.length() < longText.length(), shown);
    Document doc = Windows.components(preview, JTextPane.class).get(0).getDocument();
    // An X inserted at 10 must land at offset 10 of the visible text.
    doc.insertString(10, "X", null);
    assertEquals(shown.substring(0, 10) + "X", preview.getContent().substring(0, 11));
    String typed = preview.getContent();
    doc.insertString(typed.length(), "Y", null); // at the caret, before the hidden rest
    // Removing the first ten characters shifts the rest left: the first typed.length() - 9
    // characters are then typed.substring(10) plus Y.
    doc.remove(0, 10);
    assertEquals(typed.substring(10) + "Y", preview.getContent().substring(0, typed.length() - 9));

    preview.setContent("Report");
    assertEquals("Report", preview.getContent());
    // Report plus a tab, with the t before the tab removed, reads Repor, so the tab does not show
    // in getContent.
    doc.insertString(6, "\t", null);
    doc.remove(5, 1);
    assertEquals("Repor", preview.getContent());
  }

  @Test
  void updatingATextTabAgainKeepsItsListsAndListeners() throws Exception {
    TPTxFormatPa header = tab(open(FormatGeneral.getDefaultSettings(Locale.US)), 4);
    List<JComboBox> combos = Windows.components(header, JComboBox.class);
    int[] items = new int[combos.size()];
    for (int i = 0; i < items.length; i++) items[i] = combos.get(i).getItemCount();
    // The margin field's key and document listeners are counted before update, which runs on the
    // event thread.
    int listeners = header.txMargin.getKeyListeners().length + ((AbstractDocument) header.txMargin.getDocument()).getDocumentListeners().length;
    SwingUtilities.invokeAndWait(header::update);
    // Updating again must neither add items a second time nor register listeners twice.
    for (int i = 0; i < items.length; i++) assertEquals(items[i], combos.get(i).getItemCount());
    assertEquals(listeners, header.txMargin.getKeyListeners().length + ((AbstractDocument) header.txMargin.getDocument()).getDocumentListeners().length);
  }

  @Test
  void theTableTabLabelsItsTopSpaceAsTop() {
    assertEquals("Top", ResourceBundle.getBundle("kb.gui.Res", Locale.US).getString("laSpaceTop_Text"));
    assertEquals("Oben", ResourceBundle.getBundle("kb.gui.Res", Locale.GERMANY).getString("laSpaceTop_Text"));
  }

  @Test
  void aboutShowsTheLicenceData() throws Exception {
    TPParamFr fr = open(FormatGeneral.getDefaultSettings(Locale.US));
    JDialog[] shown = new JDialog[1];
    // The handler keeps the dialog and closes it, so the About box does not block the test.
    Windows.whenDialogs(d -> {
      shown[0] = d;
      d.dispose();
    });
    fr.miAbout.doClick();
    assertTrue(shown[0] instanceof UserDi);
    // The About box must show UserData.getCompany in one of its labels.
    assertTrue(Windows.components(shown[0], JLabel.class).stream()
                      .anyMatch(l -> UserData.getCompany().equals(l.getText())));
  }
}
