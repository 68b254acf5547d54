/*
 * Stand-in for the EJS library's LauncherApplet, written from this model's calls alone.
 */
package org.colos.ejs.library;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;

/**
 * An applet that shows a simulation: the window it captures shows inside it.
 */
@SuppressWarnings({"deprecation", "removal"})
public abstract class LauncherApplet extends JApplet {
  public Model _model;
  public Simulation _simulation;
  public View _view;

  /** The Frame that holds the applet, or null. */
  public Frame getParentFrame() {
    return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this);
  }

  /** Puts the view's window of that name into the applet; the window itself never shows again. */
  public void captureWindow(Model model, String name) {
    EjsControl view = (EjsControl) model._getView();
    ((ControlWindow) view.getElement(name)).capture();
    getContentPane().add(view.getComponent(name), BorderLayout.CENTER);
  }

  public abstract void _reset();

  public abstract void _initialize();
}
