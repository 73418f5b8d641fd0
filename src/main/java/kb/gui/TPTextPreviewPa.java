package kb.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import kb.gui.comp.TPTitledBorder;
import kb.param.FormatGeneral;

/**
 * Panel mit der Vorschauflaeche fuer einen formatierten Text. Es kann auch
 * fuer das FormatTextFrame verwendet werden. Fehler werden auf die Konsole
 * gedruckt.
 */
public class TPTextPreviewPa extends JPanel {
	public static final int version = 0;

	/**
	 * ResourceBundle
	 */
	static ResourceBundle res = null;

	/**
	 * Formatinformation fuer den Text
	 */
	private Style style = null;

	/**
	 * Document, in dem der Text steht
	 */
	private DefaultStyledDocument doc = null;

	/**
	 * Listener für das Document
	 */
	private TPTextPreviewPaDocLi docLi = null;

	/**
	 * Position der Komponente bzw. des Panels
	 */
	private Point componentLocation = new Point(0, 0);

	/**
	 * Preferredsize des Previewbereichs
	 */
	private Dimension preferredPreviewSize = null;

	/**
	 * Flag, ob nur eine Zeile vorhanden ist
	 */
	private boolean oneLine = false;

	/**
	 * Gespeicherter Text, wie er mit allen Eingaben aussehen wuerde;
	 * ben&ouml;tigt f&uuml;r Tasteneingaben und Einf&uuml;gen mit
	 * Drag'n'Drop
	 */
	private String oldContent = "";

	/**
	 * Lokale Einstellungen
	 */
	private Locale locale = null;

	/**
	 * Rand f&uuml;r der Vorschaubereich
	 */
	private TitledBorder borderPreview = null;

	/**
	 * Das Scrollpane in dem das Panel liegt.
	 */
	private JScrollPane scrText = new JScrollPane();

	/**
	 * Panel, dass den TextPane enth&auml;lt. Dient dazu, scrollbare und nicht
	 * scrollbare Components zu unterscheiden.
	 */
	private JPanel paNoScroll = new JPanel(new BorderLayout());

	/**
	 * Der Textpane, der den Text darstellt.
	 */
	private JTextPane tpText = new JTextPane();

	/**
	 * Paneldefinition fuer den Dialog
	 * 
	 * @param locale
	 * Lokale Einstellungen
	 */
	public TPTextPreviewPa(Locale locale) {
		this.locale = locale;
		res = ResourceBundle.getBundle("kb.gui.Res", locale);
		setOneLine(false);

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public TPTextPreviewPa(boolean oneLine, Locale locale) {
		this.locale = locale;
		res = ResourceBundle.getBundle("kb.gui.Res", locale);
		setOneLine(oneLine);

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only this constructor builds the document; the single-argument constructor leaves doc
		// and style null, so every content or format setter would throw until initTextPane is
		// called. jbInit must run first because it creates docLi, which is registered here.
		initTextPane(true);
	}

	/**
	 * Paneldefinition fuer das FormatTextFrame
	 * 
	 * @param formatGeneral
	 * Globale Formatangaben
	 */
	public TPTextPreviewPa(FormatGeneral formatGeneral) {
		locale = formatGeneral.getLocale();
		res = ResourceBundle.getBundle("kb.gui.Res", formatGeneral.getLocale());

		// The document is built before initForPreviewFr and without a listener, so edits in the
		// frame never call setDirty. jbInit is not called, so borderPreview and docLi stay null.
		initTextPane(false);
		initForPreviewFr();
	}

	/**
	 * Componentendefinition
	 * 
	 * @exception Exception
	 * Exception bei der Panelconstruction
	 */
	private void jbInit() throws Exception {
		// Panellayout
		setLayout(null);
		setPreferredSize(new Dimension(400, 200));
		setSize(new Dimension(400, 200));

		// Rahmen mit Titel fuer die Vorschau
		borderPreview = new TPTitledBorder(res.getString("Vorschau"));

		// ScrollPane fuer Vorschaubereich
		scrText.setLocation(new Point(9, 20));
		scrText.setBorder(new LineBorder(Color.black, 0));
		scrText.setSize(new Dimension(500, 200));
		scrText.setHorizontalScrollBarPolicy(
			ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		scrText.setVerticalScrollBarPolicy(
			ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		preferredPreviewSize = new Dimension(500, 200);

		setBorder(borderPreview);
		this.add(scrText, BorderLayout.CENTER);
		scrText.getViewport().add(paNoScroll, null);
		paNoScroll.setLayout(new BorderLayout());
		paNoScroll.add(tpText, BorderLayout.CENTER);

		docLi = new TPTextPreviewPaDocLi(this);
	}

	/**
	 * Initialisierung für das <code>FormatTextFrame</code>
	 */
	private void initForPreviewFr() {
		setLayout(new BorderLayout());
		setPreferredSize(new Dimension(400, 200));
		scrText.setBorder(new LineBorder(Color.black, 0));
		scrText.setHorizontalScrollBarPolicy(
			ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrText.setVerticalScrollBarPolicy(
			ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		tpText.setEditable(false);

		this.add(scrText, BorderLayout.CENTER);
		scrText.getViewport().add(paNoScroll, null);
		paNoScroll.add(tpText, BorderLayout.CENTER);
	}

	/**
	 * Initialisiert das Document und den Style des TextPanes
	 * 
	 * @param addDocLi
	 * Flag, ob ein DocumentListener anmeldet werden soll
	 */
	public void initTextPane(boolean addDocLi) {
		/*
		 * Spezielles Document, das nur eine Zeile besitzt und alles andere
		 * abschneidet
		 */
		if (oneLine) {
			doc = new OneLineDoc(this);
		} else {
			doc = new DefaultStyledDocument();
		}

		/*
		 * Eigentliche Initialisierung des Formats/Attribute, des Documents
		 * und des Rendering
		 */
		StyleContext sc = new StyleContext();
		// Each call makes a fresh StyleContext, so every set... method edits a style owned by this
		// panel alone.
		style = sc.addStyle("def", sc.getStyle(StyleContext.DEFAULT_STYLE));
		// Setting the logical style before any text exists lets it govern the empty first
		// paragraph, so new input uses the font set below.
		doc.setLogicalStyle(0, style);
		if (addDocLi) {
			doc.addDocumentListener(docLi);
		}

		StyleConstants.setFontSize(style, 11);
		StyleConstants.setFontFamily(style, "Dialog");
		tpText.setStyledDocument(doc);
	}

	/**
	 * Setzt den Inhalt des Textes
	 * 
	 * @param content
	 * Inhalt, der gesetzt werden soll
	 */
	public void setContent(String content) {
		try {
			// Removing and re-inserting also fires the registered listener, so setting content
			// marks the parent dirty. In the one-line document the text may come back shortened to
			// the visible width; the stored text is cut to the visible part first, so the removal
			// takes its hidden tail too.
			oldContent = doc.getText(0, doc.getLength());
			doc.remove(0, doc.getLength());
			doc.setLogicalStyle(0, style);
			doc.insertString(0, content, style);
		} catch (BadLocationException e) {
			System.out.println(res.getString("Fehler_beim_Setzen1") + e);
		}
	}

	/**
	 * Aktualisiert bestehendes Format; muss immer nach den <code>setXXX</code>
	 * Methoden ausgeführt werden
	 */
	private void updateDocumentFormat() {
		String content = "";
		try {
			content = doc.getText(0, doc.getLength());
			// Attribute changes on the shared style do not restyle text that is already inserted,
			// so the text is read, removed and inserted again with the updated style.
			doc.setLogicalStyle(0, style);

			// Text mit dem neuen Style neu einfuegen
			doc.remove(0, doc.getLength());
			doc.insertString(0, content, style);
		} catch (BadLocationException e) {
			System.out.println(res.getString("Fehler_beim_Updaten") + e);
		}
	}

	/**
	 * Setzt einen neuen Font fuer die Vorschau
	 * 
	 * @param font
	 * der Fontname
	 */
	public void setFont(String font) {
		StyleConstants.setFontFamily(style, font);
		updateDocumentFormat();
	}

	/**
	 * Setzt eine neue Fontsize fuer die Vorschau
	 * 
	 * @param fontSize
	 * Fontgroesse
	 */
	public void setFontSize(int fontSize) {
		StyleConstants.setFontSize(style, fontSize);
		updateDocumentFormat();
	}

	/**
	 * Gibt den Font fuer die Componentendarstellung zurueck
	 * 
	 * @return Font fuer die Darstellung
	 */
	public Font getComponentFont() {
		// Plain and italic give 0 and Font.ITALIC, which are summed, e.g. bold italic gives BOLD +
		// ITALIC = 3.
		String name = StyleConstants.getFontFamily(style);
		int size = StyleConstants.getFontSize(style);
		int bold = StyleConstants.isBold(style) ? Font.BOLD : 0;
		int italic = StyleConstants.isItalic(style) ? Font.ITALIC : 0;
		return new Font(name, bold + italic, size);
	}

	/**
	 * Gibt den Rand zurück
	 * 
	 * @return Rand
	 */
	public LineBorder getComponentBorder() {
		// This throws ClassCastException when setComponentBorder was given anything other than a
		// LineBorder.
		return (LineBorder) paNoScroll.getBorder();
	}

	/**
	 * Gibt die Ränder der darzustellenden Components zurueck
	 * 
	 * @return Insets
	 */
	public Insets getComponentMargins() {
		return tpText.getMargin();
	}

	/**
	 * Gibt den Inhalt zurück
	 * 
	 * @return Inhalt
	 */
	public String getContent() {
		String str = "";
		try {
			str = doc.getText(0, doc.getLength());
		} catch (Exception e) {
		}
		return str;
	}

	/**
	 * Gibt das aktuelle Stylesheet zurück
	 * 
	 * @return Stylesheet
	 */
	public Style getComponentLogicalStyle() {
		return tpText.getLogicalStyle();
	}

	/**
	 * Setzt den Schriftstil
	 * 
	 * @param fontStyle
	 * Flag, ob der Font kursiv, fett oder kursiv und fett dargestellt werden
	 * soll
	 */
	public void setFontStyle(int fontStyle) {
		if (fontStyle == Font.PLAIN) {
			StyleConstants.setItalic(style, false);
			StyleConstants.setBold(style, false);
		} else if (fontStyle == Font.ITALIC) {
			StyleConstants.setItalic(style, true);
			StyleConstants.setBold(style, false);
		} else if (fontStyle == Font.BOLD) {
			StyleConstants.setItalic(style, false);
			StyleConstants.setBold(style, true);
		} else if (fontStyle == (Font.BOLD + Font.ITALIC)) {
			StyleConstants.setItalic(style, true);
			StyleConstants.setBold(style, true);
		}

		updateDocumentFormat();
	}

	/**
	 * Setzt die Schriftfarbe der Komponente. Falls null, dann ist es schwarz
	 * 
	 * @param textColor
	 * Die Textfarbe
	 */
	public void setTextColor(Color textColor) {
		if (textColor == null) {
			textColor = Color.black;
		}

		StyleConstants.setForeground(style, textColor);
		updateDocumentFormat();
	}

	/**
	 * Setzt die Hintergrundfarbe der Componente. Falls null, so wird weiss
	 * verwendet
	 * 
	 * @param textBackground
	 * Die neue Hintergrundfarbe
	 */
	public void setComponentBackground(Color textBackground) {
		if (textBackground == null) {
			textBackground = Color.white;
		}

		tpText.setBackground(textBackground);
		updateDocumentFormat();
	}

	/**
	 * Setzt, ob der Text des TextPanes editiert werden soll
	 * 
	 * @param componentEditable
	 * Flag, ob der Text editiert werden soll
	 */
	public void setComponentEditable(boolean componentEditable) {
		tpText.setEditable(componentEditable);
	}

	/**
	 * Setzt, wie der Textcontent ausgerichtet werden soll
	 * 
	 * @param alignment
	 * Die Ausrichtung (left, center, right, justified)
	 */
	public void setAlignment(int alignment) {
		StyleConstants.setAlignment(style, alignment);
		updateDocumentFormat();
	}

	/**
	 * Setzt die Position der Componente
	 * 
	 * @param componentLocation
	 * Position der Komponente bzw. des Panels
	 */
	public void setComponentLocation(Point componentLocation) {
		if (componentLocation != null) {
			this.componentLocation = componentLocation;
		}
	}

	/**
	 * Setzt die Dimension der Komponente
	 * 
	 * @param componentSize
	 * Die Groesse der Componente
	 */
	public void setComponentSize(Dimension componentSize) {
		setComponentSize(componentSize, true);
	}

	/**
	 * Berechnet die Groesse inkl. Scrollbars
	 * 
	 * @param componentSize
	 * neue Componentendimension
	 * @param withScrollBars
	 * Flag, ob zusaetzliche Scrollbars schon von vornherein angezeigt werder
	 */
	public void setComponentSize(
		Dimension componentSize,
		boolean withScrollBars) {
		// zusaetzlicher Platz, um den Rahmen, Scrollbars etc.
		// anzuzeigen
		int lr = 0;
		// Standardbreite einer Scrollbar
		int bScr = 0;
		// Hoehe der horizontalen Scrollbar
		int h = 0;
		// Breite der vertikalen Scrollbar
		int b = 0;

		// Platz fuer die Scrollbars nur beruecksichtigen, wenn gewuenscht
		if (withScrollBars) {
			lr = 18;
			bScr = 17;
			h = scrText.getHorizontalScrollBar().getMaximumSize().height;
			b = scrText.getVerticalScrollBar().getMaximumSize().width;
		}

		// When the scrollbar reports 0, 17 pixels are assumed instead; without scrollbars both
		// stay 0, since bScr is then 0 too.
		int hHScr = (h != 0 ? h : bScr);
		int bVScr = (b != 0 ? b : bScr);

		Insets ins = tpText.getInsets();

		int marginLeftRight = ins.left + ins.right;
		int marginTopBottom = ins.top + ins.bottom;

		// Insets are computed but then zeroed, so the text pane's own insets are not added to the
		// scroll pane size.
		marginLeftRight = 0;
		marginTopBottom = 0;
		if (componentSize != null) {
			// Feste Größe
			int wC =
				(
					(componentSize.width <= getSize().width - lr)
						? (componentSize.width + bVScr + marginLeftRight)
						: getSize().width - lr);
			// The height is capped at the panel height minus 30. For example, with a 400x200 panel
			// and a 100x50 component with scrollbars, the scroll pane becomes 117x67; a 500-wide
			// component is capped at 400 - 18 = 382.
			int hC =
				(
					(componentSize.height <= (getSize().height - 30))
						? componentSize.height + hHScr + marginTopBottom
						: (getSize().height - 30));
			scrText.setSize(new Dimension(wC, hC));

			paNoScroll.setSize(componentSize);
			paNoScroll.setPreferredSize(componentSize);

			tpText.setSize(componentSize);
			tpText.setPreferredSize(componentSize);
		}
	}

	/**
	 * Gibt die bevorzugte Groesse des darzustellenden Componente zurueck
	 * 
	 * @return Bevorzugte Componentengroesse
	 */
	protected Dimension getComponentPreferredSize() {
		return tpText.getPreferredSize();
	}

	/**
	 * Setzt die Raender des TextPanes; ein leerer String entspricht
	 * "0,0,0,0"
	 * 
	 * @param margins
	 * Kommaseparierte Werte fuer oben, links, unten, rechts
	 */
	public void setComponentMargins(String margins) {
		// Only the empty string is mapped to zeros; null still reaches the StringTokenizer.
		if (margins != null && margins.equals("")) {
			margins = "0,0,0,0";
		}

		StringTokenizer st = new StringTokenizer(margins, ",");
		// 4 entspricht die 4 Raender
		int tokens = st.countTokens();

		if (tokens != 4) {
			System.out.println(res.getString("Ungueltige_Anzahl_von1"));
			return;
		}

		int top = 0;
		int left = 0;
		int bottom = 0;
		int right = 0;

		try {
			/*
			 * Ein einzelnes '-' wird beim parse reklamiert; darum '-'
			 * ersetzen durch '-0'
			 */
			String s = st.nextToken();
			// For example, "-,5,-,0" becomes insets 0,5,0,0. Any other token that is not a number
			// stops the parsing and keeps the old margin.
			s = s.equals("-") ? "-0" : s;
			top = Integer.parseInt(s);

			s = st.nextToken();
			s = s.equals("-") ? "-0" : s;
			left = Integer.parseInt(s);

			s = st.nextToken();
			s = s.equals("-") ? "-0" : s;
			bottom = Integer.parseInt(s);

			s = st.nextToken();
			s = s.equals("-") ? "-0" : s;
			right = Integer.parseInt(s);
		} catch (NumberFormatException e) {
			System.out.println(res.getString("Ungueltiges_Format1") + e);
			return;
		}

		Insets insets = new Insets(top, left, bottom, right);
		tpText.setMargin(insets);
	}

	/**
	 * Setzt die neue Preferredpreviewsize
	 * 
	 * @param preferredPreviewSize
	 */
	public void setPreferredPreviewSize(Dimension preferredPreviewSize) {
		if (preferredPreviewSize != null) {
			this.preferredPreviewSize = preferredPreviewSize;
		}
	}

	/**
	 * Setzt den Rand des Preview
	 * 
	 * @param componentBorder
	 */
	public void setComponentBorder(Border componentBorder) {
		paNoScroll.setBorder(componentBorder);
	}

	/**
	 * @param b
	 * Flag, ob nur eine Zeile vorhanden ist
	 */
	private void setOneLine(boolean b) {
		oneLine = b;
	}

	/**
	 * Blendet den Editierdialog fuer den Text zentriert auf dem Bildschirm
	 * ein
	 */
	protected void showEditDialog() {
		JFrame owner = new JFrame();
		EditPrefixPostfixDi diEdit =
			new EditPrefixPostfixDi(
				locale,
				owner,
				res.getString("Bearbeiten_des_Textes"),
				true,
				this,
				tpText);
		// Positionierung
		Dimension dim = getToolkit().getScreenSize();
		Point p =
			new Point(
				(dim.width - diEdit.getSize().width) / 2,
				(dim.height - diEdit.getSize().height) / 2);
		diEdit.setLocation(p);

		diEdit.setVisible(true);
		// The modal dialog is closed here, and its owner goes with it.
		owner.dispose();
	}

	/**
	 * Enthält alle Methoden, die notwenig sind, damit nur eine Zeile
	 * benutzt wird
	 */
	static class OneLineDoc extends DefaultStyledDocument {
		/** Owner class */
		final TPTextPreviewPa owner;

		OneLineDoc(TPTextPreviewPa owner) {
			this.owner = owner;
		}

		/**
		 * Überschreibt die Methode insertString(), damit nu nur bis zum Rand
		 * insertiert werden kann
		 * 
		 * @param offs
		 * Ab dem soll insertiert werden
		 * @param str
		 * String, der insertiert werden soll
		 * @param a
		 * Formatparameter
		 */
		public void insertString(int offs, String str, AttributeSet a)
			throws BadLocationException {

			char cEnter = '\n';
			char cTab = '\t';

			// Enter-Zeichen ausfiltern
			if (str.indexOf(cEnter) != -1 && owner.oneLine) {
				return;
			}

			// Tabulatoren ausfiltern
			if (str.indexOf(cTab) != -1) {
				return;
			}

			// oldContent keeps everything typed, including text trimmed from view, so the text can
			// grow back when the width allows. content is only the visible part.
			String content = owner.doc.getText(0, owner.doc.getLength());

			// Einfuegen am Ende des Textes oder mitten im Text
			if (offs == owner.oldContent.length()) {
				owner.oldContent += str;
			} else {
				owner.oldContent =
					(
						owner.oldContent.substring(0, offs)
							+ str
							+ owner.oldContent.substring(
								offs,
								owner.oldContent.length()));
			}

			// Hier werden die Margins berechnet, damit man weiß, wo der
			// Previewbereich endet
			int w = (int)
				owner.paNoScroll.getPreferredSize().getWidth() -
				owner.tpText.getMargin().left -
				owner.tpText.getMargin().right;

			// Die Fontsizewerte holen
			String fontFamily = StyleConstants.getFontFamily(owner.style);
			int italic =
				StyleConstants.isItalic(owner.style) ? Font.ITALIC : 0;
			int bold = StyleConstants.isBold(owner.style) ? Font.BOLD : 0;
			int fontSize = StyleConstants.getFontSize(owner.style);
			Font font = new Font(fontFamily, bold + italic, fontSize);

			// Den String dann wegschneiden, falls es über die Breite das textPanes
			// hinaus reicht

			FontMetrics fm = owner.tpText.getFontMetrics(font);

			// Breite des gesamten Textes
			Rectangle2D r2d =
				fm.getStringBounds(owner.oldContent, owner.tpText.getGraphics());

			int wi = (int) r2d.getWidth();

			// Position, an die der Cursor gesetzt werden soll; -1 bedeutet,
			// dass er nicht neu gesetzt wird
			int cursorPos = -1;

			// Falls der String zu lang, dann abschneiden
			if (wi >= w) {
				str = owner.oldContent;
				// The loop runs only for non-empty text and a positive width. Otherwise the string
				// is never shortened and still replaces the whole document.
				if (owner.oldContent.length() > 0 && w > 0) {
					while (wi >= w) {
						// Characters are dropped from the end one at a time until the string fits,
						// so the start of the text stays visible.
						str = str.substring(0, str.length() - 1);

						r2d = fm.getStringBounds(str, owner.tpText.getGraphics());
						wi = (int) r2d.getWidth();
					}
				}
				super.remove(0, content.length());

				// Typing in the middle moves the caret one place past the inserted character. At
				// the end the caret position stays at offs, which after trimming may be beyond the
				// text length.
				cursorPos = offs;

				// do only when not the end of the text;
				if (offs < content.length()) {
					cursorPos++;
				}

				offs = 0;
			}
			// Bei einem leeren String wird der gespeicherte Text eingefuegt
			else if (str.length() == 0) {
				str = owner.oldContent;
			}

			super.insertString(offs, str, a);

			// Behaelt die Position des Cursors bei
			// Wichtig: Das rufen, wenn der String wirklich eingegeben ist
			if (cursorPos != -1) {
				// This must happen after super.insertString so that the caret position exists in
				// the document.
				owner.tpText.setCaretPosition(cursorPos);
			}
		}

		/**
		 * Überschreibt die Methode <code>remove()</code> um die
		 * Oldcontentvariable auf dem aktuellen Stand zu halten
		 * 
		 * @param offs
		 * Start
		 * @param len
		 * Laenge
		 */
		public void remove(int offs, int len) throws BadLocationException {

			owner.oldContent =
				(
					owner.oldContent.substring(0, offs)
						+ owner.oldContent.substring(
							offs + len,
							owner.oldContent.length()));

			// Offsets refer to the visible text, which is a prefix of oldContent, so they index
			// the same characters. The whole document is then rebuilt from oldContent through
			// insertString so that width trimming is applied again.
			super.remove(0, owner.doc.getLength());
			insertString(0, "", owner.style);
		}
	}

	/**
	 * Setzt, dass die Daten geändert wurden (Dirty)
	 */
	protected void setDirty() {
		// This assumes the panel sits directly in a TPTxFormatPa. Any other parent throws
		// ClassCastException on every document change.
		TPTxFormatPa p = (TPTxFormatPa) getParent();
		p.setDirty(true);
	}
}
