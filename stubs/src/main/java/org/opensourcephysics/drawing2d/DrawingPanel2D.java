/*
 * Stand-in for the OSP library's DrawingPanel2D, written from this model's calls alone.
 */
package org.opensourcephysics.drawing2d;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * A panel that draws its elements, in the order added, between world limits. With square, both
 * axes keep one scale and the limits widen to fill the panel; with autoscaleY, the y limits
 * widen to hold the elements' data.
 */
public class DrawingPanel2D extends JPanel {
  public double minimumX = -1, maximumX = 1, minimumY = -1, maximumY = 1;
  public boolean autoscaleY, square, aliasing;
  private final List<Element> elements = new ArrayList<Element>();
  /** The limits as drawn, and the pixels per world unit. */
  protected double left, right, bottom, top, scaleX = 1, scaleY = 1;

  public DrawingPanel2D() {
    setPreferredSize(new Dimension(300, 300));
  }

  public void addElement(Element element) {
    elements.add(element);
  }

  /** The room kept around the drawing area (for axes). */
  protected Insets getMargins() {
    return new Insets(0, 0, 0, 0);
  }

  public double getScaleX() {
    return scaleX;
  }

  public double getScaleY() {
    return scaleY;
  }

  public double toPixelX(double x) {
    return getMargins().left+(x-left)*scaleX;
  }

  public double toPixelY(double y) {
    return getMargins().top+(top-y)*scaleY;
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g;
    if (aliasing) g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    Insets margins = getMargins();
    int width = getWidth()-margins.left-margins.right, height = getHeight()-margins.top-margins.bottom;
    left = minimumX;
    right = maximumX;
    bottom = minimumY;
    top = maximumY;
    if (autoscaleY) {
      for (Element element : elements) {
        double[] range = element.getRangeY();
        if (range==null) continue;
        bottom = Math.min(bottom, range[0]);
        top = Math.max(top, range[1]);
      }
    }
    scaleX = width/(right-left);
    scaleY = height/(top-bottom);
    if (square && scaleX>scaleY) {
      double widen = (width/scaleY-(right-left))/2;
      left -= widen;
      right += widen;
      scaleX = scaleY;
    } else if (square) {
      double widen = (height/scaleX-(top-bottom))/2;
      bottom -= widen;
      top += widen;
      scaleY = scaleX;
    }
    Graphics2D area = (Graphics2D) g2.create(margins.left, margins.top, width, height);
    area.translate(-margins.left, -margins.top);
    for (Element element : elements) {
      if (element.visible) element.draw(area, this);
    }
    area.dispose();
  }
}
