/*
 * Stand-in for the EJS library's ControlCheckBox, written from this model's calls alone.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

/**
 * A JCheckBox bound to a boolean variable both ways.
 */
public class ControlCheckBox extends ControlElement {
  private final JCheckBox box = new JCheckBox();

  public ControlCheckBox() {
    box.addActionListener(event -> userChange(getBinding("variable"), box.isSelected(), "action"));
  }

  public Object getObject() {
    return box;
  }

  protected void apply(String name, Object value) {
    switch (name) {
      case "variable", "selected" -> box.setSelected(toBoolean(value));
      case "text" -> box.setText(value.toString());
      default -> { }
    }
  }
}
