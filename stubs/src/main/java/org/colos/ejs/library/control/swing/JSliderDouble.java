/*
 * Stand-in for the EJS library's JSliderDouble, written from this model's calls alone.
 */
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;

/**
 * A slider over a range of doubles, whose title shows the value in a DecimalFormat pattern.
 */
public class JSliderDouble extends JSlider {
  private static final int STEPS = 1000;
  private final TitledBorder border = BorderFactory.createTitledBorder("");
  private double minimum, maximum = 1, value;
  private DecimalFormat format;

  public JSliderDouble() {
    super(0, STEPS, 0);
    setBorder(border);
  }

  public void setRange(double minimum, double maximum) {
    this.minimum = minimum;
    this.maximum = maximum;
    setDoubleValue(value);
  }

  public void setFormat(DecimalFormat format) {
    this.format = format;
    setDoubleValue(value);
  }

  /** The value where the knob is. */
  public double getDoubleValue() {
    return minimum+(maximum-minimum)*getValue()/STEPS;
  }

  /** Moves the knob to the value, and shows it. */
  public void setDoubleValue(double value) {
    this.value = value;
    setValue((int) Math.round((value-minimum)/(maximum-minimum)*STEPS));
    border.setTitle(format==null ? String.valueOf(value) : format.format(value));
    repaint();
  }
}
