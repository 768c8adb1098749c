/*
 * Client-side Binder proxy that fetches an Account from a remote object. getAccount writes the
 * interface token, sends transaction code 2 through the held IBinder, rethrows any exception the
 * remote side reported, and unparcels the reply as a typed Account.
 */
package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class AccountAccessorProxy implements AccountAccessor, IInterface {
    /**
     * Every transaction goes to this Binder, and asBinder returns it unchanged, so it must be set
     * before getAccount runs.
     */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final Account getAccount() throws RemoteException {
        Account account;
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.common.internal.IAccountAccessor");
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(2, data, reply, 0);
            reply.readException();
        }
        catch (RuntimeException e) {
            // The success path recycles the reply only after reading the Account, so a failure has
            // to recycle it here before rethrowing.
            reply.recycle();
            throw e;
        }
        finally {
            data.recycle();
        }
        account = (Account) ParcelReader.readTypedObject(reply, Account.CREATOR);
        reply.recycle();
        return account;
    }
}
