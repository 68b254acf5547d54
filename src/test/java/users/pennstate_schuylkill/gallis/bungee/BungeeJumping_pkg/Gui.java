package users.pennstate_schuylkill.gallis.bungee.BungeeJumping_pkg;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/** Helpers for the tests: the Swing event thread, the model as getModelPane builds it, the console. */
final class Gui {

  interface Action { void run() throws Exception; }

  /** Runs the action on the Swing event thread and waits for it. */
  static void edt(Action action) throws Exception {
    Exception[] failure = new Exception[1];
    SwingUtilities.invokeAndWait(() -> {
      try { action.run(); } catch (Exception exception) { failure[0] = exception; }
    });
    if (failure[0]!=null) throw failure[0];
  }

  /** The model as getModelPane builds it, its main window captured for the given frame. */
  static BungeeJumping model() throws Exception {
    BungeeJumping._common_initialization(null);
    BungeeJumping model = new BungeeJumping("drawingFrame", new JFrame(), null, null, null, true);
    edt(() -> { });
    return model;
  }

  /** One frame of the run loop: a step, then the update. */
  static void frame(BungeeJumping model) throws Exception {
    edt(() -> {
      model._stepModel();
      model._simulation.updateAfterModelAction();
    });
  }

  /** What the action printed on stderr. */
  static String err(Action action) throws Exception {
    return printed(action, System.err, System::setErr);
  }

  /** What the action printed on stdout. */
  static String out(Action action) throws Exception {
    return printed(action, System.out, System::setOut);
  }

  private static String printed(Action action, PrintStream old, Consumer<PrintStream> set) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    set.accept(new PrintStream(out, true));
    try { action.run(); } finally { set.accept(old); }
    return out.toString();
  }

  /** Waits up to ten seconds for the condition. */
  static boolean await(Callable<Boolean> condition) throws Exception {
    for (long end = System.currentTimeMillis()+10000; System.currentTimeMillis()<end; Thread.sleep(20)) {
      if (condition.call()) return true;
    }
    return condition.call();
  }

  /** The showing window of that title, or null. */
  static Window window(String title) {
    for (Window window : Window.getWindows()) {
      if (window.isShowing() && window instanceof Frame && title.equals(((Frame) window).getTitle())) return window;
      if (window.isShowing() && window instanceof Dialog && title.equals(((Dialog) window).getTitle())) return window;
    }
    return null;
  }

  /** The button of that text inside the container, or null. */
  static AbstractButton button(Container container, String text) {
    for (Component component : container.getComponents()) {
      if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText())) return (AbstractButton) component;
      if (component instanceof Container && button((Container) component, text)!=null) return button((Container) component, text);
    }
    return null;
  }

  /** Closes every window, as a test leaves none behind. */
  static void disposeAll() throws Exception {
    edt(() -> { for (Window window : Window.getWindows()) window.dispose(); });
  }
}
