/*
 * Key that compares by owner and payload content, not by the id passed to the base class. equals
 * also requires exactly the same class, so subclass instances never match.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class OwnedPayload extends BaseKey {

  public String owner;
  public byte[] payload;

  public OwnedPayload(String id) {
    super(id);
  }

  @Override
  public boolean equals(Object o) {
  if (this == o) {
          return true;
      }
      if (o != null) {
          Class cls = o.getClass();
          if (OwnedPayload.class == cls) {
              OwnedPayload ownedPayload = (OwnedPayload) o;
              if (Objects.equals(owner, ownedPayload.owner) && Arrays.equals(this.payload, ownedPayload.payload)) {
                  return true;
              }
          }
      }
      return false;
  }

  @Override
  public int hashCode() {
    String str = owner;
    // 527 is 17 * 31 folded into the first step. With owner and payload both null, the hash is 527
    // * 31 = 16337.
    return ((str != null ? str.hashCode() : 0) + 527) * 31 + Arrays.hashCode(payload);
  }

  @Override
  public String toString() {
    return id + ": owner=" + owner;
  }

}
