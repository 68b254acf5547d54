/*
 * Stand-in for the OSP library's 2D drawables, written from this model's calls alone.
 */
package org.opensourcephysics.drawing2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * A drawable of a DrawingPanel2D, placed in world units: (x, y) is the point of it that
 * "elementposition" names (the centre, NORTH, SOUTH_WEST, ...), its size is (sizeX, sizeY), in
 * pixels where pixelSize holds, and a transformation turns it about (x, y).
 */
public abstract class Element {
  public double x, y, sizeX = 1, sizeY = 1;
  public boolean visible = true, pixelSize;
  public Color lineColor = Color.BLACK, fillColor = Color.BLUE;
  public float lineWidth = 1;
  private double fractionLeft = 0.5, fractionBelow = 0.5, rotation;

  /** Draws the element, in the panel's pixels. */
  public abstract void draw(Graphics2D g, DrawingPanel2D panel);

  /** The lowest and highest y of the element's data, for an autoscaled panel, or null. */
  public double[] getRangeY() {
    return null;
  }

  /** "NORTH", "SOUTH_WEST", ...: the point of the element at (x, y); the centre when empty. */
  public void setPosition(String position) {
    fractionLeft = position.contains("WEST") ? 0 : position.contains("EAST") ? 1 : 0.5;
    fractionBelow = position.contains("SOUTH") ? 0 : position.contains("NORTH") ? 1 : 0.5;
  }

  /** "ro:90d": a turn about (x, y), in degrees (with the d) or radians. */
  public void setTransformation(String transformation) {
    String angle = transformation.substring(transformation.indexOf(':')+1);
    rotation = angle.endsWith("d") ? Math.toRadians(Double.parseDouble(angle.substring(0, angle.length()-1))) : Double.parseDouble(angle);
  }

  /** A copy of g with its origin at (x, y), turned, with the line width set. */
  protected Graphics2D at(Graphics2D g, DrawingPanel2D panel) {
    Graphics2D local = (Graphics2D) g.create();
    local.translate(panel.toPixelX(x), panel.toPixelY(y));
    local.rotate(-rotation);
    local.setStroke(new BasicStroke(lineWidth));
    return local;
  }

  /** The element's size in pixels: {width, height}, height upwards. */
  protected double[] pixels(DrawingPanel2D panel) {
    return pixelSize ? new double[] {sizeX, sizeY} : new double[] {sizeX*panel.getScaleX(), sizeY*panel.getScaleY()};
  }

  /** The box of a width and height (in pixels) about the origin of at(), as elementposition places it. */
  protected Rectangle2D box(double width, double height) {
    double left = -fractionLeft*width, top = -(1-fractionBelow)*height;
    return new Rectangle2D.Double(Math.min(left, left+width), Math.min(top, top+height), Math.abs(width), Math.abs(height));
  }
}
