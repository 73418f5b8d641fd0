/*
 * Test window showing the same two rows in two tables. The upper table keeps JTable's default
 * rendering. The lower one gets renderers built from the default locale's format settings: a plain
 * renderer for the int and String columns, and a boolean renderer for the third.
 */
package kb.gui;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import kb.param.FormatCol;
import kb.param.FormatGeneral;
import kb.param.FormatTable;
import kb.service.Service;

public class MoreTypes extends JFrame {

    private static final long serialVersionUID = 9176336797911579804L;

    private JScrollPane scrTPTable = new JScrollPane();

    private JScrollPane scrJTable = new JScrollPane();

    JTable tpTable = null;

    private JTable jTable = null;
    private JTextField jTextField1 = new JTextField();

    public MoreTypes() {
        super();

        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void main(String[] args) {
        MoreTypes m = new MoreTypes();
        m.setVisible(true);
    }

    private void jbInit() throws Exception {
        setTitle("Column Types Test");
        // With a null layout manager, every component must be placed with setBounds below or it
        // will not appear.
        getContentPane().setLayout(null);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(new Dimension(525, 500));
        setLocation(Service.toCenter(this));

        Locale locale = Locale.getDefault();
        FormatGeneral formatGeneral = FormatGeneral.getDefaultSettings(locale);
        FormatTable formatTable = formatGeneral.getFormatTable();

        formatGeneral.setColCount(3);
        FormatCol[] fc = formatGeneral.getFormatCols();

        for (int i = 0; i < fc.length; i++) {
            // setMaxHeight is static and takes fixed arguments, so every pass applies the same
            // setting.
            FormatCol.setMaxHeight(17, 21);
        }

        // Any exception from table creation or renderer setup is caught and ignored, so the frame
        // is still laid out.
        try {
            createTables();

            // Matches setColCount(3) and the three titles; fc[i] and fc[2] need at least three
            // format columns.
            int colCount = 3;
            for (int i = 0; i < colCount; i++) {
                KBCellRenderer cr = null;
                KBTitleRenderer hr = null;

                // The first two columns get the plain renderer and the third the boolean one; hr
                // stays null, which leaves the header on its default renderer.
                if (i < 2)
                    cr = new KBCellRenderer(fc[i], formatTable, locale, false);
                else
                    cr = new KBCellRendererBoolean(fc[2], formatTable, locale, false);
                tpTable.getColumnModel().getColumn(i).setCellRenderer(cr);
                tpTable.getColumnModel().getColumn(i).setHeaderRenderer(hr);
            }
        } catch (Exception e) {
        }

        scrTPTable.setBounds(new Rectangle(86, 200, 293, 138));
        scrJTable.setBounds(new Rectangle(86, 43, 293, 138));
        jTextField1.setOpaque(false);
        jTextField1.setText("jTextField1");
        jTextField1.setBounds(new Rectangle(340, 399, 63, 21));
        getContentPane().add(scrTPTable, null);
        getContentPane().add(scrJTable, null);
        getContentPane().add(jTextField1, null);
        // The tables exist only after createTables has run, so they are added to the viewports
        // last.
        scrTPTable.getViewport().add(tpTable, null);
        scrJTable.getViewport().add(jTable, null);
    }

    private void createTables() {

        Object[] titles = { "int", "String", "boolean" };

        // Column value types line up with the renderers: Integer and String use the plain
        // renderer, Boolean the boolean one.
        Object[][] data = { { new Integer(1), "TestString", new Boolean(true) },
                { new Integer(2), "t\u00e4\u00e4\u00e4st", new Boolean(false) } };

        tpTable = new JTable(data, titles);
        jTable = new JTable(data, titles);

    }
}
