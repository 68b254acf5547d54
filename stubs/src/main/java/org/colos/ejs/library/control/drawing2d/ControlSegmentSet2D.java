/*
 * Stand-in for the EJS library's ControlSegmentSet2D, written from this model's calls alone.
 */
package org.colos.ejs.library.control.drawing2d;

import org.opensourcephysics.drawing2d.Set;

/**
 * A view element that shows a Set of segments, from the arrays x, y, sizeX and sizeY.
 */
public class ControlSegmentSet2D extends ControlElement2D {

  public ControlSegmentSet2D() {
    super(new Set());
  }

  protected void apply(String name, Object value) {
    Set set = (Set) element;
    switch (name) {
      case "numberOfElements" -> set.numberOfElements = (int) toDouble(value);
      case "x" -> set.pointX = (double[]) value;
      case "y" -> set.pointY = (double[]) value;
      case "sizeX" -> set.deltaX = (double[]) value;
      case "sizeY" -> set.deltaY = (double[]) value;
      default -> super.apply(name, value);
    }
  }
}
