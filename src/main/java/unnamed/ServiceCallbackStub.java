/*
 * A Binder base whose onTransact behavior is chosen by variant. Variant 1 passes calls to
 * handleTransaction, and variant 2 treats this as ServiceCallbacks, turning code 1 into an
 * AgeSignalsResult and code 3 into an error. Variant 3 treats this as ReviewCallback, forwarding
 * the bundle of code 2 to onResult and that of code 3 to onError. In variants 1 to 3, codes above
 * IBinder.LAST_CALL_TRANSACTION (16777215) go to Binder first, and lower codes must carry the
 * interface token. Any other variant uses the plain Binder handling.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import java.lang.invoke.VarHandle;
import java.util.Date;

public abstract class ServiceCallbackStub extends Binder implements IInterface {
    public final int variant;

    /**
     * The default reports every code as unhandled; variant 1 subclasses override this to handle
     * their codes.
     */
    public boolean handleTransaction(final int n, final Parcel parcel, final Parcel parcel2) {
        return false;
    }

    /**
     * Only this constructor attaches the interface descriptor, and it fixes variant at 1; the int
     * constructor attaches none.
     */
    public ServiceCallbackStub(final String s) {
        super();
        this.variant = 1;
        this.attachInterface(this, s);
    }

    public ServiceCallbackStub(final int variant) {
        this.variant = variant;
    }

    @Override
    public IBinder asBinder() {
        final int n = this.variant;
        return this;
    }

    @Override
    public boolean onTransact(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
        switch (this.variant) {
            default: {
                return super.onTransact(n, parcel, parcel2, n2);
            }
            case 3: {
                // Codes that Binder does not handle fall through without an interface check; a
                // code other than 2 or 3 then returns false.
                if (n > 16777215) {
                    if (super.onTransact(n, parcel, parcel2, n2)) {
                        return true;
                    }
                }
                else {
                    parcel.enforceInterface(this.getInterfaceDescriptor());
                }
                // The cast requires that any variant 3 instance also be a ReviewCallback, or it
                // throws ClassCastException.
                final ReviewCallback reviewCallback = (ReviewCallback)this;
                if (n != 2) {
                    if (n == 3) {
                        final Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                        final int keysId = ResultKeys.id;
                        Bundle bundle;
                        // A nonzero int marks a Bundle that follows it; zero means null.
                        if (parcel.readInt() != 0) {
                            bundle = (Bundle)creator.createFromParcel(parcel);
                        }
                        else {
                            bundle = null;
                        }
                        final int dataAvail = parcel.dataAvail();
                        // The bundle must be the whole payload: leftover bytes raise
                        // BadParcelableException, and the callback is not called.
                        if (dataAvail <= 0) {
                            reviewCallback.onError(bundle);
                        }
                        else {
                            throw new BadParcelableException(StringBuilderFactory.appendNumber(dataAvail, "Parcel data not fully consumed, unread size: "));
                        }
                    }
                    else {
                        return false;
                    }
                }
                else {
                    final Parcelable.Creator<Bundle> creator2 = Bundle.CREATOR;
                    final int keysId2 = ResultKeys.id;
                    Bundle bundle2;
                    if (parcel.readInt() != 0) {
                        bundle2 = (Bundle)creator2.createFromParcel(parcel);
                    }
                    else {
                        bundle2 = null;
                    }
                    final int dataAvail2 = parcel.dataAvail();
                    if (dataAvail2 <= 0) {
                        reviewCallback.onResult(bundle2);
                    }
                    else {
                        throw new BadParcelableException(StringBuilderFactory.appendNumber(dataAvail2, "Parcel data not fully consumed, unread size: "));
                    }
                }
                return true;
            }
            case 2: {
                if (n > 16777215) {
                    if (super.onTransact(n, parcel, parcel2, n2)) {
                        return true;
                    }
                }
                else {
                    parcel.enforceInterface(this.getInterfaceDescriptor());
                }
                // Variant 2 instances must be ServiceCallbacks; the callback, its holder and the
                // logger are read once and shared by both codes.
                final ServiceCallbacks serviceCallbacks = (ServiceCallbacks)this;
                final Logger4 logger = serviceCallbacks.logger;
                final ErrorCallback callback = serviceCallbacks.callback;
                final ServiceHolder holder = serviceCallbacks.holder;
                if (n != 1) {
                    if (n == 3) {
                        final Parcelable.Creator<Bundle> creator3 = Bundle.CREATOR;
                        final int keysId3 = BundleKeys.id;
                        Bundle bundle3;
                        if (parcel.readInt() != 0) {
                            bundle3 = (Bundle)creator3.createFromParcel(parcel);
                        }
                        else {
                            bundle3 = null;
                        }
                        final int dataAvail3 = parcel.dataAvail();
                        if (dataAvail3 <= 0) {
                            // Removes the callback from the holder's pending set before reporting,
                            // so it is no longer tracked once it has received its error.
                            holder.pendingCallbacks.remove(callback);
                            final int errorCode = bundle3.getInt("error.code");
                            Object tag;
                            // Level 6 is Log.ERROR; the code is logged only when that level is
                            // enabled for the tag.
                            if (Log.isLoggable("PlayCore", 6)) {
                                tag = logger.tag;
                                Logger4.log(tag, "onError(%d)", new Object[] { errorCode });
                            }
                            else {
                                tag = logger.tag;
                            }
                            // The error code from the bundle becomes an ErrorResult whose second
                            // argument is 0.
                            callback.onError(new ErrorResult(errorCode, 0));
                        }
                        else {
                            throw new BadParcelableException(StringBuilderFactory.appendNumber(dataAvail3, "Parcel data not fully consumed, unread size: "));
                        }
                    }
                    else {
                        return false;
                    }
                }
                else {
                    final Parcelable.Creator<Bundle> creator4 = Bundle.CREATOR;
                    final int keysId4 = BundleKeys.id;
                    Bundle bundle4;
                    if (parcel.readInt() == 0) {
                        bundle4 = null;
                    }
                    else {
                        bundle4 = (Bundle)creator4.createFromParcel(parcel);
                    }
                    final int dataAvail4 = parcel.dataAvail();
                    if (dataAvail4 > 0) {
                        throw new BadParcelableException(StringBuilderFactory.appendNumber(dataAvail4, "Parcel data not fully consumed, unread size: "));
                    }
                    // The callback is removed from the pending set only after the parcel has been
                    // checked, so a malformed parcel leaves it pending.
                    holder.pendingCallbacks.remove(callback);
                    logger.info("onCompleteCheckAgeSignals");
                    // The three age-range values and the change status are read through
                    // AgeSignalsResult.readInteger; the approval date and install id become null
                    // when their keys are missing.
                    final Integer source = AgeSignalsResult.readInteger(bundle4, "age.range.source");
                    final Integer lower = AgeSignalsResult.readInteger(bundle4, "age.range.lower");
                    final Integer upper = AgeSignalsResult.readInteger(bundle4, "age.range.upper");
                    Date approvalDate;
                    if (bundle4.containsKey("significant.change.approval.date")) {
                        approvalDate = new Date(bundle4.getLong("significant.change.approval.date"));
                    }
                    else {
                        approvalDate = null;
                    }
                    final Integer changeStatus = AgeSignalsResult.readInteger(bundle4, "significant.change.status");
                    String installId;
                    if (bundle4.containsKey("install.id")) {
                        installId = bundle4.getString("install.id");
                    }
                    else {
                        installId = null;
                    }
                    final AgeSignalsResult result = new AgeSignalsResult();
                    result.source = source;
                    result.lower = lower;
                    result.upper = upper;
                    result.approvalDate = approvalDate;
                    result.changeStatus = changeStatus;
                    result.installId = installId;
                    // Orders the stores into the result's fields before any later store that
                    // passes the result on through the callback.
                    VarHandle.storeStoreFence();
                    callback.onResult(result);
                }
                return true;
            }
            case 1: {
                if (n > 16777215) {
                    if (super.onTransact(n, parcel, parcel2, n2)) {
                        return true;
                    }
                }
                else {
                    parcel.enforceInterface(this.getInterfaceDescriptor());
                }
                // Returns whatever the subclass reports, so unknown codes yield false by default.
                return this.handleTransaction(n, parcel, parcel2);
            }
        }
    }
}
