/*
 * Enumerates four focus states and derives three flags from them. getHasFocus is true for every
 * state except Inactive. isFocused is true only for Active and Captured, and isCaptured only for
 * Captured.
 */
package unnamed;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import androidx.annotation.NonNull;

public enum FocusState {
   Active,
   ActiveParent,
   Captured,
   Inactive;
   @NonNull
   private static final EnumEntries entries;

   static {
      // Built once, from values(), when the class initialises.
      entries = EnumEntriesKt.enumEntries(values());
   }

   @NonNull
   public static EnumEntries getEntries() {
      return entries;
   }

   public boolean getHasFocus() {
      switch(this) {
      case Captured:
      case Active:
      case ActiveParent:
         return true;
      case Inactive:
         return false;
      default:
         // Reached only by a constant outside the four listed here. Logger3.unreachable is called
         // before falling back to false.
         Logger3.unreachable();
         return false;
      }
   }

   public boolean isCaptured() {
      switch(this) {
      case Captured:
         return true;
      case Active:
      case ActiveParent:
      case Inactive:
         return false;
      default:
         Logger3.unreachable();
         return false;
      }
   }

   public boolean isFocused() {
      switch(this) {
      case Captured:
      case Active:
         return true;
      case ActiveParent:
      case Inactive:
         return false;
      default:
         Logger3.unreachable();
         return false;
      }
   }
}
