/*
 * Feature item holding a device manager and ButtonMode settings; getViewType returns 10 for every
 * instance.
 */
package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

public final class DeviceSettingsHolder extends FeatureItem {
   public BeatsDeviceApi manager;
   public ButtonMode settings;

   public DeviceSettingsHolder(FeatureKind kind) {
      super(kind);
   }

   @Override
   public int getViewType() {
      return 10;
   }
}
