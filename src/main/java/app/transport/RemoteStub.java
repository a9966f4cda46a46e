/*
 * Wraps an IBinder and an interface descriptor for calls to a remote Binder object.
 * newInterfaceParcel starts a request parcel that carries the descriptor token. Each transact
 * method sends a request parcel with a transaction code, reads any exception the remote side wrote
 * into the reply, and recycles the request. The two Reply variants return the reply parcel to the
 * caller. The OneWay and Void variants recycle both parcels and rethrow any failure unchecked.
 */
package app.transport;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteStub implements IInterface {

    public final int kind;
    public final IBinder remote;
    public final String descriptor;

    public RemoteStub(IBinder binder, String s, int kind) {
        this.kind = kind;
        this.remote = binder;
        this.descriptor = s;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public Parcel newInterfaceParcel() {
        Parcel obtain = Parcel.obtain();
        // The remote side's enforceInterface check compares against this token, so the descriptor
        // must match the service's.
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    public Parcel transactReply(Parcel parcel, int i) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            // With flags 0 the call blocks until the remote side has written its reply.
            this.remote.transact(i, parcel, obtain, 0);
            // readException rethrows an exception written at the start of the reply. On success it
            // moves past that header, so callers read the results next.
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            // The reply is recycled before rethrowing, because the caller never receives it.
            obtain.recycle();
            throw e;
        } finally {
            // The request parcel is recycled in every case, so callers must not reuse it after the
            // call.
            parcel.recycle();
        }
    }

    public void transactOneWay(Parcel parcel, int i) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                this.remote.transact(i, parcel, obtain, 0);
                obtain.readException();
            } finally {
                parcel.recycle();
                obtain.recycle();
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets a checked RemoteException escape a method that declares none. The
            // throw keyword satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    public void transactVoid(Parcel parcel, int i) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                this.remote.transact(i, parcel, obtain, 0);
                obtain.readException();
            } finally {
                parcel.recycle();
                obtain.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Works exactly like transactReply; the caller owns the returned reply and must recycle it.
     */
    public Parcel transactForReply(Parcel parcel, int i) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(i, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
