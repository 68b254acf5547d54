/*
 * Stand-in for the OSP library's Radau5 engine, written from this model's calls alone.
 */
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.opensourcephysics.numerics.ode_solvers.EjsS_ODE;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

/**
 * The 3-stage Radau IIA method (order 5) at the step size asked for. Its implicit stage equations
 * are solved by fixed-point iteration to the tolerances; where that does not converge, the step
 * is halved.
 */
public class Radau5 implements SolverEngine {
  private static final int MAXIMUM_ITERATIONS = 50;
  private static final double S6 = Math.sqrt(6);
  private static final double[][] A = {
    {(88-7*S6)/360, (296-169*S6)/1800, (-2+3*S6)/225},
    {(296+169*S6)/1800, (88+7*S6)/360, (-2-3*S6)/225},
    {(16-S6)/36, (16+S6)/36, 1/9.0}};
  private double next;

  public double step(EjsS_ODE ode, double[] state, double size, double absoluteTolerance, double relativeTolerance) {
    int n = state.length;
    double[][] rate = new double[3][n];
    double[] y = new double[n];
    for (double h = size; ; h /= 2) {
      double[][] z = new double[3][n];
      for (int iteration = 0; iteration<MAXIMUM_ITERATIONS; iteration++) {
        for (int i = 0; i<3; i++) {
          for (int j = 0; j<n; j++) y[j] = state[j]+z[i][j];
          ode.getRate(y, rate[i]);
        }
        double change = 0;
        for (int i = 0; i<3; i++) {
          for (int j = 0; j<n; j++) {
            double zij = h*(A[i][0]*rate[0][j]+A[i][1]*rate[1][j]+A[i][2]*rate[2][j]);
            change = Math.max(change, Math.abs(zij-z[i][j])/(absoluteTolerance+relativeTolerance*Math.abs(state[j])));
            z[i][j] = zij;
          }
        }
        if (!(change>1)) {
          for (int j = 0; j<n; j++) state[j] += z[2][j];
          next = h;
          return h;
        }
      }
    }
  }

  public double nextStepSize() {
    return next;
  }
}
