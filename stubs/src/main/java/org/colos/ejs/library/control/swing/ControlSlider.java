/*
 * Stand-in for the EJS library's ControlSlider, written from this model's calls alone.
 */
package org.colos.ejs.library.control.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;

import org.colos.ejs.library.control.ControlElement;

/**
 * A JSliderDouble bound to its variable. The user's every move sets the variable and runs
 * "dragaction"; a move that ends (not adjusting) runs "action" too.
 */
public class ControlSlider extends ControlElement {
  private final JSliderDouble slider = new JSliderDouble();
  private double minimum, maximum = 1;
  private boolean setting;

  public ControlSlider() {
    slider.addChangeListener(event -> {
      if (!setting) userChange(getBinding("variable"), slider.getDoubleValue(), "dragaction", slider.getValueIsAdjusting() ? null : "action");
    });
    slider.addMouseListener(new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent event) {
        control.blockVariable(getBinding("variable"));
      }
    });
  }

  public Object getObject() {
    return slider;
  }

  protected void apply(String name, Object value) {
    setting = true;
    switch (name) {
      case "variable" -> slider.setDoubleValue(toDouble(value));
      case "minimum" -> slider.setRange(minimum = toDouble(value), maximum);
      case "maximum" -> slider.setRange(minimum, maximum = toDouble(value));
      case "format" -> slider.setFormat(new DecimalFormat(value.toString()));
      default -> { }
    }
    setting = false;
  }
}
