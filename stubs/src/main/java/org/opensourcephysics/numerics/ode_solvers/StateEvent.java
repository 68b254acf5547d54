/*
 * Stand-in for the OSP library's StateEvent, written from this model's calls alone.
 */
package org.opensourcephysics.numerics.ode_solvers;

/**
 * An event of the state that InterpolatorEventSolver looks for after each internal step.
 */
public interface StateEvent {

  /** 2: the event fires when evaluate changes sign, either way (the type this model uses). */
  int getTypeOfEvent();

  /** 0: bisection (the method this model uses). */
  int getRootFindingMethod();

  int getMaxIterations();

  /** The event is located where |evaluate| is below this. */
  double getTolerance();

  double evaluate(double[] state);

  /** Called with the state put at the event; true ends the solver's step there. */
  boolean action();
}
