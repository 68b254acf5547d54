/*
 * Stand-in for the OSP library's ElementImage, written from this model's calls alone.
 */
package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;

/**
 * An image scaled to the element's size.
 */
public class ElementImage extends Element {
  public Image image;

  public void draw(Graphics2D g, DrawingPanel2D panel) {
    if (image==null) return;
    double[] size = pixels(panel);
    Rectangle2D box = box(size[0], size[1]);
    Graphics2D local = at(g, panel);
    local.drawImage(image, (int) Math.round(box.getX()), (int) Math.round(box.getY()), (int) Math.round(box.getWidth()), (int) Math.round(box.getHeight()), null);
    local.dispose();
  }
}
