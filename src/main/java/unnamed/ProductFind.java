/*
 * Value object describing a product: its Bluetooth address, name, connection state, last-connected
 * time, location, URL and default image id. toString, hashCode and equals work like a Kotlin data
 * class and cover all nine fields. Seven fields are fixed at construction. productImage and
 * loadingLocation stay mutable, starting as null and false, and both take part in hashCode and
 * equals, so changing either one changes the object's hash and its equality.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apple.vienna.mapkit.LatLng;
import kotlin.jvm.internal.Intrinsics;

public final class ProductFind {
   public final String bluetoothAddress;
   public final String productName;
   public final ConnectionState productStatus;
   public final long productLastTimeConnected;
   @Nullable
   public final LatLng productLocal;
   @Nullable
   public final Object productUrl;
   public final int defaultImageId;
   @Nullable
   public Bitmap productImage;
   public boolean loadingLocation;

   public ProductFind(@NonNull String bluetoothAddress, String productName, ConnectionState productStatus, long productLastTimeConnected, @Nullable LatLng productLocal, @Nullable Object productUrl, int defaultImageId) {
      this.bluetoothAddress = bluetoothAddress;
      this.productName = productName;
      this.productStatus = productStatus;
      this.productLastTimeConnected = productLastTimeConnected;
      this.productLocal = productLocal;
      this.productUrl = productUrl;
      this.defaultImageId = defaultImageId;
      this.productImage = null;
      this.loadingLocation = false;
   }

   @NonNull
   @Override
   public String toString() {
      return "ProductFind(bluetoothAddress=" + this.bluetoothAddress + ", productName=" + this.productName + ", productStatus=" + this.productStatus + ", productLastTimeConnected=" + this.productLastTimeConnected + ", productLocal=" + this.productLocal + ", productUrl=" + this.productUrl + ", defaultImageId=" + this.defaultImageId + ", productImage=" + this.productImage + ", loadingLocation=" + this.loadingLocation + ")";
   }

   @Override
   public int hashCode() {
      // Uses a 31-multiplier chain: each step adds a field's hash, or 0 for null, then multiplies
      // by 31. bluetoothAddress is dereferenced directly, so it must be non-null here.
      int result = this.bluetoothAddress.hashCode() * 31;
      result = (result + (this.productName == null ? 0 : this.productName.hashCode())) * 31;
      result = (result + (this.productStatus == null ? 0 : this.productStatus.hashCode())) * 31;
      // Primitive fields go through the StringUtils helpers, which are given the running hash and
      // the factor 31, instead of the inline add-and-multiply.
      result = StringUtils.mixLong(this.productLastTimeConnected, result, 31);
      int localHash;
      if (this.productLocal == null) {
         localHash = 0;
      } else {
         localHash = this.productLocal.hashCode();
      }

      result = (result + localHash) * 31;
      int urlHash;
      if (this.productUrl == null) {
         urlHash = 0;
      } else {
         urlHash = this.productUrl.hashCode();
      }

      result = (result + urlHash) * 31;
      result = StringUtils.mixInt(this.defaultImageId, result, 31);
      int imageHash;
      if (this.productImage == null) {
         imageHash = 0;
      } else {
         imageHash = this.productImage.hashCode();
      }

      // loadingLocation is added last, with no trailing multiply. With r the running hash, the
      // result is (r + imageHash) * 31 + 1231 when loadingLocation is true and + 1237 when it is
      // false.
      return Boolean.hashCode(this.loadingLocation) + (result + imageHash) * 31;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      // The same reference skips every field check and returns true.
      if (this != other) {
         if (!(other instanceof ProductFind)) {
            return false;
         }

         ProductFind that = (ProductFind)other;
         // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
         if (!Intrinsics.areEqual(this.bluetoothAddress, that.bluetoothAddress)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.productName, that.productName)) {
            return false;
         }

         // Status is compared by reference, not through equals.
         if (this.productStatus != that.productStatus) {
            return false;
         }

         boolean sameTime;
         if (this.productLastTimeConnected == that.productLastTimeConnected) {
            sameTime = true;
         } else {
            sameTime = false;
         }

         if (!sameTime) {
            return false;
         }

         if (!Intrinsics.areEqual(this.productLocal, that.productLocal)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.productUrl, that.productUrl)) {
            return false;
         }

         if (this.defaultImageId != that.defaultImageId) {
            return false;
         }

         // The image is part of equality, so setting productImage after construction can make two
         // otherwise identical entries unequal.
         if (!Intrinsics.areEqual(this.productImage, that.productImage)) {
            return false;
         }

         if (this.loadingLocation != that.loadingLocation) {
            return false;
         }
      }

      return true;
   }
}
