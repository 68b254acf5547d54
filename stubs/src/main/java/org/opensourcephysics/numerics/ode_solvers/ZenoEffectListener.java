/*
 * Stand-in for the OSP library's ZenoEffectListener, written from this model's calls alone.
 */
package org.opensourcephysics.numerics.ode_solvers;

/**
 * Told when an event fires again and again without time going on.
 */
public interface ZenoEffectListener {

  /** Called with the state at the event; true lets the integration go on past it. */
  boolean zenoEffectAction(Object source, double[] state);
}
