/*
 * Drives the BungeeJumping model in two ways: the play button runs it on its own timer, and
 * Gui.frame steps it one frame at a time. The tests check the motion, energy, crash, page
 * switching and solver choice. Each test builds a fresh model with Gui.model, and closeWindows
 * disposes every window afterwards so no frame or error dialog carries into the next test. Checks
 * that must wait use Gui.await or a fixed sleep, then read the fields inside Gui.edt so they see
 * the state between two frames.
 */
package users.pennstate_schuylkill.gallis.bungee.BungeeJumping_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.numerics.ode_solvers.rk.RK4;

/** The jump, the crash, the pages and the solvers. */
class JumpTest {

  @AfterEach
  void closeWindows() throws Exception {
    Gui.disposeAll();
  }

  @Test
  void playRunsTheJumpUntilTheCrash() throws Exception {
    BungeeJumping model = Gui.model();
    // The click starts the simulation's timer, so frames now run by themselves on the event thread
    // and every later read goes through Gui.edt.
    Gui.edt(() -> model._view.playPauseButton2.doClick());
    assertTrue(model._simulation.isPlaying());
    Thread.sleep(500);
    Gui.edt(() -> {
      // Each frame advances t by one step of 0.05, so t must be a whole multiple of it; for
      // example, 9 frames give t 0.45 and t/0.05 rounds back to 9. Half a second at 20 frames a
      // second is about 10 frames, and the bound of 0.6 leaves room for timer slack.
      assertEquals(Math.round(model.t/0.05)*0.05, model.t, 1e-9); // whole frames of 0.05
      assertTrue(model.t>0 && model.t<=0.6, "t "+model.t+" after half a second at 20 frames a second");
    });
    // The crash pauses the simulation; await polls for up to ten seconds.
    assertTrue(Gui.await(() -> model._simulation.isPaused()));
    Gui.edt(() -> {
      assertEquals(1.988, model.t, 0.005);
      assertEquals(1.7, model.y, 1e-4);
      assertTrue(model.iscrashed);
      assertTrue(model._view.cross.visible);
      assertFalse(model._view.playPauseButton2.isEnabled());
      assertTrue(model.Uk>0, "the rope is taut");
    });
  }

  @Test
  void fromThirtyMetresTheJumperBouncesAndKeepsTheEnergy() throws Exception {
    BungeeJumping model = Gui.model();
    Gui.edt(() -> {
      // Running the slider's drag action after setting h puts the jumper back at the new height
      // before any frame runs.
      model.h = 30;
      model._method_for_hslider_dragaction();
    });
    // The jumper starts at rest at y = h, so the total energy is m g h; with m 60 and g 9.81 that
    // is 17658 J, and every frame must keep KE+Ug+Uk within 0.1 percent (about 17.7 J) of it.
    double lowest = 30, energy = model.m*model.g*model.h;
    for (int frame = 0; frame<100; frame++) {
      Gui.frame(model);
      lowest = Math.min(lowest, model.y);
      assertEquals(energy, model.KE+model.Ug+model.Uk, energy*0.001);
    }
    assertFalse(model.iscrashed);
    // 100 frames cover 5 s. The lowest point must be 6.39 m, and the final y at least 5 m above it
    // shows that the jumper came back up.
    assertEquals(6.39, lowest, 0.01);
    assertTrue(model.y>lowest+5, "bounced back up to "+model.y);
  }

  @Test
  void everySolverIntegratesTheFreeFall() throws Exception {
    BungeeJumping model = Gui.model();
    String[] names = {"Euler", "Euler-Richardson", "Verlet", "Runge-Kutta", "RK4", "Bogacki", "Cash-Karp",
      "Fehlberg 7(8)", "Fehlberg 8", "Dopri5", "Dopri853", "Radau"};
    for (String name : names) {
      String[] chosen = new String[1];
      String err = Gui.err(() -> {
        // The rewind puts t and y back to 0 and 20 before each solver runs. Everything inside
        // Gui.err counts, so any output on stderr while the solver runs fails that solver.
        Gui.edt(() -> model._method_for_rewindbutton_action());
        chosen[0] = model._setSolverClass("Evol Page", name);
        for (int frame = 0; frame<20; frame++) Gui.frame(model);
      });
      assertTrue(chosen[0].startsWith("org.opensourcephysics.numerics.ode_solvers."), name);
      assertEquals("", err, name);
      assertEquals(1, model.t, 1e-9, name);
      // 20 frames of 0.05 take t to 1, where free fall from 20 m gives 20 - 9.81/2 = 15.095.
      // Euler, a first-order method, gets a tolerance of 0.3; the others get 1e-6.
      assertEquals(20-9.81/2, model.y, name.equals("Euler") ? 0.3 : 1e-6, name);
    }
    Gui.edt(() -> model._method_for_rewindbutton_action());
    // The overload that takes a Class must give the same free fall as choosing the solver by name.
    model._setSolverClass("Evol Page", RK4.class);
    for (int frame = 0; frame<20; frame++) Gui.frame(model);
    assertEquals(20-9.81/2, model.y, 1e-6);
    // An unknown solver or page makes _setSolverClass return null and print its reason on stderr.
    assertTrue(Gui.err(() -> assertNull(model._setSolverClass("Evol Page", "Simpson"))).contains("There is no solver with this name"));
    assertTrue(Gui.err(() -> assertNull(model._setSolverClass("No Page", "Euler"))).contains("There is no ODE with this name"));
    assertNull(model._getEventSolver("No Page"));
    assertNotNull(model._getEventSolver("Evol Page"));
    assertNull(model._getODE("No Page"));
  }

  @Test
  void pagesTurnOffAndOn() throws Exception {
    BungeeJumping model = Gui.model();
    // 45 frames reach t 2.25, past the crash time near 1.988. With crashEvent off, y falls below
    // 1.7 and iscrashed stays false.
    model._setPageEnabled("crashEvent", false);
    for (int frame = 0; frame<45; frame++) Gui.frame(model);
    assertTrue(model.y<1.7 && !model.iscrashed, "fell to "+model.y+" without a crash");
    model._setPageEnabled("crashEvent", true);
    // Enabling the page again does not rewind, so the run restarts from a rewind before the crash
    // is expected.
    Gui.edt(() -> model._method_for_rewindbutton_action());
    for (int frame = 0; frame<45; frame++) Gui.frame(model);
    assertTrue(model.iscrashed);

    Gui.edt(() -> model._method_for_rewindbutton_action());
    // With Evol Page off, frames integrate nothing, so t and y keep their rewound values.
    model._setPageEnabled("Evol Page", false);
    for (int frame = 0; frame<5; frame++) Gui.frame(model);
    assertEquals(0, model.t);
    assertEquals(20, model.y);
    model._setPageEnabled("Evol Page", true);
    model._setPageEnabled("FixRel Page", false);
    // With FixRel Page off, t still advances but Ug keeps its old value; after the page is enabled
    // again, one frame brings Ug back to m g y.
    double ug = model.Ug;
    Gui.frame(model);
    assertEquals(0.05, model.t, 1e-9);
    assertEquals(ug, model.Ug);
    model._setPageEnabled("FixRel Page", true);
    Gui.frame(model);
    assertEquals(model.m*model.g*model.y, model.Ug, 1e-9);

    // An unknown page is reported on stdout, unlike the solver messages, which go to stderr.
    assertTrue(Gui.out(() -> model._setPageEnabled("No Page", false)).contains("Page not found: No Page"));
  }

  @Test
  void aSolverErrorShowsTheDialog() throws Exception {
    BungeeJumping model = Gui.model();
    // The whole exchange runs inside Gui.err so that the reported "no longer finite" message can
    // be checked at the end.
    String err = Gui.err(() -> {
      Gui.edt(() -> {
        model.m = 0; // k/m is then infinite and the rate no longer finite
        model._view.playPauseButton2.doClick();
      });
      // answer waits for the "Error" dialog, checks that it offers "Cancel: pause", picks the
      // option and waits until that dialog is gone or has been replaced by a new one.
      answer(JOptionPane.NO_OPTION); // goes on: the next frame fails again
      answer(JOptionPane.CANCEL_OPTION);
      assertTrue(Gui.await(() -> model._simulation.isPaused()));
      Gui.edt(() -> model._play());
      // After YES, later failures show no dialog: 300 ms on, none is showing and the timer still
      // runs, so the test pauses the simulation itself.
      answer(JOptionPane.YES_OPTION); // later errors are ignored
      Thread.sleep(300);
      assertNull(dialog());
      assertTrue(model._simulation.isPlaying());
      Gui.edt(() -> model._pause());
    });
    assertTrue(err.contains("no longer finite"), err);
  }

  /**
   * Returns the first showing JDialog, or null.
   */
  private static JDialog dialog() {
    for (Window window : Window.getWindows()) {
      if (window.isShowing() && window instanceof JDialog) return (JDialog) window;
    }
    return null;
  }

  private static void answer(int option) throws Exception {
    assertTrue(Gui.await(() -> dialog()!=null));
    JDialog dialog = dialog();
    assertEquals("Error", dialog.getTitle());
    JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
    assertTrue(pane.getMessage().toString().contains("Cancel: pause"));
    Gui.edt(() -> pane.setValue(option));
    // The dialog counts as answered when dialog() gives null or a different instance, such as the
    // next frame's new error dialog.
    assertTrue(Gui.await(() -> dialog()!=dialog));
  }
}
