/*
 * Stand-in for the OSP library's Runge-Kutta engines, written from this model's calls alone.
 */
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.opensourcephysics.numerics.ode_solvers.EjsS_ODE;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

/**
 * The one explicit Runge-Kutta engine that every method of this package feeds with its published
 * coefficients. The time is a state entry of rate 1, so the nodes c are not needed. With error
 * weights (the propagated weights less the embedded ones) the step adapts to the tolerances;
 * without them every step is the size asked for.
 */
public abstract class ExplicitRungeKutta implements SolverEngine {
  private final double[][] a;
  private final double[] b, errorWeights;
  private final double exponent;
  private double next;

  /** A fixed-step method. */
  protected ExplicitRungeKutta(double[][] a, double[] b) {
    this(a, b, null, 0);
  }

  /** An embedded pair whose error estimate is of the given order. */
  protected ExplicitRungeKutta(double[][] a, double[] b, double[] errorWeights, int errorOrder) {
    this.a = a;
    this.b = b;
    this.errorWeights = errorWeights;
    this.exponent = -1.0/(errorOrder+1);
  }

  /** The error weights of an embedded pair: the propagated weights less the other ones. */
  protected static double[] minus(double[] propagated, double[] other) {
    double[] difference = new double[propagated.length];
    for (int i = 0; i<difference.length; i++) difference[i] = propagated[i]-other[i];
    return difference;
  }

  public double step(EjsS_ODE ode, double[] state, double size, double absoluteTolerance, double relativeTolerance) {
    int n = state.length, stages = b.length;
    double[][] k = new double[stages][n];
    double[] y = new double[n];
    for (double h = size; ; ) {
      for (int i = 0; i<stages; i++) {
        for (int j = 0; j<n; j++) {
          double sum = 0;
          for (int l = 0; l<a[i].length; l++) sum += a[i][l]*k[l][j];
          y[j] = state[j]+h*sum;
        }
        ode.getRate(y, k[i]);
      }
      double factor = 1;
      if (errorWeights!=null) {
        double error = 0;
        for (int j = 0; j<n; j++) {
          double sum = 0;
          for (int i = 0; i<stages; i++) sum += errorWeights[i]*k[i][j];
          error = Math.max(error, Math.abs(h*sum)/(absoluteTolerance+relativeTolerance*Math.abs(state[j])));
        }
        factor = error>0 ? Math.min(5, 0.9*Math.pow(error, exponent)) : 5;
        if (error>1) {
          h *= Math.max(0.2, factor);
          continue;
        }
      }
      for (int j = 0; j<n; j++) {
        double sum = 0;
        for (int i = 0; i<stages; i++) sum += b[i]*k[i][j];
        state[j] += h*sum;
      }
      next = h*factor;
      return h;
    }
  }

  public double nextStepSize() {
    return next;
  }
}
