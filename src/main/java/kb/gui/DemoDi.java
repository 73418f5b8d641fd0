/*
 * Builds a modal, fixed-size information dialog for a time-limited demo: a title, an explanatory
 * text, contact labels, a version label, a red line with the remaining or overrun demo time, and a
 * close button. Both constructors run jbInit and then init. The locale constructor first loads the
 * shared static bundle res, which jbInit and getRemainingTimeString read for every localized text.
 * The end of the demo period comes from UserData and is turned into days, hours and minutes
 * relative to the current clock.
 */
package kb.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

import kb.param.UserData;

class DemoDi extends JDialog {
    private static final long serialVersionUID = 1L;
    public static final int version = 2;

    /**
     * Static and shared by all instances: each locale constructor replaces it, and the no-argument
     * constructor uses whatever bundle was loaded last.
     */
    static ResourceBundle res = null;
    private JPanel pa = new JPanel();
    private JLabel laTitle = new JLabel();
    private JLabel laAddOn = new JLabel();
    private JButton buClose = new JButton();
    private JTextArea txExplain = new JTextArea();
    private JLabel laWebPage = new JLabel();
    private JLabel laEMail = new JLabel();
    private JLabel laCommentsHeader = new JLabel();
    private JLabel laVersion = new JLabel();
    private JLabel laRemainingTime = new JLabel();

    /**
     * <p>default initializer</p>
     */
    public DemoDi() {
    	// call default initializer
        try {
            // jbInit reads res, so this constructor relies on a bundle loaded by an earlier locale
            // constructor; any exception is only printed and init still runs.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
    }

    /**
     * <p>initializer with locale</p>
     * @param locale locale
     */
    public DemoDi(Locale locale) {
        // load resources
        res = ResourceBundle.getBundle("kb.gui.Res", locale);
        // call default initializer
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
    }

    /**
     * <p>used initializations</p>
     */
    private void init() {
        // Postal code and city are joined with a space only when a postal code exists, e.g.
        // "12345" and "Town" give "12345 Town", while an empty code gives just "Town"; first name
        // and name are combined the same way below.
        String city = UserData.getPostalCode();
        if (city.equals("")) {
            city = UserData.getCity();
        }
        else {
            city = city + " " + UserData.getCity();
        }

        String name = UserData.getFirstName();
        if (name.equals("")) {
            name = UserData.getName();
        }
        else {
            name = name + " " + UserData.getName();
        }
    }

    /**
     * <p>initializes the layout; the close button disposes this dialog</p>
     * @throws java.lang.Exception Exception cast by called methods
     */
    private void jbInit() throws Exception {
    	// set some layout / format data
        setTitle(res.getString("Title"));
        setSize(new Dimension(527, 460));
        setResizable(false);
        getContentPane().setBackground(new Color(232, 232, 222));
        getContentPane().setLayout(new BorderLayout());
        // Modal: making the dialog visible blocks the calling code until the close button disposes
        // it.
        setModal(true);
        laTitle.setFont(new Font("Dialog", Font.BOLD, 24));
        laTitle.setForeground(Color.black);
        laTitle.setHorizontalAlignment(SwingConstants.CENTER);
        laTitle.setText(res.getString("laTitle_Text"));
        laTitle.setBounds(new Rectangle(5, 14, 517, 35));
        String str = res.getString("Using_the_Demo");
        txExplain.setBackground(new Color(232, 232, 232));
        txExplain.setFont(new Font("Dialog", Font.PLAIN, 12));
        txExplain.setBorder(null);
        txExplain.setOpaque(false);
        txExplain.setEditable(false);
        txExplain.setText(str);
        txExplain.setLineWrap(true);
        txExplain.setWrapStyleWord(true);
        txExplain.setBounds(new Rectangle(36, 82, 427, 134));
        res.getString("Bei_Fehlern_oder");
        laAddOn.setBounds(new Rectangle(5, 324, 517, 23));
        laAddOn.setText(res.getString("laAddOn_Text"));
        laAddOn.setToolTipText("");
        laAddOn.setHorizontalAlignment(SwingConstants.CENTER);
        laAddOn.setFont(new Font("Dialog", Font.BOLD, 12));
        laAddOn.setForeground(Color.black);
        buClose.setBounds(new Rectangle(173, 378, 142, 27));
        buClose.setText(res.getString("buClose_Text"));
        buClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        laWebPage.setBounds(new Rectangle(44, 243, 392, 23));
        laWebPage.setText("www.sample-vendor.example");
        laWebPage.setFont(new Font("Dialog", Font.BOLD, 12));
        laWebPage.setForeground(Color.black);
        laEMail.setFont(new Font("Dialog", Font.BOLD, 12));
        laEMail.setForeground(Color.black);
        laEMail.setToolTipText("");
        laEMail.setText("info@sample-vendor.example");
        laEMail.setBounds(new Rectangle(44, 271, 392, 19));
        laCommentsHeader.setFont(new Font("Dialog", Font.BOLD, 16));
        laCommentsHeader.setForeground(Color.black);
        laCommentsHeader.setText(res.getString("laCommentsHeader_Text"));
        laCommentsHeader.setBounds(new Rectangle(30, 216, 426, 28));
        laVersion.setForeground(Color.black);
        // Default text, kept if the lookup below throws, since that exception is swallowed.
        laVersion.setText(res.getString("laVersion_Text"));
        // append the version number
        try {
            // This local string, not the class constant version, is the number appended to the
            // label.
            String version = "1.1.006";
            laVersion.setText(res.getString(" laVersion_Text") + version);
        } catch (Exception e1) {
            // nothing to do
        }
        laVersion.setBounds(new Rectangle(353, 48, 124, 17));
        laRemainingTime.setBounds(new Rectangle(36, 48, 314, 17));
        try {
            // Any failure while reading the end time or the resource texts leaves this label empty
            // rather than stopping the dialog from being built.
            laRemainingTime.setText(getRemainingTimeString());
        } catch (Exception e1) {
            // nothing to do
        }
        laRemainingTime.setForeground(Color.red);

        // add the components to the layout
        getContentPane().add(pa, BorderLayout.CENTER);
        pa.add(laWebPage, null);
        pa.add(laEMail, null);
        pa.add(laCommentsHeader, null);
        pa.add(laTitle, null);
        pa.add(laAddOn, null);
        pa.add(buClose, null);
        pa.add(laRemainingTime, null);
        pa.add(laVersion, null);
        pa.add(txExplain, null);
        // With a null layout the bounds set above decide where each component appears inside the
        // 527 x 460 dialog.
        pa.setLayout(null);
    }


    /**Gibt den String zurueck, der angeben soll, wie lange der Benutzer dieses Programm noch verwenden darf.
     * @return String, der die Restlaufzeit beschreibt. Wenn die Zeit abgelaufen ist, wird ein Hinweis ausgegeben, dass die Zeit um x Tage, y std
     *         und z Minuten ueberschritten ist.
     */
    private String getRemainingTimeString () {
        String sr = "";
        GregorianCalendar ga = new GregorianCalendar();
        long gaEnd = UserData.getEndOfDemoTime();
        // Both times are cut to whole seconds before subtracting, so the end time is taken as
        // milliseconds like Date.getTime; a positive diff means time is left.
        long diff = gaEnd / 1000 - ga.getTime().getTime() / 1000;
        // Restliche Minuten
        long rm = diff / 60;
        // restliche Sekunden
        long rs = diff-rm*60;
        // restliche Stunden
        long rh = rm / 60;
        rm = rm-rh * 60;
        // restliche Tage
        long rd = rh / 24;
        rh = rh-rd * 24;

        String sRem = "";
        // Java division truncates toward zero, so a negative diff gives parts that are zero or
        // negative; e.g. -90 s gives 0 days, 0 hours, -1 minutes and picks the expired text, while
        // -30 s gives all zeros and still counts as remaining.
        if (rd >= 0 && rh >= 0 && rm >= 0) {
            sRem = res.getString("laRemaining_Text ");
        }
        // Negative Zeit
        else {
            sRem = res.getString("Abgelaufen seit");
        }
        String sDays = res.getString("Tage");
        String sHours = res.getString("Stunden");
        String sMin = res.getString("Minuten");
        // The result reads like "<label>: 1 <days>, 2 <hours>, 3 <minutes>"; in the expired case
        // the numbers keep their minus sign.
        sr = sr + sRem + ": " + rd + " " + sDays + ", " + rh + " " + sHours + ", " + rm + " " + sMin;

        return sr;
    }

}
