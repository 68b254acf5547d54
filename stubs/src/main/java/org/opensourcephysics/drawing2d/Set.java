/*
 * Stand-in for the OSP library's Set of segments, written from this model's calls alone.
 */
package org.opensourcephysics.drawing2d;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/**
 * numberOfElements segments: segment i from (pointX[i], pointY[i]) by (deltaX[i], deltaY[i]).
 */
public class Set extends Element {
  public int numberOfElements;
  public double[] pointX, pointY, deltaX, deltaY;

  public void draw(Graphics2D g, DrawingPanel2D panel) {
    Graphics2D local = (Graphics2D) g.create();
    local.setStroke(new BasicStroke(lineWidth));
    local.setColor(lineColor);
    for (int i = 0; i<numberOfElements; i++) {
      local.draw(new Line2D.Double(panel.toPixelX(pointX[i]), panel.toPixelY(pointY[i]),
        panel.toPixelX(pointX[i]+deltaX[i]), panel.toPixelY(pointY[i]+deltaY[i])));
    }
    local.dispose();
  }
}
