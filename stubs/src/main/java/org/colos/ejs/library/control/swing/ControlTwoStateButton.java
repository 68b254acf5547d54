/*
 * Stand-in for the EJS library's ControlTwoStateButton, written from this model's calls alone.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.Icon;
import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

/**
 * A JButton bound to a boolean variable: while it is true the button shows "imageOn" and a click
 * runs "actionOn"; while false, "imageOff" and "actionOff". A click also turns the variable over.
 */
public class ControlTwoStateButton extends ControlElement {
  private final JButton button = new JButton();
  private boolean state;
  private Icon imageOn, imageOff;

  public ControlTwoStateButton() {
    button.addActionListener(event -> userChange(getBinding("variable"), !state, state ? "actionOn" : "actionOff"));
  }

  public Object getObject() {
    return button;
  }

  protected void apply(String name, Object value) {
    switch (name) {
      case "variable" -> state = toBoolean(value);
      case "imageOn" -> imageOn = toIcon(value);
      case "imageOff" -> imageOff = toIcon(value);
      case "enabled" -> button.setEnabled(toBoolean(value));
      default -> { }
    }
    button.setIcon(state ? imageOn : imageOff);
  }
}
