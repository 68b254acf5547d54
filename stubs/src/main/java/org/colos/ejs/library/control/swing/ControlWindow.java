/*
 * Stand-in for the EJS library's ControlWindow, written from this model's calls alone.
 */
package org.colos.ejs.library.control.swing;

import java.awt.Window;
import java.util.LinkedHashSet;
import java.util.Set;

import org.colos.ejs.library.control.ControlElement;

/**
 * A window element. While setKeepHidden(true) holds, windows asked to show wait, and show at
 * setKeepHidden(false). A captured window gives its content to its caller and never shows.
 */
public abstract class ControlWindow extends ControlElement {
  private static boolean keepHidden;
  private static final Set<Window> waiting = new LinkedHashSet<Window>();
  private boolean captured;

  public static void setKeepHidden(boolean keep) {
    keepHidden = keep;
    if (keep) return;
    for (Window window : waiting) window.setVisible(true);
    waiting.clear();
  }

  /** Shows or hides a window; one to show waits while windows are kept hidden. */
  public static void setVisible(Window window, boolean visible) {
    if (!visible) waiting.remove(window);
    if (visible && keepHidden) waiting.add(window);
    else if (window.isVisible()!=visible) window.setVisible(visible);
  }

  /** The window never shows: its content is shown by whoever captured it. */
  public void capture() {
    captured = true;
    setVisible((Window) getObject(), false);
  }

  public boolean isCaptured() {
    return captured;
  }
}
