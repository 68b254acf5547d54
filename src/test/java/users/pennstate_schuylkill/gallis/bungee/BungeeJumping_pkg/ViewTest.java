/*
 * Works the controls of the model's window as a user does: drag moves a slider, doClick presses
 * buttons and boxes, always on the event thread. The tests then check that the model fields, the
 * slider titles and the drawn elements changed together. Each test uses a fresh model from
 * Gui.model and disposes its windows afterwards.
 */
package users.pennstate_schuylkill.gallis.bungee.BungeeJumping_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.border.TitledBorder;

import org.colos.ejs.library.control.swing.JSliderDouble;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The window's controls, worked as a user does. */
class ViewTest {

  @AfterEach
  void closeWindows() throws Exception {
    Gui.disposeAll();
  }

  /**
   * The value changes between setValueIsAdjusting true and false, so the slider sees a drag that
   * ends on release, not a bare value change.
   */
  private static void drag(JSliderDouble slider, boolean toMaximum) throws Exception {
    Gui.edt(() -> {
      slider.setValueIsAdjusting(true);
      slider.setValue(toMaximum ? slider.getMaximum() : slider.getMinimum());
      slider.setValueIsAdjusting(false);
    });
  }

  @Test
  void draggingHRewindsAndKeepsTheRopeShorter() throws Exception {
    BungeeJumping model = Gui.model();
    // L0 is dragged up to its maximum of 30. Dragging h down to its minimum of 8 then pulls L0
    // down to 8, and the title shows the value in two digits, "08".
    drag(model._view.L0slider, true);
    assertEquals(30, model.L0, 1e-9);
    drag(model._view.hslider, false);
    assertEquals(8, model.L0, 1e-9);
    assertEquals("Lo = 08 m", ((TitledBorder) model._view.L0slider.getBorder()).getTitle());
    // Five frames move the jumper first, so dragging h to 30 must rewind: t 0, y 30 and paused,
    // with the platform at 30 and the panel's top at 33.
    for (int frame = 0; frame<5; frame++) Gui.frame(model);
    drag(model._view.hslider, true);
    Gui.edt(() -> {
      assertEquals(30, model.h, 1e-9);
      assertEquals(0, model.t);
      assertEquals(30, model.y);
      assertTrue(model._simulation.isPaused());
      assertEquals("h = 30 m", ((TitledBorder) model._view.hslider.getBorder()).getTitle());
      assertEquals("h = 30 m", model._view.texth.text);
      assertEquals(30, model._view.platform.y);
      assertEquals(33, model._view.drawingPanel.maximumY);
    });
    drag(model._view.mslider, true);
    // m at its maximum of 120 gives a rider width of 2.1.
    assertEquals(120, model.m, 1e-9);
    assertEquals(2.1, model._view.rider.sizeX, 1e-9);
  }

  @Test
  void forceBoxShowsTheArrows() throws Exception {
    BungeeJumping model = Gui.model();
    // The arrows stay hidden until box F is ticked.
    assertFalse(model._view.arrowFg.visible);
    Gui.edt(() -> model._view.checkBoxF.doClick());
    Gui.edt(() -> {
      assertTrue(model.showforce);
      assertTrue(model._view.arrowFg.visible && model._view.arrowFk.visible);
      // The gravity arrow is -m g scaled by 0.002, so -60*9.81*0.002 = -1.1772. It starts at x 1
      // and is drawn in blue, with the rope arrow in red.
      assertEquals(-60*9.81*0.002, model._view.arrowFg.sizeY, 1e-9);
      assertEquals(0, model._view.arrowFk.sizeY, 1e-9); // the rope is slack
      assertEquals(1, model._view.arrowFg.x);
      assertEquals(Color.BLUE, model._view.arrowFg.lineColor);
      assertEquals(Color.RED, model._view.arrowFk.lineColor);
    });
    // After 35 frames (t 1.75) the rope is taut, and its arrow points up with a positive sizeY.
    for (int frame = 0; frame<35; frame++) Gui.frame(model);
    assertTrue(model._view.arrowFk.sizeY>0, "the taut rope pulls up");
  }

  @Test
  void gsBoxOpensTheGForceWindowAndClosingItUnticksTheBox() throws Exception {
    BungeeJumping model = Gui.model();
    // The g's box opens gforce_frame at (669, 0), sized 300 by 300.
    Gui.edt(() -> model._view.checkBoxgs.doClick());
    JFrame window = (JFrame) model._view.gforce_frame;
    Gui.edt(() -> {
      assertTrue(window.isShowing());
      assertEquals("g forces", window.getTitle());
      assertEquals(new Point(669, 0), window.getLocation());
      assertEquals(new Dimension(300, 300), window.getSize());
    });
    // Closing that window with WINDOW_CLOSING must clear both showgs and the box.
    Gui.edt(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
    Gui.edt(() -> {
      assertFalse(window.isShowing());
      assertFalse(model.showgs);
      assertFalse(model._view.checkBoxgs.isSelected());
    });
  }

  @Test
  void theTraceFillsWhilePlayingAndRewindEmptiesIt() throws Exception {
    BungeeJumping model = Gui.model();
    for (int frame = 0; frame<40; frame++) Gui.frame(model);
    // 40 frames give 41 trace points, one at the start plus one per frame, and the plot's right
    // edge stays 5 past t.
    assertEquals(41, model._view.gforce_trace.getPoints().size());
    Gui.edt(() -> {
      assertEquals(model.t, model._view.gforce_plot.maximumX-5, 1e-9);
      model._view.rewindbutton.doClick();
    });
    // Rewind leaves a single trace point at x 0 and puts y back at 20.
    assertEquals(1, model._view.gforce_trace.getPoints().size());
    assertEquals(0, model._view.gforce_trace.getPoints().get(0).x);
    assertEquals(20, model.y);
  }

  @Test
  void resetBringsTheDefaultsBack() throws Exception {
    BungeeJumping model = Gui.model();
    // The k and h sliders are dragged to their minimums, F is ticked and play starts, so reset has
    // changes to undo while running.
    drag(model._view.kslider, false);
    drag(model._view.hslider, false);
    Gui.edt(() -> {
      model._view.checkBoxF.doClick();
      model._view.playPauseButton2.doClick();
    });
    Thread.sleep(200);
    Gui.edt(() -> model._view.resetButton2.doClick());
    Gui.edt(() -> {
      assertTrue(model._simulation.isPaused());
      // The defaults, in order m, k, h, L0, y, v, t, are 60, 150, 20, 10, 20, 0 and 0.
      assertEquals(Arrays.asList(60.0, 150.0, 20.0, 10.0, 20.0, 0.0, 0.0), Arrays.asList(model.m, model.k, model.h, model.L0, model.y, model.v, model.t));
      assertFalse(model.showforce);
      assertFalse(model._view.checkBoxF.isSelected());
      assertEquals("k = 150 N/m", ((TitledBorder) model._view.kslider.getBorder()).getTitle());
      assertEquals(20, model._view.platform.y);
    });
  }

  @Test
  void getModelPaneGivesThePanelAndOpensNoWindow() throws Exception {
    JFrame frame = new JFrame();
    // With null arguments and a frame, getModelPane returns the panel and shows no window, not
    // even the description. The test then shows the panel in its own frame at the main window's
    // size.
    JComponent pane = BungeeJumping.getModelPane(null, frame);
    Gui.edt(() -> { });
    for (Window window : Window.getWindows()) assertFalse(window.isShowing(), "a window of its own opened");
    assertNotNull(pane);
    Gui.edt(() -> {
      frame.setContentPane(pane);
      frame.setSize(657, 598);
      frame.setVisible(true);
    });
    assertNotNull(Gui.button(pane, "g's"));
    assertNull(Gui.window("Description"));
  }
}
