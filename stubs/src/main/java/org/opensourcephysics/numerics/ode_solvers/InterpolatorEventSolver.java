/*
 * Stand-in for the OSP library's InterpolatorEventSolver, written from this model's calls alone.
 */
package org.opensourcephysics.numerics.ode_solvers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Drives a SolverEngine over the state of an ODE (advanced in place, the time last). After each
 * internal step every event is looked at: where one changes sign, it is located by bisection on
 * the cubic Hermite interpolant of the step, the state is put there and the event's action runs.
 */
public class InterpolatorEventSolver {

  public enum ERROR { NO_ERROR, TOO_MANY_STEPS_ERROR, EVENT_NOT_FOUND_ERROR, NOT_FINITE_STATE_ERROR }

  /** Two firings closer in time than this are taken as a Zeno effect. */
  private static final double ZENO_TIME = 1e-10;

  private final SolverEngine engine;
  private final EjsS_ODE ode;
  private final List<StateEvent> events = new ArrayList<StateEvent>();
  private final Set<ZenoEffectListener> zenoListeners = new LinkedHashSet<ZenoEffectListener>();
  private double stepSize, internalStepSize, setInternalStepSize;
  private double absoluteTolerance, relativeTolerance;
  private int maximumInternalSteps = 10000;
  private boolean enableExceptions;
  private ERROR errorCode = ERROR.NO_ERROR;
  private String errorMessage = "";
  private double lastEventTime = Double.NaN;

  public InterpolatorEventSolver(SolverEngine engine, EjsS_ODE ode) {
    this.engine = engine;
    this.ode = ode;
  }

  public void initialize(double stepSize) {
    this.stepSize = stepSize;
    setInternalStepSize(stepSize);
    reinitialize();
  }

  /** The interpolant is always the cubic Hermite one: what false asks for. */
  public void setBestInterpolation(boolean best) { }

  /** Every run starts at the internal step size: what false asks for. */
  public void setEstimateFirstStep(boolean estimate) { }

  public void setMaximumInternalSteps(int steps) { maximumInternalSteps = steps; }

  public void removeAllEvents() { events.clear(); }

  public void addEvent(StateEvent event) { events.add(event); }

  public void addZenoEffectListener(ZenoEffectListener listener) { zenoListeners.add(listener); }

  public void setEnableExceptions(boolean enable) { enableExceptions = enable; }

  public void setTolerances(double absolute, double relative) {
    absoluteTolerance = absolute;
    relativeTolerance = relative;
  }

  public void setStepSize(double size) { stepSize = size; }

  public void setInternalStepSize(double size) { setInternalStepSize = internalStepSize = size; }

  public double getInternalStepSize() { return internalStepSize; }

  public double getIndependentVariableValue() {
    double[] state = ode.getState();
    return state[state.length-1];
  }

  public ERROR getErrorCode() { return errorCode; }

  public String getErrorMessage() { return errorMessage; }

  /** Takes the state as the model left it: the error and the last event are forgotten. */
  public void reinitialize() {
    errorCode = ERROR.NO_ERROR;
    errorMessage = "";
    lastEventTime = Double.NaN;
  }

  /** As reinitialize, and back to the internal step size that was set. */
  public void userReinitialize() {
    reinitialize();
    internalStepSize = setInternalStepSize;
  }

  /** Advances the state by the step size; returns the time advanced, less where an event ends the step. */
  public double step() { return advance(stepSize, false); }

  /** Takes one internal step; returns its length. */
  public double maxStep() { return advance(internalStepSize, true); }

  private double advance(double length, boolean single) {
    errorCode = ERROR.NO_ERROR;
    errorMessage = "";
    double[] state = ode.getState();
    int n = state.length;
    double done = 0;
    for (int count = 1; length-done > 1e-9*length; count++) {
      if (count > maximumInternalSteps) {
        return fail(ERROR.TOO_MANY_STEPS_ERROR, "More than "+maximumInternalSteps+" internal steps in one step at t = "+state[n-1], done);
      }
      double[] start = state.clone();
      double size = Math.min(internalStepSize, length-done);
      double taken = engine.step(ode, state, size, absoluteTolerance, relativeTolerance);
      if (size==internalStepSize || taken<size) internalStepSize = engine.nextStepSize();
      for (double value : state) {
        if (!Double.isFinite(value)) return fail(ERROR.NOT_FINITE_STATE_ERROR, "The state is no longer finite after t = "+start[n-1], done);
      }
      StateEvent first = null;
      double firstAt = 2;
      double[] startRate = null, endRate = null;
      for (StateEvent event : events) {
        double before = event.evaluate(start), after = event.evaluate(state);
        if (before==0 || Math.signum(before)==Math.signum(after)) continue;
        if (startRate==null) {
          startRate = rate(start);
          endRate = rate(state);
        }
        double at = bisect(event, before, start, startRate, state, endRate, taken);
        if (at<0) {
          return fail(ERROR.EVENT_NOT_FOUND_ERROR, "The event "+event+" was not located in "+event.getMaxIterations()+" iterations after t = "+start[n-1], done);
        }
        if (at<firstAt) {
          first = event;
          firstAt = at;
        }
      }
      if (first==null) {
        done += taken;
      } else {
        System.arraycopy(interpolate(start, startRate, state, endRate, taken, firstAt), 0, state, 0, n);
        done += firstAt*taken;
        boolean stop = false;
        if (state[n-1]-lastEventTime<ZENO_TIME && !zenoListeners.isEmpty()) {
          for (ZenoEffectListener listener : zenoListeners) stop |= !listener.zenoEffectAction(this, state);
        } else {
          stop = first.action();
        }
        lastEventTime = state[n-1];
        if (stop) return done;
      }
      if (single) break;
    }
    return done;
  }

  private double fail(ERROR code, String message, double done) {
    errorCode = code;
    errorMessage = message;
    if (enableExceptions) throw new IllegalStateException(message);
    return done;
  }

  private double[] rate(double[] state) {
    double[] rate = new double[state.length];
    ode.getRate(state, rate);
    return rate;
  }

  /** The fraction of the step where the event is located (past its root), or -1. */
  private double bisect(StateEvent event, double before, double[] start, double[] startRate, double[] end, double[] endRate, double h) {
    double low = 0, high = 1, valueHigh = event.evaluate(end);
    for (int i = 0; i<event.getMaxIterations(); i++) {
      if (Math.abs(valueHigh)<event.getTolerance()) return high;
      double middle = (low+high)/2, value = event.evaluate(interpolate(start, startRate, end, endRate, h, middle));
      if (Math.signum(value)==Math.signum(before)) {
        low = middle;
      } else {
        high = middle;
        valueHigh = value;
      }
    }
    return Math.abs(valueHigh)<event.getTolerance() ? high : -1;
  }

  private static double[] interpolate(double[] y0, double[] rate0, double[] y1, double[] rate1, double h, double s) {
    double h00 = (1+2*s)*(1-s)*(1-s), h10 = s*(1-s)*(1-s), h01 = s*s*(3-2*s), h11 = s*s*(s-1);
    double[] y = new double[y0.length];
    for (int i = 0; i<y.length; i++) y[i] = h00*y0[i]+h10*h*rate0[i]+h01*y1[i]+h11*h*rate1[i];
    return y;
  }
}
