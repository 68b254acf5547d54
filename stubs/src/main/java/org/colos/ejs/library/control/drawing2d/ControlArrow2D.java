/*
 * Stand-in for the EJS library's ControlArrow2D, written from this model's calls alone.
 */
package org.colos.ejs.library.control.drawing2d;

import org.opensourcephysics.drawing2d.ElementArrow;

/**
 * A view element that shows an arrow.
 */
public class ControlArrow2D extends ControlElement2D {

  public ControlArrow2D() {
    super(new ElementArrow());
  }
}
