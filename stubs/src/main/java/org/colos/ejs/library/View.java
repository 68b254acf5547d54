/*
 * Stand-in for the EJS library's View, written from this model's calls alone.
 */
package org.colos.ejs.library;

import java.awt.Component;

/**
 * What the model and the runtime call on a view.
 */
public interface View {

  /** The Swing component of the element of that name; for a window, its content pane. */
  Component getComponent(String name);

  /** Empties the data that elements have gathered (the traces). */
  void clearData();

  /** Brings every element up to date with the model. */
  void update();

  void reset();

  void initialize();
}
