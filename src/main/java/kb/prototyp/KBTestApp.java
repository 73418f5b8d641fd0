/*
 * Command-line driver that turns options into a call to one of three table printer entry points.
 * main first opens a small exit window. It then reads the options into local flags and numbers,
 * and builds the test titles and data only when their counts are positive. It also builds a
 * FormatGeneral, either from defaults for the chosen locale or from a scheme file. Finally it
 * hands all of these to exactly one of print, parameter window or preview, in that order of
 * priority.
 */
package kb.prototyp;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFrame;

import kb.param.FormatCol;
import kb.param.FormatGeneral;
import kb.service.TestData;
import kb.tp.KBTablePrinter;

public class KBTestApp {

    /**
     * Loaded in the static initializer, so the bundle is resolved for the JVM default locale
     * before main can change it with -locale.
     */
    static ResourceBundle res;
    static {
        res = ResourceBundle.getBundle("kb.prototyp.Res");
    }

	/** Shows the help-text */
	private static void showHelp() {
		System.out.println("\nPossible options:");
		System.out.println("No options = -param, shows parameter-window without table data. ");
		System.out.println("At first one of the following three:");
		System.out.println("  -print        Direct printing without showing parameter- or preview-window");
		System.out.println("  -param        Shows the parameter-window");
		System.out.println("  -preview      Shows the preview-window");
		System.out.println("Now define titles, data etc. (optionally)");
		System.out.println("  -titles n     Number of titles to show (max.12)");
		System.out.println("  -data rn/cn   Number of rows/columns (example: -data 1000/10)");
		System.out.println("  -autosize n   No autosizing");
		System.out.println("  -autotype n   No autotyping of columns");
        System.out.println("  -path path    The path to the scheme you want to load (if you've already created one)");
		System.out.println("  -locale language/country  (locale as defined in class Locale)\n");
		System.out.println("Example: path>java -jar KBTablePrinter.jar -param -titles 8 -data 100/8 -locale de/US\n");
	}

    /** Shows a simple test to demonstrate print / printpreview */
    static void testArve(){
        System.out.println("TestArve");
		int cCount;
        // Three column names paired with a 3x3 array of strings.
        Object[] columnNames = new Object[] {"1. Zeile","2. Zeile","3. Zeile"};

        Object[][] data = 
            {{"11","12","13"},
            {"21","22","23"},
            {"31","32","33"}};

        // setColCount is called with this count before the loop, so getFormatCol is only asked for
        // indices below it.
        cCount = columnNames.length;
        //Special: Change fonts
        Font font    = new Font("Serif", Font.ITALIC, 14),
             tFont   = new Font("Serif", Font.BOLD, 16);
        FormatGeneral fg = FormatGeneral.getDefaultSettings(Locale.getDefault());
        fg.setColCount(cCount);
        for(int ix = 0; ix < cCount; ix++){
            FormatCol fcol = fg.getFormatCol(ix);
            fcol.setCellFont(font);
            fcol.setTitleFont(tFont);
        }
		KBTablePrinter.showPreviewFrame(columnNames, data, fg, true, true, true);
    }

    /** To test the classes */
    public static void main(String[] args) {
		System.out.println("running");
        //A little frame for exit the application
        showExitFrame();

        // Defaults: no output mode chosen, autosizing and autotyping on.
        boolean print = false,
                preview = false,
                param = false,
                autosize = true,
                autotype = true;
        // -1 means "not given"; later steps only use values above zero.
        int titles = -1,
            rows = -1,
            cols = -1;
        // An empty path selects default settings instead of loading a scheme.
        String path = "";
        Locale locale = Locale.getDefault();

		//Print help?
		if(args != null && args.length == 0) {
			System.out.println("\nStarting Application:\n");
			showHelp();
		}

        //Parameter handling
        if(args != null && args.length > 0){
			// Only the first argument is checked for help, case-insensitively; "-H" matches, and
			// the program exits right after printing.
			if(args[0] != null && (args[0].toLowerCase().equals("-h")
				|| args[0].toLowerCase().equals("--h")
				|| args[0].toLowerCase().equals("-help")
				|| args[0].toLowerCase().equals("--help")
			)){
				showHelp();
				System.exit(0);
			}

            boolean err = false;
            for(int i = 0; i < args.length; i++){
                String par = args[i];
				// A mode flag is accepted only as the first argument; "-print" in any later
				// position reaches the unknown-parameter branch and sets err.
				if(i == 0 && (
					par.equals("-print")
					|| par.equals("-param")
					|| par.equals("-preview")
				)){
					if(par.equals("-print")) print = true;
					else if(par.equals("-param")) param = true;
					else if(par.equals("-preview")) preview = true;
					else param = true;
                } else if(par.equals("-autosize")) {
                    // The pre-increment consumes the option's value; a trailing option with no
                    // value sets err.
                    if(++i >= args.length) {err = true; break;}
                    String sa = args[i].toLowerCase();
                    // Only "y", in either case, keeps autosizing on; any other value, such as "n"
                    // or "yes", turns it off.
                    autosize = sa.equals("y");
                } else if(par.equals("-autotype")) {
                    // Autotype
                    if(++i >= args.length){err = true; break;}
                    String sa = args[i].toLowerCase();
                    autotype = sa.equals("y");
                } else if(par.equals("-titles")){
                    // Titles
                    if(++i >= args.length){err = true; break;}
                    String sa = args[i].toLowerCase();
                    int	iTitles = 0;
                    try{
                        iTitles = Integer.parseInt(sa);
                        //Maximum 13
                        iTitles = iTitles < 14 ? iTitles : 13;
                        if(iTitles > 0) titles = iTitles;
                    }catch(Exception e){
                        System.out.println("Not an integer for -titles");
                        err = true;break;
                    }
                } else if(par.equals("-data")){
                    // Rows and cols
                    if(++i >= args.length){err = true; break;}
                    String sa = args[i].toLowerCase();
					int is = sa.indexOf("/");
					// Rejects a missing slash or one at either end, e.g. "/10" or "1000/".
					if(is == -1 || is == 0 || is == sa.length() - 1){
                        System.out.println("Incorrect format for -data");
                        err = true; break;
					}
					// "1000/10" gives is = 4, sRows = "1000" and sCols = "10".
					String sRows = sa.substring(0, is),
						   sCols = sa.substring(is+1, sa.length());

                    int	iRows = 0,
                        iCols = 0;
                    try{
                        iRows = Integer.parseInt(sRows);
                        iCols = Integer.parseInt(sCols);
						// If either number is zero or negative, both are ignored silently, leaving
						// rows and cols at -1 and no data built.
						if(iRows > 0 && iCols > 0){
							rows = iRows;
							//Maximum 13
							iCols = iCols < 14 ? iCols : 13;
							cols = iCols;
						}
                    }catch(Exception e){
                        System.out.println("Not an integer for rows or cols");
                        err = true;break;
                    }
                } else if(par.equals("-path")) {
                    // Scheme-Path
                    if(++i >= args.length) {err = true; break;}
                    path = args[i];
                } else if(par.equals("-locale")){
					//Locale specified
					if(++i >= args.length) {
						System.out.println("Parameters for specifying the locale not valid, use default locale!");
						// Here the break leaves the loop without setting err, so any arguments
						// after an invalid -locale are not read.
						break;
					}
					String val = args[i];
					//find language/country
					int p = val.indexOf("/");
					if(p == -1) {
						System.out.println("Parameters for specifying the locale not valid, use default locale!");
						break;
					}

			  		// "de/US" splits at p = 2 into language "de" and country "US".
			  		String lang = val.substring(0, p);
			  		String count = val.substring(p+1, val.length());
					locale = new Locale(lang, count);
					// Changes the default locale for the whole JVM, not only the settings built
					// below.
					Locale.setDefault(locale);
                } else {
                    System.out.println("Unknown parameter\n");
                    err = true; break;
                }
            }
			// Any error ends the program only after the loop, once the message for the failed
			// option has been printed.
			if(err) {
				System.out.println("Parameters not correct, -h for help.");
				System.exit(0);
			}
        }else{
			// No options: param (showing parameter-window)
			param = true;
		}

		//No options: param
		if(!param && !preview && !print)
			param = true;

        //Test data
        Object[] titlesArr = null;
        // titlesArr stays null when -titles was not given or not positive.
        if(titles>0) titlesArr = TestData.createTestTitles(titles);
        Object[][] dataArr = null;
        // Data is built only when both counts are positive, which the -data branch sets together.
        if(rows>0 && cols>0) dataArr = TestData.createTestData(rows, cols, true);

        //FormatGeneral
        FormatGeneral fg = null;
        // The parsed locale is passed only in the default-settings branch; a loaded scheme is used
        // as read from the path.
        if(path == null || path.equals(""))
            fg = FormatGeneral.getDefaultSettings(locale);
        else
            fg = FormatGeneral.loadScheme(path);

        //Auto-type of columns
        fg.getFormatTable().setAutoTypeColumns(autotype);

        //Now let the library do the work
        if(print)
            KBTablePrinter.print(titlesArr, dataArr, fg, autosize, true, true, true);
        else
			if(param)
				KBTablePrinter.showParameterFrame(titlesArr, dataArr, fg, autosize, true, true);
			else
				if(preview)
					KBTablePrinter.showPreviewFrame(titlesArr, dataArr, fg, autosize, true, true);
    }

	/** Shows a frame for closing the application */
	private static void showExitFrame(){
		// The window is shown before the arguments are read, so it appears even when option errors
		// end the program.
		JFrame frame = new JFrame("Exit Demo");
		JButton buExit = new JButton("Exit");

		Point po = new Point(50, 25);
		frame.setSize(180, 70);
		frame.setLocation(po);
		// Closing the window, like the button, ends the JVM, including any other windows still
		// open.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setResizable(false);
		buExit.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				System.exit(0);
			}
		});
		frame.getContentPane().add(buExit, BorderLayout.CENTER);
		frame.setVisible(true);
	}

}
