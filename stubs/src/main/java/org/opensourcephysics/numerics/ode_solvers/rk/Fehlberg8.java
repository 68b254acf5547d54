/*
 * Stand-in for the OSP library's Fehlberg8 engine, written from this model's calls alone.
 */
package org.opensourcephysics.numerics.ode_solvers.rk;

/**
 * The Fehlberg 7(8) pair, carrying on with its eighth order result.
 */
public class Fehlberg8 extends ExplicitRungeKutta {

  public Fehlberg8() {
    super(Fehlberg78.A, Fehlberg78.B8, minus(Fehlberg78.B8, Fehlberg78.B7), 7);
  }
}
