/*
 * Stand-in for the EJS library's ControlPanel, written from this model's calls alone.
 */
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.colos.ejs.library.control.ControlElement;

/**
 * A panel: layout "border", "VBOX" or "FLOW:align,hgap,vgap"; "size" "w,h" is its preferred
 * size, 0 leaving that side free; "position" places it in its parent's border layout.
 */
public class ControlPanel extends ControlElement {
  private final Dimension size = new Dimension();
  private final JPanel panel = new JPanel() {
    @Override
    public Dimension getPreferredSize() {
      Dimension preferred = super.getPreferredSize();
      return new Dimension(size.width>0 ? size.width : preferred.width, size.height>0 ? size.height : preferred.height);
    }
  };

  public Object getObject() {
    return panel;
  }

  protected void apply(String name, Object value) {
    switch (name) {
      case "layout" -> panel.setLayout(toLayout(value.toString(), panel));
      case "size" -> {
        int[] numbers = toInts(value);
        size.setSize(numbers[0], numbers[1]);
        panel.revalidate();
      }
      case "borderType" -> panel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
      default -> { }
    }
  }

  protected void add(ControlElement child) {
    addTo(panel, child);
  }

  static LayoutManager toLayout(String layout, Container container) {
    if (layout.equals("VBOX")) return new BoxLayout(container, BoxLayout.Y_AXIS);
    if (!layout.startsWith("FLOW")) return new BorderLayout();
    String[] parts = layout.substring(layout.indexOf(':')+1).split(",");
    int align = parts[0].equals("left") ? FlowLayout.LEFT : parts[0].equals("right") ? FlowLayout.RIGHT : FlowLayout.CENTER;
    return new FlowLayout(align, Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
  }

  /** Adds the child's component at its "position" (center when it has none). */
  static void addTo(Container container, ControlElement child) {
    String position = child.getProperty("position")==null ? "center" : child.getProperty("position");
    container.add(child.getComponent(), Character.toUpperCase(position.charAt(0))+position.substring(1));
    container.revalidate();
  }
}
