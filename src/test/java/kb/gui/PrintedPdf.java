package kb.gui;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: the default printer is the PDF queue of stubs/pdf-printer.sh, which writes each
 * job as a PDF into ~/PDF. This runs a print and returns the text of the PDF it left there.
 */
public class PrintedPdf {

  static final File DIR = new File(System.getProperty("user.home"), "PDF");

  /** @return the PDF's text, with a form feed after each page */
  public static String print(Runnable print) throws Exception {
    // Names and times are recorded before the print, so only a new or rewritten PDF counts.
    Map<String, Long> before = new HashMap<String, Long>();
    File[] old = DIR.listFiles();
    if (old != null)
      for (File f : old) before.put(f.getName(), f.lastModified());
    print.run();
    // 120 polls 500 ms apart give the queue about a minute to write the file.
    for (int i = 0; i < 120; i++) {
      Thread.sleep(500);
      File[] now = DIR.listFiles();
      if (now == null) continue;
      for (File f : now) {
        Long was = before.get(f.getName());
        if (f.getName().endsWith(".pdf") && (was == null || was != f.lastModified())) {
          long size = f.length();
          // The size must stay the same over half a second, so a PDF still being written is not
          // read.
          Thread.sleep(500);
          if (size > 0 && size == f.length()) return text(f);
        }
      }
    }
    throw new AssertionError("no PDF was printed into " + DIR);
  }

  static String text(File pdf) throws Exception {
    Process p = new ProcessBuilder("pdftotext", "-layout", pdf.getPath(), "-").start();
    byte[] out = p.getInputStream().readAllBytes();
    // The whole output is read before waiting; waiting first could block once the pipe buffer
    // fills.
    p.waitFor(30, TimeUnit.SECONDS);
    return new String(out, StandardCharsets.UTF_8);
  }

  public static int pages(String text) {
    // split drops trailing empty strings, so the form feed after the last page adds none: "a\fb\f"
    // gives 2.
    return text.split("\f").length;
  }
}
