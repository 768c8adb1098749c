/*
 * A key that is equal to another exactly when the two int values match.
 */
package unnamed;

public final class IntValueKey extends BundleFactory {

  public int value;

  @Override
  public final boolean equals(Object obj) {
    return obj instanceof IntValueKey && ((IntValueKey)obj).value == this.value;
  }

  @Override
  public final int hashCode() {
    // The hash depends only on the value, so equal keys always hash alike.
    return this.value * 31;
  }
}
