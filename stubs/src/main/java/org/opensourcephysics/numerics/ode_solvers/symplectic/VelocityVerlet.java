/*
 * Stand-in for the OSP library's VelocityVerlet engine, written from this model's calls alone.
 */
package org.opensourcephysics.numerics.ode_solvers.symplectic;

import org.opensourcephysics.numerics.ode_solvers.EjsS_ODE;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

/**
 * Velocity Verlet at the step size asked for. The state holds pairs (position, velocity), then
 * entries of other kinds, then the time: the pairs take velocity Verlet's step, the rest the
 * trapezoidal rule. Where the accelerations may depend on the velocities (an ODE that is not
 * VelocityVerletSavvy, or says so), they are taken at velocities predicted by Euler's step.
 */
public class VelocityVerlet implements SolverEngine {
  private double next;

  public double step(EjsS_ODE ode, double[] state, double size, double absoluteTolerance, double relativeTolerance) {
    int n = state.length, pairs = (n-1)/2*2;
    boolean independent = ode instanceof VelocityVerletSavvy && ((VelocityVerletSavvy) ode).isAccelerationIndependentOfVelocity();
    double[] rate = new double[n], newRate = new double[n], predicted = new double[n];
    ode.getRate(state, rate);
    for (int i = 0; i<n; i++) predicted[i] = state[i]+size*rate[i];
    for (int i = 0; i<pairs; i += 2) {
      predicted[i] = state[i]+size*rate[i]+size*size/2*rate[i+1];
      if (independent) predicted[i+1] = state[i+1];
    }
    ode.getRate(predicted, newRate);
    for (int i = 0; i<n; i++) {
      state[i] = i<pairs && i%2==0 ? predicted[i] : state[i]+size/2*(rate[i]+newRate[i]);
    }
    next = size;
    return size;
  }

  public double nextStepSize() {
    return next;
  }
}
