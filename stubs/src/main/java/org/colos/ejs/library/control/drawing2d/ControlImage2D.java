/*
 * Stand-in for the EJS library's ControlImage2D, written from this model's calls alone.
 */
package org.colos.ejs.library.control.drawing2d;

import org.opensourcephysics.drawing2d.ElementImage;

/**
 * A view element that shows an image.
 */
public class ControlImage2D extends ControlElement2D {

  public ControlImage2D() {
    super(new ElementImage());
  }
}
