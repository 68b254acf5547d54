/*
 * Stand-in for the OSP library's VelocityVerletSavvy, written from this model's calls alone.
 */
package org.opensourcephysics.numerics.ode_solvers.symplectic;

/**
 * An ODE that tells VelocityVerlet whether its accelerations depend on the velocities.
 */
public interface VelocityVerletSavvy {

  boolean isAccelerationIndependentOfVelocity();
}
