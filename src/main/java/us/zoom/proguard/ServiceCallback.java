/*
 * Binder plumbing for a one-method callback. The Stub side turns incoming transactions into
 * onMessage calls, and the Proxy side packs calls into parcels for another process. Both sides
 * write and read in the same order: the interface token, the flag as an int, then the byte array.
 * asInterface hands back the local object when the binder lives in this process, so no parceling
 * happens.
 */
package us.zoom.proguard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Nullable;

/**
 * Binder callback a client process registers with the conference process's {@link MessageService}: the service
 * delivers the conference's IPC frames to it (isClient tells which port the frame belongs to).
 */
public interface ServiceCallback extends IInterface {
    void onMessage(boolean isClient, byte[] message) throws RemoteException;

    abstract class Stub extends Binder implements ServiceCallback {
        /**
         * Both sides check this token, so changing it on only one side makes enforceInterface
         * throw.
         */
        static final String DESCRIPTOR = "us.zoom.proguard.ServiceCallback";
        static final int TRANSACTION_onMessage = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers this object as the local interface, so that queryLocalInterface in
            // asInterface finds it within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        @Nullable
        public static ServiceCallback asInterface(@Nullable IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // Same process: the Stub itself comes back and calls are plain Java calls. Otherwise
            // the binder is wrapped in a Proxy.
            if (local instanceof ServiceCallback) {
                return (ServiceCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, @Nullable Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onMessage) {
                // Throws SecurityException when the caller wrote a different token.
                data.enforceInterface(DESCRIPTOR);
                // Reads in the order the Proxy wrote. A nonzero int such as 1 means true, and the
                // array may come back null.
                onMessage(data.readInt() != 0, data.createByteArray());
                // reply is null for oneway calls. The Proxy passes flags 0, so it waits for a
                // reply.
                if (reply != null) {
                    reply.writeNoException();
                }
                return true;
            }
            // Other codes, including the interface query, go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ServiceCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onMessage(boolean isClient, byte[] message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(isClient ? 1 : 0);
                    data.writeByteArray(message);
                    // With flags 0 the call blocks this thread until the remote onMessage returns.
                    remote.transact(TRANSACTION_onMessage, data, reply, 0);
                    // Rethrows any exception that the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
