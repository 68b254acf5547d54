/*
 * Stand-in for the EJS library's ControlShape2D, written from this model's calls alone.
 */
package org.colos.ejs.library.control.drawing2d;

import org.opensourcephysics.drawing2d.ElementShape;

/**
 * A view element that shows a rectangle or a rounded one.
 */
public class ControlShape2D extends ControlElement2D {

  public ControlShape2D() {
    super(new ElementShape());
  }
}
