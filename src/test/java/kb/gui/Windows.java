package kb.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: finds the windows and components that the program opens, and closes them again.
 */
public class Windows {

  /** The first showing window of that type, waited for up to ten seconds. */
  public static <T extends Window> T find(Class<T> type) throws InterruptedException {
    for (int i = 0; i < 100; i++) {
      for (Window w : Window.getWindows())
        if (type.isInstance(w) && w.isShowing()) return type.cast(w);
      Thread.sleep(100);
    }
    throw new AssertionError("no window " + type.getSimpleName());
  }

  /** Every component of that type inside c. */
  public static <T extends Component> List<T> components(Container c, Class<T> type) {
    List<T> found = new ArrayList<T>();
    for (Component child : c.getComponents()) {
      if (type.isInstance(child)) found.add(type.cast(child));
      if (child instanceof Container) found.addAll(components((Container) child, type));
    }
    return found;
  }

  public static int pageCount(TPPreviewFr preview) {
    return preview.getPaPrintService13().getBook().getNumberOfPages();
  }

  public static void disposeAll() {
    for (Window w : Window.getWindows()) w.dispose();
  }
}
