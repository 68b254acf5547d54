/*
 * Stand-in for the EJS library's ControlPlottingPanel, written from this model's calls alone.
 */
package org.colos.ejs.library.control.swing;

import org.opensourcephysics.drawing2d.PlottingPanel2D;

/**
 * A PlottingPanel2D: a drawing panel with axes, a title and the mouse's coordinates.
 */
public class ControlPlottingPanel extends ControlDrawingPanel {

  public ControlPlottingPanel() {
    super(new PlottingPanel2D());
  }

  protected void apply(String name, Object value) {
    PlottingPanel2D plot = (PlottingPanel2D) panel;
    switch (name) {
      case "title" -> plot.title = value.toString();
      case "titleFont" -> plot.titleFont = toFont(value);
      case "showCoordinates" -> plot.showCoordinates = toBoolean(value);
      default -> super.apply(name, value);
    }
  }
}
