/*
 * Parcelable bundle of string lists, an item array, a version, a label and typed lists, written in
 * a fixed field order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SearchResult implements Parcelable {
   public static final Creator<SearchResult> CREATOR = new ParcelCreator2(15);

   public ArrayList names;
   public ArrayList addresses;
   public SessionState[] items;
   public int version;
   public String label;
   public ArrayList tags;
   public ArrayList products;
   public ArrayList devices;

   @Override
   public final int describeContents() {
      return 0;
   }

   /**
    * A reader must consume fields in exactly this order; typed lists and the array are written
    * through each element's own writeToParcel.
    */
   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      dest.writeStringList(this.names);
      dest.writeStringList(this.addresses);
      dest.writeTypedArray(this.items, flags);
      dest.writeInt(this.version);
      dest.writeString(this.label);
      dest.writeStringList(this.tags);
      dest.writeTypedList(this.products);
      dest.writeTypedList(this.devices);
   }
}
