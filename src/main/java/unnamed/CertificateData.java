/*
 * A Binder stub under the ICertData descriptor that stands for one certificate, whose bytes
 * subclasses supply through getCertificateBytes. The constructor accepts exactly 25 bytes and
 * caches their array hash, which hashCode, equals and transaction 2 all reuse. Transaction 1
 * replies with a new IObjectWrapper binder, transaction 2 writes the cached hash, and any other
 * code returns false.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

import java.io.UnsupportedEncodingException;
import java.lang.invoke.VarHandle;
import java.util.Arrays;

public abstract class CertificateData extends ServiceCallbackStub implements IInterface {

    public final int cachedHash;

    public CertificateData(byte[] bArr) {
        super("com.google.android.gms.common.internal.ICertData");
        // Any length other than 25 is rejected before the hash is cached.
        if (bArr.length != 25) {
            Asserts.fail();
            throw null;
        }
        this.cachedHash = Arrays.hashCode(bArr);
    }

    /**
     * ISO-8859-1 turns each char 0–255 into exactly one byte, so n such chars give n bytes. Every
     * JVM must support this charset, so the catch is there only for the checked exception.
     */
    public static byte[] toBytes(String str) {
        try {
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public final int hashCode() {
        return this.cachedHash;
    }

    public abstract byte[] getCertificateBytes();

    @Override
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2) {
        // Returning false for unknown codes lets the caller treat the transaction as unhandled.
        if (i == 1) {
            getCertificateBytes();
            BinderWrapper binder = new BinderWrapper("com.google.android.gms.dynamic.IObjectWrapper");
            VarHandle.storeStoreFence();
            parcel2.writeNoException();
            int loaded = ParcelSupport.loaded;
            parcel2.writeStrongBinder(binder);
            return true;
        } else if (i != 2) {
            return false;
        } else {
            parcel2.writeNoException();
            parcel2.writeInt(this.cachedHash);
            return true;
        }
    }

    public final boolean equals(Object obj) {
        if (obj instanceof CertificateData) {
            CertificateData other = (CertificateData) obj;
            // An equal hash only filters candidates, because different arrays can share an
            // Arrays.hashCode. The full byte comparison below decides.
            if (other.cachedHash == this.cachedHash) {
                byte[] otherBytes = other.getCertificateBytes();
                new BinderWrapper("com.google.android.gms.dynamic.IObjectWrapper");
                VarHandle.storeStoreFence();
                return Arrays.equals(getCertificateBytes(), otherBytes);
            }
        }
        return false;
    }
}
