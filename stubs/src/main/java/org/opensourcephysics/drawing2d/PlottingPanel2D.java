/*
 * Stand-in for the OSP library's PlottingPanel2D, written from this model's calls alone.
 */
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;

/**
 * A drawing panel with axes with numbered ticks and a title; with showCoordinates, the mouse's
 * position in world units shows in the corner.
 */
public class PlottingPanel2D extends DrawingPanel2D {
  private static final DecimalFormat NUMBER = new DecimalFormat("0.###");
  public String title = "";
  public Font titleFont;
  public boolean showCoordinates;
  private String coordinates = "";

  public PlottingPanel2D() {
    setBackground(Color.WHITE);
    addMouseMotionListener(new MouseAdapter() {
      @Override
      public void mouseMoved(MouseEvent event) {
        Insets margins = getMargins();
        coordinates = "x = "+NUMBER.format(left+(event.getX()-margins.left)/scaleX)+"  y = "+NUMBER.format(top-(event.getY()-margins.top)/scaleY);
        repaint();
      }
    });
  }

  @Override
  protected Insets getMargins() {
    return new Insets(30, 50, 30, 15);
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Insets margins = getMargins();
    int x0 = margins.left, y0 = getHeight()-margins.bottom, x1 = getWidth()-margins.right, y1 = margins.top;
    g.setColor(Color.BLACK);
    g.drawRect(x0, y1, x1-x0, y0-y1);
    FontMetrics metrics = g.getFontMetrics();
    double step = tick(right-left);
    for (double x = Math.ceil(left/step)*step; x<=right+step*1e-9; x += step) {
      int px = (int) Math.round(toPixelX(x));
      String label = NUMBER.format(x);
      g.drawLine(px, y0, px, y0-4);
      g.drawString(label, px-metrics.stringWidth(label)/2, y0+metrics.getAscent()+2);
    }
    step = tick(top-bottom);
    for (double y = Math.ceil(bottom/step)*step; y<=top+step*1e-9; y += step) {
      int py = (int) Math.round(toPixelY(y));
      String label = NUMBER.format(y);
      g.drawLine(x0, py, x0+4, py);
      g.drawString(label, x0-metrics.stringWidth(label)-3, py+metrics.getAscent()/2);
    }
    if (showCoordinates) g.drawString(coordinates, 2, getHeight()-2);
    if (titleFont!=null) g.setFont(titleFont);
    g.drawString(title, (getWidth()-g.getFontMetrics().stringWidth(title))/2, margins.top-8);
  }

  /** A round spacing (1, 2 or 5 times a power of ten) giving about five ticks over the range. */
  private static double tick(double range) {
    double power = Math.pow(10, Math.floor(Math.log10(range/5))), ratio = range/5/power;
    return (ratio<1.5 ? 1 : ratio<3.5 ? 2 : 5)*power;
  }
}
