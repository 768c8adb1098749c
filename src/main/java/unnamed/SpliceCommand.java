/*
 * Base for splice-command metadata entries, whose toString reports the concrete subclass's simple
 * name.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract class SpliceCommand implements MetadataEntry {
   @NonNull
   @Override
   public String toString() {
      String name = this.getClass().getSimpleName();
      return "SCTE-35 splice command: type=" + name;
   }
}
