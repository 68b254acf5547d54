/*
 * Stand-in for the OSP library's EulerRichardson engine, written from this model's calls alone.
 */
package org.opensourcephysics.numerics.ode_solvers.rk;

/**
 * The Euler-Richardson (midpoint) method, at a fixed step.
 */
public class EulerRichardson extends ExplicitRungeKutta {

  public EulerRichardson() {
    super(new double[][] {{}, {0.5}}, new double[] {0, 1});
  }
}
