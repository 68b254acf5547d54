/*
 * Stand-in for the OSP library's ElementText, written from this model's calls alone.
 */
package org.opensourcephysics.drawing2d;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * A text in a font and the line colour; its box is the text's own.
 */
public class ElementText extends Element {
  public String text = "";
  public Font font;

  public void draw(Graphics2D g, DrawingPanel2D panel) {
    Graphics2D local = at(g, panel);
    if (font!=null) local.setFont(font);
    FontMetrics metrics = local.getFontMetrics();
    Rectangle2D box = box(metrics.stringWidth(text), metrics.getAscent()+metrics.getDescent());
    local.setColor(lineColor);
    local.drawString(text, (float) box.getX(), (float) box.getY()+metrics.getAscent());
    local.dispose();
  }
}
