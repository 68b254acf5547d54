/*
 * Stand-in for the EJS library's ControlTrace, written from this model's calls alone.
 */
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.drawing2d.ControlElement2D;
import org.opensourcephysics.displayejs.InteractiveTrace;

/**
 * A view element that shows an InteractiveTrace: each update adds the point (x, y).
 */
public class ControlTrace extends ControlElement2D {

  public ControlTrace() {
    super(new InteractiveTrace());
  }

  protected void apply(String name, Object value) {
    InteractiveTrace trace = (InteractiveTrace) element;
    switch (name) {
      case "connected" -> trace.connected = toBoolean(value);
      case "norepeat" -> trace.norepeat = toBoolean(value);
      default -> super.apply(name, value);
    }
  }

  protected void update() {
    super.update();
    ((InteractiveTrace) element).addPoint();
  }

  protected void clearData() {
    ((InteractiveTrace) element).clear();
  }
}
