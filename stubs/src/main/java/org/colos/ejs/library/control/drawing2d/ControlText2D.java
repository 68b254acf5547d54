/*
 * Stand-in for the EJS library's ControlText2D, written from this model's calls alone.
 */
package org.colos.ejs.library.control.drawing2d;

import org.opensourcephysics.drawing2d.ElementText;

/**
 * A view element that shows a text.
 */
public class ControlText2D extends ControlElement2D {

  public ControlText2D() {
    super(new ElementText());
  }
}
