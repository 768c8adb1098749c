/*
 * One Parcelable creator shared by eight saved-state types: creatorIndex chooses which type it
 * builds and which array type newArray returns. Indexes 0 to 6 map to one type each, and any other
 * value maps to OverlaySavedState. Index 0 rebuilds a MutableStateParcelable from a value and an
 * equality policy, and index 1 yields the shared empty state. The loader-free createFromParcel
 * mirrors the loader version with a null loader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class MutableStateCreator implements Parcelable.ClassLoaderCreator {
   public final int creatorIndex;

   @Override
   public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
      // Both createFromParcel methods and newArray must use the same index mapping; for example,
      // index 4 builds WidgetSavedState and makes WidgetSavedState arrays.
      switch(this.creatorIndex){
         case 0:
            return readMutableState(parcel, loader);
         case 1:
         {
            EmptySavedState state;
            // Index 1 accepts only a null super state and returns the shared EMPTY_STATE. A
            // non-null one goes to ThrowingHelper.fail, and null is returned if that call returns.
            if (parcel.readParcelable(loader) == null) {
               state = BaseSavedState.EMPTY_STATE;
            } else {
               ThrowingHelper.fail("superState must be null");
               state = null;
            }
            return state;
         }
         case 2:
            return new ChildSavedState(parcel, loader);
         case 3:
            return new ExtendedSavedState(parcel, loader);
         case 4:
            return new WidgetSavedState(parcel, loader);
         case 5:
            return new ModuleSavedState(parcel, loader);
         case 6:
            return new AdapterSavedState(parcel, loader);
         default:
            return new OverlaySavedState(parcel, loader);
      }
   }

   @Override
   public final Object[] newArray(int size) {
      switch(this.creatorIndex){
         case 0:
            return new MutableStateParcelable[size];
         case 1:
            return new BaseSavedState[size];
         case 2:
            return new ChildSavedState[size];
         case 3:
            return new ExtendedSavedState[size];
         case 4:
            return new WidgetSavedState[size];
         case 5:
            return new ModuleSavedState[size];
         case 6:
            return new AdapterSavedState[size];
         default:
            return new OverlaySavedState[size];
      }
   }

   @Override
   public final Object createFromParcel(Parcel in){
      switch(this.creatorIndex){
         case 0:
            return readMutableState(in, null);
         case 1:
         {
            EmptySavedState state = null;
            if (in.readParcelable(null) == null) {
               state = BaseSavedState.EMPTY_STATE;
            } else {
               ThrowingHelper.fail("superState must be null");
            }
            return state;
         }
         case 2:
            return new ChildSavedState(in, null);
         case 3:
            return new ExtendedSavedState(in, null);
         case 4:
            return new WidgetSavedState(in, null);
         case 5:
            return new ModuleSavedState(in, null);
         case 6:
            return new AdapterSavedState(in, null);
         default:
            return new OverlaySavedState(in, null);
      }
   }

   public MutableStateCreator(int index){
      this.creatorIndex = index;
   }

   public static MutableStateParcelable readMutableState(
            Parcel parcel,
            ClassLoader loader
   ){
      // A null loader falls back to this class's loader. The value is read before the policy int,
      // so the writer must have written them in that order.
      Object value = parcel.readValue(loader == null ? MutableStateCreator.class.getClassLoader() : loader);
      ItemMatcher policy;

      int policyOrdinal = parcel.readInt();
      // Ordinal 0 gives NEVER_EQUAL, 1 gives STRUCTURAL and 2 gives REFERENTIAL, so a stored 1
      // restores structural equality. Other values go to ThrowingHelper.fail, and null is returned
      // if that call returns.
      switch (policyOrdinal) {
         case 0:
            policy = InvocationHandlerBase.NEVER_EQUAL;
            break;
         case 1:
            policy = EqualityPolicies.STRUCTURAL;
            break;
         case 2:
            policy = InvocationHandlerBase.REFERENTIAL;
            break;
         default:
            ThrowingHelper.fail(StringUtils.surround(policyOrdinal, "Unsupported MutableState policy ", " was restored"));
            return null;
      }
      return new MutableStateParcelable(value, policy);
   }
}
