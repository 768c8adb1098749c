/*
 * Client-side binder proxy that sends two update queries to a remote service as one-way
 * transactions. Each method writes the interface token, the package name, a presence marker, the
 * bundle and the callback binder, then sends them under its own transaction code and recycles the
 * parcel.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class AppUpdateServiceProxy implements AppUpdateService, IInterface {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final void requestUpdateInfo(String packageName,
            Bundle params, UpdateInfoCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
        data.writeString(packageName);
        // read only so that ParcelCompat is initialized
        int unused = ParcelCompat.token;
        // The 1 marks a non-null parcelable ahead of the bundle, as the receiving stub expects; a
        // null params throws before anything is sent.
        data.writeInt(1);
        params.writeToParcel(data, 0);
        data.writeStrongBinder(callback);
        try {
            // Flag 1 makes the call one-way, so no reply parcel is passed and any result comes
            // back through the callback binder.
            remote.transact(3, data, null, 1);
        } finally {
            data.recycle();
        }
    }

    @Override
    public final void requestAppUpdateInfo(String packageName,
            Bundle params, AppUpdateInfoCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
        data.writeString(packageName);
        // read only so that ParcelCompat is initialized
        int unused = ParcelCompat.token;
        data.writeInt(1);
        params.writeToParcel(data, 0);
        data.writeStrongBinder(callback);
        try {
            remote.transact(2, data, null, 1);
        } finally {
            data.recycle();
        }
    }
}
