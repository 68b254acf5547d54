/*
 * Stand-in for the OSP library's ElementShape, written from this model's calls alone.
 */
package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

/**
 * A rectangle, or a rounded one, filled and outlined.
 */
public class ElementShape extends Element {
  public boolean rounded;

  public void draw(Graphics2D g, DrawingPanel2D panel) {
    double[] size = pixels(panel);
    Rectangle2D box = box(size[0], size[1]);
    double arc = Math.min(box.getWidth(), box.getHeight())/2;
    Shape shape = rounded ? new RoundRectangle2D.Double(box.getX(), box.getY(), box.getWidth(), box.getHeight(), arc, arc) : box;
    Graphics2D local = at(g, panel);
    local.setColor(fillColor);
    local.fill(shape);
    local.setColor(lineColor);
    local.draw(shape);
    local.dispose();
  }
}
