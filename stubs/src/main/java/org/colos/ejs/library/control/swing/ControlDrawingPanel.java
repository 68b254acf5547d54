/*
 * Stand-in for the EJS library's ControlDrawingPanel, written from this model's calls alone.
 */
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.Element;

/**
 * A DrawingPanel2D, whose drawables are the elements added to it; repainted at every update.
 */
public class ControlDrawingPanel extends ControlElement {
  protected final DrawingPanel2D panel;

  public ControlDrawingPanel() {
    this(new DrawingPanel2D());
  }

  protected ControlDrawingPanel(DrawingPanel2D panel) {
    this.panel = panel;
  }

  public Object getObject() {
    return panel;
  }

  protected void apply(String name, Object value) {
    switch (name) {
      case "minimumX" -> panel.minimumX = toDouble(value);
      case "maximumX" -> panel.maximumX = toDouble(value);
      case "minimumY" -> panel.minimumY = toDouble(value);
      case "maximumY" -> panel.maximumY = toDouble(value);
      case "autoscaleY" -> panel.autoscaleY = toBoolean(value);
      case "square" -> panel.square = toBoolean(value);
      case "aliasing" -> panel.aliasing = toBoolean(value);
      case "background" -> panel.setBackground(toColor(value));
      default -> { } // autoscaleX is false here: the x limits are kept
    }
  }

  protected void add(ControlElement child) {
    panel.addElement((Element) child.getObject());
  }

  protected void update() {
    super.update();
    panel.repaint();
  }
}
