/*
 * Reports telephony display-info changes to its NetworkCallbackHolder. The NR NSA, NR NSA mmWave
 * and NR advanced override types call updateNetworkType(10), and every other override, including
 * none, calls updateNetworkType(5).
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener
{
    public NetworkCallbackHolder owner;

    public void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo)
    {
        final int override = telephonyDisplayInfo.getOverrideNetworkType();
        boolean flag = override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
        owner.updateNetworkType(flag ? 10 : 5);
    }
}
