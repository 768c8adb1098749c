/*
 * Key made of up to three classes, with value equality and a matching hash for use in hash-based
 * maps. first and second are required, while third may be null.
 */
package unnamed;

public final class MultiClassKey {
  public Class first;
  public Class second;
  public Class third;

  public MultiClassKey(Class first, Class second, Class third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  /**
   * Leaves every field null. first and second must be set before equals or hashCode, which call
   * methods on them.
   */
  public MultiClassKey() {
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (other != null && MultiClassKey.class == other.getClass()) {
      MultiClassKey that = (MultiClassKey) other;
      if (!this.first.equals(that.first)) {
        return false;
      } else if (!this.second.equals(that.second)) {
        return false;
      } else {
        // third goes through Equality.areEqual, consistent with hashCode counting a null third as
        // 0.
        if (!Equality.areEqual(this.third, that.third)) {
          return false;
        }

        return true;
      }
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    int result = this.first.hashCode();
    // With hashes a and b and a null third, the result is 31 * (31 * a + b) + 0.
    result = 31 * result + this.second.hashCode();
    result = 31 * result + (this.third != null ? this.third.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "MultiClassKey{first=" + this.first + ", second=" + this.second + "}";
  }
}
