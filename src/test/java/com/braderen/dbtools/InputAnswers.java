/*
 * Feeds answers to the input dialogs a tool shows, from a background daemon thread. The thread
 * polls all windows every 100 ms; for each showing JDialog that contains a text field it takes the
 * next answer, sets it and clicks the first button on the event thread, then waits for that dialog
 * to close. It ends once the answers run out, or at once when none were given.
 */
package com.braderen.dbtools;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/** Types the given answers, one per input dialog shown, into the dialogs the tools ask with, and presses OK. */
class InputAnswers {

  static void answer(String... answers) {
    Deque<String> left = new ArrayDeque<>(Arrays.asList(answers));
    Thread typist = new Thread(() -> {
      while (!left.isEmpty()) {
        for (Window w : Window.getWindows())
          if (w instanceof JDialog && w.isShowing() && find((JDialog) w, JTextField.class) != null) {
            String text = left.poll();
            JDialog dialog = (JDialog) w;
            try {
              SwingUtilities.invokeAndWait(() -> {
                ((JTextField) find(dialog, JTextField.class)).setText(text);
                ((JButton) find(dialog, JButton.class)).doClick(); // the first button is OK
              });
              // Waiting for the dialog to close keeps a second answer from going into the same
              // dialog on the next pass.
              while (dialog.isShowing())
                Thread.sleep(50);
            } catch (Exception e) {
              throw new IllegalStateException(e);
            }
          }
        try {
          Thread.sleep(100);
        } catch (InterruptedException e) {
          return;
        }
      }
    });
    // A daemon thread, so a dialog that never appears does not keep the JVM running.
    typist.setDaemon(true);
    typist.start();
  }

  /**
   * Depth-first search returning the first component of the type in child order, or null; a child
   * container holding a match is searched twice, once to test and once to return it.
   */
  private static Component find(Container c, Class<?> type) {
    for (Component child : c.getComponents()) {
      if (type.isInstance(child))
        return child;
      if (child instanceof Container && find((Container) child, type) != null)
        return find((Container) child, type);
    }
    return null;
  }
}
