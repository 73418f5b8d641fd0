/*
 * Builds a fixed-size modal dialog that shows the product title and version, the licence type with
 * its serial number, and the licensee's name, company, country and city, together with localized
 * contact and bug-report texts and one close button. The constructor loads the shared resource
 * bundle for the given locale. jbInit then places every label at absolute bounds with placeholder
 * texts, and init afterwards overwrites the title, version, licence and licensee labels with
 * values from UserData. Licensee and contact labels sit in a transparent inner panel, while the
 * title, version, licence line and button sit directly on the content pane.
 */
package kb.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import kb.gui.comp.TPButton;
import kb.gui.comp.TPLabel;
import kb.param.UserData;

class UserDi extends JDialog
{
  public static final int version = 1;

  /**
   * Static, so every dialog shares one bundle, and each constructor call replaces it with the
   * bundle for its own locale; jbInit and init read texts only through this field.
   */
  static ResourceBundle res = null;
  private TPLabel laNameLa = new TPLabel();
  private TPLabel laCityLa = new TPLabel();
  private TPLabel laCompanyLa = new TPLabel();
  private TPLabel laTitle = new TPLabel();
  private TPLabel laLicensedFor = new TPLabel();
  private TPLabel laCommentsHeader = new TPLabel();
  private TPLabel laWebPage = new TPLabel();
  private TPLabel laBugsHeader = new TPLabel();
  private TPLabel laBugsCommon = new TPLabel();
  private TPLabel laEMail = new TPLabel();
  private TPLabel laAddOn = new TPLabel();
  private TPButton buClose = new TPButton();
  private TPLabel laName = new TPLabel();
  private TPLabel laCity = new TPLabel();
  private TPLabel laCompany = new TPLabel();
  private TPLabel laLicenceTypeAndSerialNo = new TPLabel();
  private TPLabel laCountryLa = new TPLabel();
  private TPLabel laCountry = new TPLabel();
  private JPanel paLicensedFor = new JPanel();
  private TPLabel laEnduser = new TPLabel();
  private TPLabel laVersion = new TPLabel();

  /**
   * Order matters: res must be loaded before jbInit and init read it, and init runs after jbInit
   * so its UserData texts replace the placeholders. If no bundle is found, getBundle throws
   * MissingResourceException out of the constructor. An exception from jbInit is only printed, and
   * init still runs on the partly built dialog.
   */
  public UserDi(Locale locale)
  {
    // Ressource Bundle suchen
    res = ResourceBundle.getBundle("kb.gui.Res", locale);
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    init();
  }

  /**
   * Fills the labels from UserData and the local version string. Empty parts get no stray space:
   * the city line is postal code, space, city, or just the city when the postal code is the empty
   * string, and the name line is built the same way from first name and name.
   */
  private void init()
  {
    // This local shadows the static version field. With "1.1.006", the title gets the text before
    // the last dot, "1.1", while the version label shows the full "1.1.006".
    String version = "1.1.006";
    laTitle.setText(res.getString(".laTitle_Text") + version.substring(0, version.lastIndexOf('.')));
    laVersion.setText(res.getString(".laVersion_Text") + version);
    // Joined as "type: serial", for example a type of 2 and serial 12345 give "2: 12345".
    String li = String.valueOf(UserData.getLicenseType()) + ": " + String.valueOf(UserData.getSerialNumber());
    laLicenceTypeAndSerialNo.setText(li);
    String city = UserData.getPostalCode();
    if(city.equals("")) city = UserData.getCity();
    else city += (" " + UserData.getCity());
    laCity.setText(city);
    laCompany.setText(UserData.getCompany());
    laCountry.setText(UserData.getCountry());
    String name = UserData.getFirstName();
    if(name.equals("")) name = UserData.getName();
    else name += (" " + UserData.getName());
    laName.setText(name);
  }

  /**
   * Makes the window modal, not resizable and 528 by 502 pixels, then sets each label's colours,
   * font, bounds and placeholder text. Bounds of labels inside paLicensedFor are relative to that
   * panel, which starts at (12, 88) on the content pane, so laName at y 57 appears at y 145 there.
   */
  private void jbInit() throws Exception
  {
    setTitle(res.getString("UserDiTitle"));
    setSize(new Dimension(528, 502));
    setResizable(false);
    getContentPane().setBackground(new Color(232, 232, 222));
    setModal(true);
    laNameLa.setBackground(new Color(206, 206, 206));
    laNameLa.setForeground(new Color(102, 102, 154));
    // laNameLa and laName both start with the laPaper_Text text; init later replaces only laName's
    // text, so laNameLa keeps it as the row caption.
    laNameLa.setText(res.getString("laPaper_Text"));
    laNameLa.setBounds(new Rectangle(15, 57, 78, 17));
    laCityLa.setBackground(new Color(206, 206, 206));
    laCityLa.setForeground(new Color(102, 102, 154));
    laCityLa.setText(res.getString("laCityLa_Text"));
    laCityLa.setBounds(new Rectangle(15, 92, 78, 17));
    laCompanyLa.setBackground(new Color(206, 206, 206));
    laCompanyLa.setForeground(new Color(102, 102, 154));
    laCompanyLa.setText(res.getString("laCompanyLa_Text"));
    laCompanyLa.setBounds(new Rectangle(15, 39, 78, 17));
    laTitle.setFont(new Font("Dialog", Font.BOLD + Font.ITALIC, 24));
    laTitle.setForeground(Color.black);
    laTitle.setHorizontalAlignment(SwingConstants.CENTER);
    laTitle.setHorizontalTextPosition(SwingConstants.LEADING);
    laTitle.setText(res.getString("laTitle_Text2"));
    laTitle.setBounds(new Rectangle(11, 14, 507, 35));
    laLicensedFor.setBounds(new Rectangle(7, 9, 212, 28));
    laLicensedFor.setText(res.getString("laLicensedFor_Text"));
    laLicensedFor.setForeground(Color.black);
    laLicensedFor.setFont(new Font("Dialog", Font.BOLD, 16));
    laCommentsHeader.setFont(new Font("Dialog", Font.BOLD, 16));
    laCommentsHeader.setForeground(Color.black);
    laCommentsHeader.setText(res.getString("laCommentsHeader_Text1"));
    laCommentsHeader.setBounds(new Rectangle(11, 116, 426, 28));
    laWebPage.setBounds(new Rectangle(25, 141, 392, 23));
    laWebPage.setText(res.getString("laWebPage_Text"));
    laWebPage.setForeground(Color.black);
    laBugsHeader.setBounds(new Rectangle(11, 167, 426, 28));
    laBugsHeader.setText(res.getString("laBugsHeader_Text"));
    laBugsHeader.setForeground(Color.black);
    laBugsHeader.setFont(new Font("Dialog", Font.BOLD, 16));
    laBugsCommon.setForeground(Color.black);
    String bugsCommon = res.getString("Bei_Fehlern_oder");
    laBugsCommon.setText(bugsCommon);
    laBugsCommon.setBounds(new Rectangle(11, 210, 421, 20));
    laEMail.setForeground(Color.black);
    laEMail.setToolTipText("");
    laEMail.setText(res.getString("laEMail_Text1"));
    laEMail.setBounds(new Rectangle(25, 232, 392, 19));
    laAddOn.setBounds(new Rectangle(2, 267, 505, 23));
    laAddOn.setText(res.getString("laAddOn_Text"));
    laAddOn.setToolTipText("");
    laAddOn.setHorizontalAlignment(SwingConstants.CENTER);
    laAddOn.setForeground(Color.black);
    buClose.setBounds(new Rectangle(178, 408, 142, 27));
    buClose.setText(res.getString("buClose_Text"));
    // Only disposes the dialog; nothing is read or saved on close.
    buClose.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          UserDi.this.dispose();
        }
      });
    laName.setBounds(new Rectangle(101, 57, 393, 17));
    laName.setText(res.getString("laPaper_Text"));
    laName.setForeground(new Color(102, 102, 154));
    laName.setBackground(new Color(206, 206, 206));
    laCity.setBounds(new Rectangle(101, 92, 393, 17));
    laCity.setText(res.getString("laCityLa_Text"));
    laCity.setForeground(new Color(102, 102, 154));
    laCity.setBackground(new Color(206, 206, 206));
    laCompany.setBounds(new Rectangle(101, 39, 393, 17));
    laCompany.setText(res.getString("laCompanyLa_Text"));
    laCompany.setForeground(new Color(102, 102, 154));
    laCompany.setBackground(new Color(206, 206, 206));
    laLicenceTypeAndSerialNo.setBounds(new Rectangle(19, 67, 329, 17));
    laLicenceTypeAndSerialNo.setText(res.getString("laLicenceTypeAndSerialNo_Text"));
    laLicenceTypeAndSerialNo.setForeground(new Color(102, 102, 154));
    laLicenceTypeAndSerialNo.setBackground(new Color(206, 206, 206));
    laCountryLa.setBounds(new Rectangle(15, 75, 78, 17));
    laCountryLa.setText(res.getString("laCountryLa_Text"));
    laCountryLa.setForeground(new Color(102, 102, 154));
    laCountryLa.setBackground(new Color(206, 206, 206));
    laCountry.setBackground(new Color(206, 206, 206));
    laCountry.setForeground(new Color(102, 102, 154));
    laCountry.setText(res.getString("laCountryLa_Text"));
    laCountry.setBounds(new Rectangle(101, 75, 393, 17));
    // Transparent so the content pane's background colour shows through; with its null layout
    // every child keeps the bounds set above.
    paLicensedFor.setOpaque(false);
    paLicensedFor.setBounds(new Rectangle(12, 88, 510, 286));
    paLicensedFor.setLayout(null);
    laEnduser.setForeground(Color.black);
    laEnduser.setToolTipText("");
    laEnduser.setText(res.getString("laEnduser_Text"));
    laEnduser.setBounds(new Rectangle(11, 190, 454, 23));
    laVersion.setBackground(new Color(206, 206, 206));
    laVersion.setForeground(new Color(102, 102, 154));
    laVersion.setText(res.getString("laVersion_Text"));
    laVersion.setBounds(new Rectangle(19, 47, 329, 17));
    // Only the paint order among overlapping children follows from this add order: earlier-added
    // components are painted on top of later ones; positions come from the bounds.
    paLicensedFor.add(laLicensedFor, null);
    paLicensedFor.add(laCity, null);
    paLicensedFor.add(laCompanyLa, null);
    paLicensedFor.add(laCompany, null);
    paLicensedFor.add(laNameLa, null);
    paLicensedFor.add(laName, null);
    paLicensedFor.add(laCountryLa, null);
    paLicensedFor.add(laCountry, null);
    paLicensedFor.add(laCityLa, null);
    paLicensedFor.add(laAddOn, null);
    paLicensedFor.add(laEMail, null);
    paLicensedFor.add(laBugsHeader, null);
    paLicensedFor.add(laEnduser, null);
    paLicensedFor.add(laBugsCommon, null);
    paLicensedFor.add(laCommentsHeader, null);
    paLicensedFor.add(laWebPage, null);
    getContentPane().add(buClose, null);
    getContentPane().add(laLicenceTypeAndSerialNo, null);
    getContentPane().add(laVersion, null);
    getContentPane().add(laTitle, null);
    getContentPane().add(paLicensedFor, null);
    // With a null layout the content pane keeps the bounds given above; without this, its default
    // BorderLayout would place the components itself.
    getContentPane().setLayout(null);
  }

}
