/*
 * Caches the constants of the imported device Type enum as a Kotlin EnumEntries list, built once
 * at class load.
 */
package unnamed;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import com.apple.vienna.v4.application.managers.BeatsDevice;

public abstract class BeatsDeviceTypes {
    public static final EnumEntries beatsTypes = EnumEntriesKt.enumEntries(BeatsDevice.Type.values());
}
