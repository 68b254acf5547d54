/*
 * Stand-in for the OSP library's solver engines, written from this model's calls alone.
 */
package org.opensourcephysics.numerics.ode_solvers;

/**
 * One integration method: the step that InterpolatorEventSolver drives. Engines are made by
 * reflection, with their no-argument constructor.
 */
public interface SolverEngine {

  /**
   * Advances state in place by one step of at most size and returns the length of the step taken.
   * An embedded method takes a shorter step where its error estimate exceeds the tolerances.
   */
  double step(EjsS_ODE ode, double[] state, double size, double absoluteTolerance, double relativeTolerance);

  /** The step size to try next: the one taken for a fixed-step method, the adapted one otherwise. */
  double nextStepSize();
}
