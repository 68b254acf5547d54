/*
 * Stand-in for the EJS library's ControlFrame, written from this model's calls alone.
 */
package org.colos.ejs.library.control.swing;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;

/**
 * A JFrame. Closing it ends the simulation where "exit" is true; otherwise it hides, and a
 * variable bound to "visible" turns false.
 */
public class ControlFrame extends ControlWindow {
  private final JFrame frame = new JFrame();
  private final Point location = new Point();
  private boolean exit;

  public ControlFrame() {
    frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        if (exit) {
          exitSimulation();
          return;
        }
        frame.setVisible(false);
        String variable = getBinding("visible");
        if (variable!=null && !variable.endsWith("()")) userChange(variable, false);
      }
    });
  }

  public Object getObject() {
    return frame;
  }

  /** The content pane. */
  public Component getComponent() {
    return frame.getContentPane();
  }

  protected void apply(String name, Object value) {
    switch (name) {
      case "title" -> frame.setTitle(value.toString());
      case "size" -> {
        int[] numbers = toInts(value);
        frame.setSize(numbers[0], numbers[1]);
      }
      case "location" -> {
        int[] numbers = toInts(value);
        location.setLocation(numbers[0], numbers[1]);
      }
      case "layout" -> frame.getContentPane().setLayout(ControlPanel.toLayout(value.toString(), frame.getContentPane()));
      case "background" -> frame.getContentPane().setBackground(toColor(value));
      case "exit" -> exit = toBoolean(value);
      case "visible" -> {
        if (isCaptured()) return;
        if (toBoolean(value) && !frame.isVisible()) {
          Rectangle screen = EjsControl.getDefaultScreenBounds();
          frame.setLocation(screen==null ? location : new Point(screen.x+location.x, screen.y+location.y));
        }
        setVisible(frame, toBoolean(value));
      }
      // Any other property is silently ignored in this stub, while the library's frame acts on
      // more properties than the ones listed here.
      default -> { }
    }
  }

  protected void add(ControlElement child) {
    ControlPanel.addTo(frame.getContentPane(), child);
  }
}
