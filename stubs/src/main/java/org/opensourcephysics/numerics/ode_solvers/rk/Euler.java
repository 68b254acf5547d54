/*
 * Stand-in for the OSP library's Euler engine, written from this model's calls alone.
 */
package org.opensourcephysics.numerics.ode_solvers.rk;

/**
 * Euler's method, at a fixed step.
 */
public class Euler extends ExplicitRungeKutta {

  public Euler() {
    super(new double[][] {{}}, new double[] {1});
  }
}
