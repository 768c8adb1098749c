/*
 * Holds a horizontal bias and turns it into a pixel offset, mirrored for right-to-left layout;
 * equality and hashing use only the float bias.
 */
package unnamed;

public final class HorizontalBias {
  public final float bias;

  public HorizontalBias(float bias) {
    this.bias = bias;
  }

  /**
   * The offset is (1 + bias) / 2 of (start - space), with bias negated when layoutDirection isn't
   * Ltr. For example, space 100, start 300 and bias 0.5 give 100 * 1.5 = 150 for Ltr or 100 * 0.5
   * = 50 otherwise. Bias -1 gives 0 and bias 1 gives 200 (Ltr).
   */
  public final int computeOffset(int space, int start, LayoutDir layoutDirection) {
    float totalSize = (float) (start - space);

    float dir;
    if (layoutDirection == LayoutDir.Ltr) {
      dir = this.bias;
    } else {
      dir = this.bias * -1.0F;
    }

    float halfTotal = totalSize / 2.0F;
    float decided = (1.0F + dir) * halfTotal;

    return Math.round(decided);
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof HorizontalBias)) {
      return false;
    }

    // Float.compare counts NaN equal to NaN and keeps 0.0 and -0.0 apart, matching Float.hashCode.
    return Float.compare(this.bias, ((HorizontalBias) other).bias) == 0;
  }

  @Override
  public final int hashCode() {
    return Float.hashCode(this.bias);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Horizontal(bias=");
    sb.append(this.bias);
    sb.append(')');
    return sb.toString();
  }
}
