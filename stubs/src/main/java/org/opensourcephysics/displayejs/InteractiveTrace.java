/*
 * Stand-in for the OSP library's InteractiveTrace, written from this model's calls alone.
 */
package org.opensourcephysics.displayejs;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.Element;

/**
 * The points that (x, y) has taken, joined when connected; with norepeat, a point equal to the
 * last one is not added again.
 */
public class InteractiveTrace extends Element {
  public boolean connected, norepeat;
  private final List<Point2D.Double> points = new ArrayList<Point2D.Double>();

  /** Adds (x, y) to the trace. */
  public void addPoint() {
    Point2D.Double point = new Point2D.Double(x, y);
    if (!(norepeat && !points.isEmpty() && points.get(points.size()-1).equals(point))) points.add(point);
  }

  public void clear() {
    points.clear();
  }

  public List<Point2D.Double> getPoints() {
    return points;
  }

  @Override
  public double[] getRangeY() {
    if (points.isEmpty()) return null;
    double[] range = {Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY};
    for (Point2D.Double point : points) {
      range[0] = Math.min(range[0], point.y);
      range[1] = Math.max(range[1], point.y);
    }
    return range;
  }

  public void draw(Graphics2D g, DrawingPanel2D panel) {
    Graphics2D local = (Graphics2D) g.create();
    local.setStroke(new BasicStroke(lineWidth));
    local.setColor(lineColor);
    Point2D.Double previous = null;
    for (Point2D.Double point : points) {
      double px = panel.toPixelX(point.x), py = panel.toPixelY(point.y);
      if (connected && previous!=null) local.draw(new Line2D.Double(panel.toPixelX(previous.x), panel.toPixelY(previous.y), px, py));
      else local.fill(new Ellipse2D.Double(px-1.5, py-1.5, 3, 3));
      previous = point;
    }
    local.dispose();
  }
}
