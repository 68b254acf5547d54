/*
 * Stand-in for the OSP library's RK4 engine, written from this model's calls alone.
 */
package org.opensourcephysics.numerics.ode_solvers.rk;

/**
 * The classical fourth order Runge-Kutta method, at a fixed step.
 */
public class RK4 extends ExplicitRungeKutta {

  public RK4() {
    super(new double[][] {{}, {0.5}, {0, 0.5}, {0, 0, 1}}, new double[] {1/6.0, 1/3.0, 1/3.0, 1/6.0});
  }
}
