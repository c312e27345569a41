/*
 * Server side of a binder interface. The constructor attaches this object under the descriptor so
 * local lookups get it directly. Incoming transactions go to onCustomTransact, which subclasses
 * override; the default returns false, meaning unhandled.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceStub extends Binder implements IInterface {
    public RemoteInterfaceStub(String str) {
        attachInterface(this, str);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range are handled by Binder itself
        if (code > 16777215) {
            // Binder's own system codes are answered here; if super declines one, it still reaches
            // onCustomTransact, without an interface check.
            if (super.onTransact(code, parcel, reply, flags)) {
                return true;
            }
        } else {
            // Throws if the caller's parcel was not stamped with this descriptor by
            // writeInterfaceToken, so mismatched clients never reach the custom handler.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return onCustomTransact(code, parcel, reply);
    }

    public boolean onCustomTransact(int code, Parcel parcel, Parcel reply) {
        return false;
    }
}
