/*
 * Stand-in for the EJS library's EjsControl, written from this model's calls alone.
 */
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * A view: named variables, the targets whose methods the elements call, and the named elements.
 * The subclass copies the variables from the model (propagateValues) and back (read).
 */
public abstract class EjsControl {
  private static int defaultScreen = -1;
  private final Simulation simulation;
  private final String replaceName;
  private final Map<String,Object> variables = new HashMap<String,Object>();
  private final Map<String,Object> targets = new HashMap<String,Object>();
  private final Map<String,ControlElement> elements = new LinkedHashMap<String,ControlElement>();
  private final Set<String> listened = new HashSet<String>();
  private boolean updateSimulation = true;

  /**
   * The window named replaceName never opens by itself: its content is for the caller, whose frame
   * (replaceFrame) then holds the dialogs too.
   */
  public EjsControl(Simulation simulation, String replaceName, Frame replaceFrame) {
    this.simulation = simulation;
    this.replaceName = replaceName;
  }

  /** Copies the variable of that name from the view into the model. */
  public abstract void read(String name);

  /** Copies every variable from the model into the view. */
  public abstract void propagateValues();

  /** Keeps propagateValues from changing the variable until it is read again. */
  public abstract void blockVariable(String name);

  /** Puts the windows on screen n, when there is one. */
  public static void setDefaultScreen(int screen) {
    defaultScreen = screen;
  }

  /** The bounds of the default screen, or null. */
  public static Rectangle getDefaultScreenBounds() {
    GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    return defaultScreen>=0 && defaultScreen<screens.length ? screens[defaultScreen].getDefaultConfiguration().getBounds() : null;
  }

  public void addTarget(String name, Object target) {
    targets.put(name, target);
  }

  /** The view reads the variable into the model when the user changes it. */
  public void addListener(String name) {
    listened.add(name);
  }

  public void setValue(String name, boolean value) {
    variables.put(name, value);
  }

  public void setValue(String name, double value) {
    variables.put(name, value);
  }

  public void setValue(String name, String value) {
    variables.put(name, value);
  }

  public void setValue(String name, double[] value) {
    variables.put(name, value);
  }

  public double getDouble(String name) {
    return ((Number) variables.get(name)).doubleValue();
  }

  public String getString(String name) {
    return (String) variables.get(name);
  }

  public boolean getBoolean(String name) {
    return (Boolean) variables.get(name);
  }

  public Value getValue(String name) {
    return new Value(variables.get(name));
  }

  /** A variable's value. */
  public static class Value {
    private final Object object;

    Value(Object object) {
      this.object = object;
    }

    public Object getObject() {
      return object;
    }
  }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    elements.put(name, element);
    if (name.equals(replaceName)) ((ControlWindow) element).capture();
    return element;
  }

  public ControlElement getElement(String name) {
    return elements.get(name);
  }

  public ControlElement getConfigurableElement(String name) {
    return elements.get(name);
  }

  /** The Swing component of the element; for a window, its content pane. */
  public Component getComponent(String name) {
    return elements.get(name).getComponent();
  }

  public void initialize() {
    clearData();
  }

  public void reset() {
    clearData();
  }

  public void clearData() {
    for (ControlElement element : elements.values()) element.clearData();
  }

  /** Copies the variables from the model, then brings every element up to date. */
  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.update();
  }

  /** While false, a user's change reaches no model and no action. */
  public void setUpdateSimulation(boolean update) {
    updateSimulation = update;
  }

  /** ResourceLoader also searches the user's code base. */
  public void setUserCodebase(URL codebase) {
    ResourceLoader.addSearchPath(codebase.toString());
  }

  /** This view has no elements menu. */
  public void addElementsMenuEntries() { }

  boolean hasVariable(String name) {
    return variables.containsKey(name);
  }

  /** The value of a variable, or of a method call "target.method()" ("method()" on the simulation). */
  Object evaluate(String expression) {
    if (!expression.endsWith("()")) return variables.get(expression);
    int dot = expression.indexOf('.');
    Object target = dot<0 ? simulation : targets.get(expression.substring(0, dot));
    try {
      return target.getClass().getMethod(expression.substring(dot+1, expression.length()-2)).invoke(target);
    } catch (ReflectiveOperationException exception) {
      throw new IllegalStateException("Calling "+expression, exception);
    }
  }

  void userChange(ControlElement element, String variable, Object value, String... actions) {
    if (variable!=null) variables.put(variable, value);
    if (!updateSimulation) return;
    if (listened.contains(variable)) read(variable);
    for (String action : actions) {
      if (element.getProperty(action)!=null) evaluate(element.getProperty(action));
    }
    if (element.getProperty("_ejs_SecondAction_")!=null) evaluate(element.getProperty("_ejs_SecondAction_"));
  }

  /** Ends the simulation, and the program too unless in launcher mode or under EJS. */
  void exitSimulation() {
    simulation.onExit();
    if (!OSPRuntime.isLauncherMode() && !simulation.isUnderEjs()) System.exit(0);
  }
}
