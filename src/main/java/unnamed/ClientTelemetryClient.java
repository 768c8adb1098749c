/*
 * Client for a telemetry service bound over IPC, supplying the service descriptor, the start
 * action, the required features and the connection extras to its base class. a turns the bound
 * IBinder into an interface, or returns null for a null binder.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class ClientTelemetryClient extends com.google.android.gms.common.internal.a {
   @Override
   public final IInterface a(IBinder var1) {
      if (var1 == null) {
         return null;
      } else {
         IInterface var2 = var1.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
         // In the same process the local interface object is reused when it is already the proxy
         // type. Otherwise a new proxy wraps the binder under the same descriptor.
         return var2 instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) var2 : new TelemetryServiceProxy(var1, "com.google.android.gms.common.internal.service.IClientTelemetryService");
      }
   }

   @Override
   public final ApiFeature[] c() {
      return Checks.clientTelemetryFeatures;
   }

   @Override
   public final Bundle d() {
      // telemetryOptions must be set before connecting, because a null value throws here. The
      // extras sent are always an empty Bundle.
      this.telemetryOptions.getClass();
      return new Bundle();
   }

   @Override
   public final int e() {
      return 203400000;
   }

   @Override
   public final String g() {
      return "com.google.android.gms.common.internal.service.IClientTelemetryService";
   }

   @Override
   public final String h() {
      return "com.google.android.gms.common.telemetry.service.START";
   }

   @Override
   public final boolean i() {
      return true;
   }

   public ClientTelemetryClient(Context var1, Looper var2, int var3, MultiRoleHolder var4, ConnectedListener var5, ConnectionFailedListener var6) {
      super(var1, var2, var3, var4, var5, var6);
   }

   public TelemetryOptions telemetryOptions;
}
