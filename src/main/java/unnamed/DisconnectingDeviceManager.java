/*
 * Device event handler bound to a legacy device and a remote service. Closing its streams is
 * delegated to the owning holder, which drops the connection.
 */
package unnamed;

import com.apple.vienna.v4.application.managers.DeviceEventHandler;
import com.apple.vienna.v5.interaction.holder.BeatsRemoteService;
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy;

public final class DisconnectingDeviceManager extends DeviceEventHandler {
   public final BeatsDeviceHolder owner;

   public DisconnectingDeviceManager(BeatsDeviceHolder var1, BeatsDeviceLegacy var2, BeatsRemoteService var3) {
      super(var3, var2);
      this.owner = var1;
   }

   @Override
   public final void closeStreams() {
      this.owner.dropConnection();
   }
}
