/*
 * Starts Watcher through its main and waits for it to fill its active thread count and thread
 * list. It then checks that the list names the test thread and that buThrs writes the list again
 * after it has been cleared.
 */
package kb.prototyp;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import kb.gui.Windows;

class WatcherTest {

  /**
   * A thread is picked by any Watcher frame on its stack, so each thread running Watcher code at
   * that moment is interrupted.
   */
  @AfterEach
  void stopWatcher() {
    // Its loop ends only when its thread is interrupted.
    for (Thread t : Thread.getAllStackTraces().keySet())
      for (StackTraceElement e : t.getStackTrace())
        if (e.getClassName().equals(Watcher.class.getName())) t.interrupt();
    Windows.disposeAll();
  }

  @Test
  void showsTheThreadCountTheThreadsAndItsButton() throws Exception {
    Watcher.main(new String[0]);
    Watcher w = Windows.find(Watcher.class);
    assertEquals(JFrame.EXIT_ON_CLOSE, w.getDefaultCloseOperation());
    // Polls up to 50 times at 100 ms, about five seconds; if a field is still empty, parseInt
    // below throws and fails the test.
    for (int i = 0; i < 50 && (w.txThrActive.getText().isEmpty() || w.taThrs.getText().isEmpty()); i++)
      Thread.sleep(100);
    assertTrue(Integer.parseInt(w.txThrActive.getText()) > 0);
    assertTrue(w.taThrs.getText().contains(Thread.currentThread().getName()), w.taThrs.getText());

    assertTrue(Windows.components(w.getContentPane(), JButton.class).contains(w.buThrs));
    assertTrue(w.buThrs.isShowing());
    // Clearing the list first shows that the click writes it again, rather than leaving the old
    // text in place.
    w.taThrs.setText("");
    w.buThrs.doClick();
    assertTrue(w.taThrs.getText().contains(Thread.currentThread().getName()), w.taThrs.getText());
  }
}
