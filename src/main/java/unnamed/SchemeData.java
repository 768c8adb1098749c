/*
 * Parcelable value made of a UUID, an optional MIME type, normalized data text and optional key
 * bytes. equals compares all four, with key bytes compared by content, and hashCode caches the
 * matching hash. writeToParcel writes the fields in a fixed order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

public final class SchemeData implements Parcelable {

  public static final Parcelable.Creator<SchemeData> CREATOR =
      new ParcelCreator2(10);

  public UUID uuid;

  public String mimeType;

  public String data;

  /**
   * uuid and data must be non-null. mimeType and keyData may be null.
   */
  public SchemeData(UUID uuid, String mimeType, String data, byte[] keyData) {
    uuid.getClass();
    this.uuid = uuid;
    this.mimeType = mimeType;
    data.getClass();
    this.data = TextNormalizer.normalize(data);
    // The caller's array is stored as is, so later changes to it change this object's equality and
    // parcel output.
    this.keyData = keyData;
  }

  public byte[] keyData;

  public SchemeData() {}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof SchemeData)) {
      return false;
    }
    if (obj == this) {
      return true;
    }
    SchemeData that = (SchemeData) obj;
    // keyData is compared with Arrays.equals, by contents, not by reference.
    return Objects.equals(mimeType, that.mimeType)
        && Objects.equals(data, that.data)
        && Objects.equals(uuid, that.uuid)
        && Arrays.equals(keyData, that.keyData);
  }

  // Cached hash code; 0 means it has not been computed yet.
  public int cachedHash;

  @Override
  public int hashCode() {
    // A computed hash of exactly 0 is never remembered, so it is recomputed on each call, with the
    // same result.
    if (cachedHash == 0) {
      int result = uuid.hashCode() * 31;
      result = (result + (mimeType == null ? 0 : mimeType.hashCode())) * 31;
      result = HashHelper.combine(data, result, 31);
      cachedHash = Arrays.hashCode(keyData) + result;
    }
    return cachedHash;
  }

  // Parcelable implementation.

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The UUID is written as two longs, most significant first, then mimeType, data and keyData.
    // The creator must read them back in this order.
    dest.writeLong(uuid.getMostSignificantBits());
    dest.writeLong(uuid.getLeastSignificantBits());
    dest.writeString(mimeType);
    dest.writeString(data);
    dest.writeByteArray(keyData);
  }


}
