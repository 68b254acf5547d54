/*
 * Stand-in for the OSP library's EjsS_ODE, written from this model's calls alone.
 */
package org.opensourcephysics.numerics.ode_solvers;

/**
 * An ODE that the solvers advance in place: the last entry of its state is the time.
 */
public interface EjsS_ODE {

  /** The state array that the solvers advance in place; its last entry is the time. */
  double[] getState();

  /** Writes into rate the rate of change of every entry of state (1 for the time). */
  void getRate(double[] state, double[] rate);

  void initializeSolver();

  InterpolatorEventSolver getEventSolver();

  void setSolverClass(Class<?> solverClass);

  /** Chooses the engine by a loose name; returns its class name, or null for an unknown name. */
  String setSolverClass(String name);
}
