/*
 * Stand-in for the EJS library's 2D drawing elements, written from this model's calls alone.
 */
package org.colos.ejs.library.control.drawing2d;

import javax.swing.ImageIcon;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.Element;
import org.opensourcephysics.drawing2d.ElementImage;
import org.opensourcephysics.drawing2d.ElementShape;
import org.opensourcephysics.drawing2d.ElementText;

/**
 * A view element that shows a drawable of a drawing panel.
 */
public abstract class ControlElement2D extends ControlElement {
  protected final Element element;

  protected ControlElement2D(Element element) {
    this.element = element;
  }

  public Object getObject() {
    return element;
  }

  protected void apply(String name, Object value) {
    switch (name) {
      case "x" -> element.x = toDouble(value);
      case "y" -> element.y = toDouble(value);
      case "sizeX" -> element.sizeX = toDouble(value);
      case "sizeY" -> element.sizeY = toDouble(value);
      case "visible" -> element.visible = toBoolean(value);
      case "pixelSize" -> element.pixelSize = toBoolean(value);
      case "lineColor" -> element.lineColor = toColor(value);
      case "fillColor" -> element.fillColor = toColor(value);
      case "lineWidth" -> element.lineWidth = (float) toDouble(value);
      case "elementposition" -> element.setPosition(value.toString());
      case "transformation" -> element.setTransformation(value.toString());
      case "style" -> ((ElementShape) element).rounded = value.equals("ROUND_RECTANGLE");
      case "imageFile" -> {
        ImageIcon icon = toIcon(value);
        ((ElementImage) element).image = icon==null ? null : icon.getImage();
      }
      case "text" -> ((ElementText) element).text = value.toString();
      case "font" -> ((ElementText) element).font = toFont(value);
      // Any other property is silently ignored in this stub, while the library's 2D elements act
      // on more properties than the ones listed here.
      default -> { }
    }
  }
}
