package kb.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Test helper: finds the windows and components that the program opens, and closes them again.
 */
public class Windows {

  /** The first showing window of that type, waited for up to twenty seconds. */
  public static <T extends Window> T find(Class<T> type) throws InterruptedException {
    // 200 tries of 100 ms make the twenty seconds.
    for (int i = 0; i < 200; i++) {
      for (Window w : Window.getWindows())
        if (type.isInstance(w) && w.isShowing()) return type.cast(w);
      Thread.sleep(100);
    }
    // On failure the windows showing at that moment are named, to tell what opened instead.
    StringBuilder open = new StringBuilder();
    for (Window w : Window.getWindows())
      if (w.isShowing()) open.append(' ').append(w.getClass().getSimpleName());
    throw new AssertionError("no window " + type.getSimpleName() + "; showing:" + open);
  }

  /** Every component of that type inside c. */
  public static <T extends Component> List<T> components(Container c, Class<T> type) {
    List<T> found = new ArrayList<T>();
    for (Component child : c.getComponents()) {
      if (type.isInstance(child)) found.add(type.cast(child));
      // A matching container is both added and searched, so nested matches are found too.
      if (child instanceof Container) found.addAll(components((Container) child, type));
    }
    return found;
  }

  public static int pageCount(TPPreviewFr preview) {
    return preview.getPaPrintService13().getBook().getNumberOfPages();
  }

  /**
   * Answers the next modal dialogs that open, one answer each in turn, on the event thread: the
   * test goes on while a dialog blocks the program's code.
   */
  @SafeVarargs
  public static void whenDialogs(Consumer<JDialog>... answers) {
    // A separate thread, because a modal dialog blocks the caller until it is answered.
    Thread t = new Thread(() -> {
      List<JDialog> answered = new ArrayList<JDialog>();
      try {
        for (Consumer<JDialog> answer : answers) {
          JDialog d = null;
          for (int i = 0; i < 200 && d == null; i++) {
            for (Window w : Window.getWindows())
              if (w instanceof JDialog && w.isShowing() && !answered.contains(w)) d = (JDialog) w;
            if (d == null) Thread.sleep(100);
          }
          // A dialog that does not come within twenty seconds drops this and all later answers.
          if (d == null) return;
          // A JOptionPane clears its value when its dialog's "shown" event arrives; an answer
          // given before that would be lost.
          Thread.sleep(300);
          answered.add(d);
          JDialog dialog = d;
          SwingUtilities.invokeAndWait(() -> answer.accept(dialog));
        }
      } catch (Exception e) {
        // a dialog that does not come fails the test that expected it
      }
    });
    // Daemon, so a thread still waiting never keeps the JVM alive.
    t.setDaemon(true);
    t.start();
  }

  /** Presses the button in c with that text. */
  public static void press(Container c, String text) {
    // The first button with exactly that text, in component order.
    for (AbstractButton b : components(c, AbstractButton.class))
      if (text.equals(b.getText())) {
        b.doClick();
        return;
      }
    throw new AssertionError("no button " + text);
  }

  public static void disposeAll() {
    // Hidden windows are disposed as well, so no test inherits another's frames.
    for (Window w : Window.getWindows()) w.dispose();
  }
}
