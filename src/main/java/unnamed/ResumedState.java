/*
 * Resumed state keyed only by bluetoothAddress: equality, hash and toString all use that field,
 * which must be non-null or equals and hashCode throw.
 */
package unnamed;

public final class ResumedState extends StalledBase {
  public String bluetoothAddress;

  @Override
  public final String getBluetoothAddress() {
    return bluetoothAddress;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ResumedState)) {
      return false;
    }
    ResumedState that = (ResumedState) o;
    return bluetoothAddress.equals(that.bluetoothAddress);
  }

  @Override
  public final int hashCode() {
    return bluetoothAddress.hashCode();
  }

  @Override
  public final String toString() {
    return "Resumed(bluetoothAddress=" + bluetoothAddress + ")";
  }
}
