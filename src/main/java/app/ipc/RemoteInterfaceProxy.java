/*
 * Client side of a binder interface. obtainTokenParcel starts a request parcel stamped with the
 * interface descriptor, the caller writes its arguments, and transactParcel sends the parcel under
 * a transaction code and hands back the reply.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public RemoteInterfaceProxy(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.descriptor = str;
    }

    public final Parcel obtainTokenParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * The request parcel is recycled on every exit, so callers must not touch it afterwards. A
     * returned reply belongs to the caller to recycle. A RuntimeException, including one that
     * readException rethrows from the remote side, recycles the reply before propagating.
     */
    public final Parcel transactParcel(Parcel parcel, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, parcel, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }
}
