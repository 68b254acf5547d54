/*
 * Stand-in for the OSP library's BogackiShampine23 engine, written from this model's calls alone.
 */
package org.opensourcephysics.numerics.ode_solvers.rk;

/**
 * The Bogacki-Shampine 3(2) pair, carrying on with its third order result.
 */
public class BogackiShampine23 extends ExplicitRungeKutta {

  private static final double[] B3 = {2/9.0, 1/3.0, 4/9.0, 0};

  public BogackiShampine23() {
    super(new double[][] {{}, {1/2.0}, {0, 3/4.0}, B3}, B3, minus(B3, new double[] {7/24.0, 1/4.0, 1/3.0, 1/8.0}), 2);
  }
}
