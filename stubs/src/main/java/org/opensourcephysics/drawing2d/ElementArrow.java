/*
 * Stand-in for the OSP library's ElementArrow, written from this model's calls alone.
 */
package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;

/**
 * An arrow from (x, y) by (sizeX, sizeY), with a filled head.
 */
public class ElementArrow extends Element {
  private static final double HEAD = 8;

  public void draw(Graphics2D g, DrawingPanel2D panel) {
    double[] size = pixels(panel);
    double dx = size[0], dy = -size[1], length = Math.hypot(dx, dy);
    if (length==0) return;
    Graphics2D local = at(g, panel);
    double ux = dx/length, uy = dy/length, head = Math.min(HEAD, length);
    Path2D.Double tip = new Path2D.Double();
    tip.moveTo(dx, dy);
    tip.lineTo(dx-head*ux-head/2*uy, dy-head*uy+head/2*ux);
    tip.lineTo(dx-head*ux+head/2*uy, dy-head*uy-head/2*ux);
    tip.closePath();
    local.setColor(lineColor);
    local.draw(new Line2D.Double(0, 0, dx-head*ux, dy-head*uy));
    local.setColor(fillColor);
    local.fill(tip);
    local.dispose();
  }
}
