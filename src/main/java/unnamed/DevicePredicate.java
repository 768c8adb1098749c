/*
 * Works as a Predicate whose test depends on mode. Mode 0 passes the argument to a CountedAction
 * and unboxes its Boolean result. Any other mode treats the delegate as a ReleaseNotesController
 * and accepts a BluetoothDevice only when its address equals that controller's device address and
 * its bond state is bonded.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import java.util.function.Predicate;

public final class DevicePredicate implements Predicate
{
    public final int mode;
    public Object delegate;

    public DevicePredicate(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean test(Object arg)
    {
        Object delegate = this.delegate;
        switch (this.mode)
        {
            case 0:
                // A null result from invoke throws NullPointerException on unboxing.
                return (Boolean) ((CountedAction) delegate).invoke(arg);
            default:
            {
                ReleaseNotesController session = (ReleaseNotesController) delegate;
                BluetoothDevice device = (BluetoothDevice) arg;
                // 12 is BluetoothDevice.BOND_BONDED
                return device.getAddress().equals(session.device.getBluetoothAddress()) && device.getBondState() == 12;
            }
        }
    }
}
