/*
 * Stand-in for the EJS library's view elements, written from this model's calls alone.
 */
package org.colos.ejs.library.control;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.ImageIcon;

import org.opensourcephysics.tools.ResourceLoader;

/**
 * The base of every view element. A property follows a variable ("%name%", or a bare variable
 * name for the number, boolean and array properties) or a method of a target
 * ("%_model._method()%"), evaluated at every update; any other value is a constant.
 */
public abstract class ControlElement {
  private static final Set<String> VALUE_PROPERTIES = Set.of("variable", "x", "y", "sizeX", "sizeY",
    "minimumX", "maximumX", "minimumY", "maximumY", "minimum", "maximum", "visible", "enabled", "selected");
  protected EjsControl control;
  private final Map<String,String> properties = new HashMap<String,String>();
  private final Map<String,String> bindings = new LinkedHashMap<String,String>();

  /** The Swing component or the drawable that the element shows. */
  public abstract Object getObject();

  /** Gives the element's object the value of a property. */
  protected abstract void apply(String name, Object value);

  public ControlElement setProperty(String name, String value) {
    properties.put(name, value);
    bindings.remove(name);
    if (name.equals("parent")) control.getElement(value).add(this);
    String bound = null;
    if (value.length()>2 && value.startsWith("%") && value.endsWith("%")) bound = value.substring(1, value.length()-1);
    else if (VALUE_PROPERTIES.contains(name) && control.hasVariable(value)) bound = value;
    if (bound!=null) bindings.put(name, bound);
    apply(name, bound==null ? value : control.evaluate(bound));
    return this;
  }

  public String getProperty(String name) {
    return properties.get(name);
  }

  /** The variable or method that a property follows, or null. */
  protected String getBinding(String name) {
    return bindings.get(name);
  }

  /** Brings every bound property up to date. */
  protected void update() {
    for (Map.Entry<String,String> binding : bindings.entrySet()) apply(binding.getKey(), control.evaluate(binding.getValue()));
  }

  /** Adds a child element (containers and drawing panels take children). */
  protected void add(ControlElement child) { }

  /** Empties the data gathered (traces). */
  protected void clearData() { }

  /** The Swing component of the element, or null. */
  public Component getComponent() {
    return getObject() instanceof Component ? (Component) getObject() : null;
  }

  /** The user changed the element's variable (null for none): tells the model and runs the actions named. */
  protected void userChange(String variable, Object value, String... actions) {
    control.userChange(this, variable, value, actions);
  }

  /** The user closed the main window. */
  protected void exitSimulation() {
    control.exitSimulation();
  }

  protected static double toDouble(Object value) {
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim());
  }

  protected static boolean toBoolean(Object value) {
    return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString().trim());
  }

  /** "657,598" gives {657, 598}. */
  protected static int[] toInts(Object value) {
    String[] parts = value.toString().split(",");
    int[] numbers = new int[parts.length];
    for (int i = 0; i<parts.length; i++) numbers[i] = Integer.parseInt(parts[i].trim());
    return numbers;
  }

  /** "BLUE", "DARKGRAY", "green", "139,69,19" or "160,160,160,255". */
  protected static Color toColor(Object value) {
    String text = value.toString().trim();
    if (text.contains(",")) {
      int[] c = toInts(text);
      return new Color(c[0], c[1], c[2], c.length>3 ? c[3] : 255);
    }
    try {
      return (Color) Color.class.getField(text.toUpperCase().replace("DARK", "DARK_").replace("LIGHT", "LIGHT_")).get(null);
    } catch (ReflectiveOperationException exception) {
      throw new IllegalArgumentException("Unknown colour "+text);
    }
  }

  /** "Arial,ITALIC|BOLD,14". */
  protected static Font toFont(Object value) {
    String[] parts = value.toString().split(",");
    int style = (parts[1].contains("BOLD") ? Font.BOLD : 0)|(parts[1].contains("ITALIC") ? Font.ITALIC : 0);
    return new Font(parts[0].trim(), style, Integer.parseInt(parts[2].trim()));
  }

  /** The image at a path that ResourceLoader resolves, or null. */
  protected static ImageIcon toIcon(Object value) {
    URL url = ResourceLoader.getURL(value.toString());
    return url==null ? null : new ImageIcon(url);
  }
}
