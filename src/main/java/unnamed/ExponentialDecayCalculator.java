/*
 * Computes a fling's travel distance and duration from its start velocity, using a friction scaled
 * by velocityScale.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class ExponentialDecayCalculator {

  public float friction;

  public float velocityScale;

  public ExponentialDecayCalculator() {}

  /**
   * Returns ln(|v| × 0.35 / (friction × velocityScale)): at a velocity of 1000 with a scaled
   * friction of 35, this is ln 10, about 2.303. A zero velocity gives negative infinity.
   */
  public double logDecayTime(float startVelocity) {
    float[] tables = DecayTables.values;
    float scaledFriction = this.friction * this.velocityScale;
    float velocityFactor = 0.35F;
    return Math.log((double)(Math.abs(startVelocity) * velocityFactor) / (double)scaledFriction);
  }

  public CurvePoint computeDecay(float startVelocity) {
    double logTime = logDecayTime(startVelocity);
    double expA = FrictionConstants.FRICTION_EXPONENT / (FrictionConstants.FRICTION_EXPONENT - 1.0);
    double scaledFriction = this.friction * this.velocityScale;
    // The distance is the scaled friction times e raised to the log time multiplied by
    // FRICTION_EXPONENT / (FRICTION_EXPONENT − 1).
    float distance = (float) (Math.exp(expA * logTime) * scaledFriction);

    // The duration is e^(logTime / (FRICTION_EXPONENT − 1)) in seconds, converted to whole
    // milliseconds by truncation.
    long time = (long) (Math.exp(logTime / (FrictionConstants.FRICTION_EXPONENT - 1.0)) * 1000.0);

    CurvePoint point = new CurvePoint();
    point.velocity = startVelocity;
    point.distance = distance;
    point.durationMillis = time;

    // Orders the field writes before the point object is returned to other threads.
    VarHandle.storeStoreFence();
    return point;
  }

  public ExponentialDecayCalculator(int i) {}
}
