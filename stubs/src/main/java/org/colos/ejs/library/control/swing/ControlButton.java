/*
 * Stand-in for the EJS library's ControlButton, written from this model's calls alone.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

/**
 * A JButton with an image; a click runs its "action".
 */
public class ControlButton extends ControlElement {
  private final JButton button = new JButton();

  public ControlButton() {
    button.addActionListener(event -> userChange(null, null, "action"));
  }

  public Object getObject() {
    return button;
  }

  protected void apply(String name, Object value) {
    if (name.equals("image")) button.setIcon(toIcon(value));
  }
}
