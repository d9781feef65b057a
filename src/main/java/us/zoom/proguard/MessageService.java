/*
 * Carries raw byte frames and callback registrations between processes over a Binder. The Proxy
 * packs each call into a Parcel, and the Stub's onTransact unpacks it and calls the real
 * implementation. Both sides must agree on the descriptor, the four transaction codes and the
 * field order: interface token, then an int flag, then the byte array. Frame calls return a
 * boolean through the reply. Callback calls send the callback as a strong binder and return
 * nothing.
 */
package us.zoom.proguard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Nullable;

/**
 * Binder interface of the hybrid conference process's service (its onBind hands out a {@link Stub}): the client
 * process passes IPC frames in with receiveMessage, the conference sends frames out with sendMessage to the
 * registered {@link ServiceCallback}.
 */
public interface MessageService extends IInterface {
    boolean receiveMessage(boolean isClient, byte[] data) throws RemoteException;

    boolean sendMessage(boolean isClient, byte[] message) throws RemoteException;

    void registerCallback(ServiceCallback callback) throws RemoteException;

    void unregisterCallback(ServiceCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements MessageService {
        /**
         * Each parcel starts with this token, and enforceInterface rejects a parcel whose token
         * differs, so both processes must use the same string.
         */
        static final String DESCRIPTOR = "us.zoom.proguard.MessageService";
        /**
         * The codes start at FIRST_CALL_TRANSACTION, which keeps them clear of the Binder's own
         * reserved codes. The Proxy and onTransact must number the four calls identically, or a
         * call reaches the wrong method.
         */
        static final int TRANSACTION_receiveMessage = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_sendMessage = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface hand it back
            // directly when the caller is in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        @Nullable
        public static MessageService asInterface(@Nullable IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process this returns the Stub itself, so calls skip parceling. A binder
            // from another process gets wrapped in a Proxy.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof MessageService) {
                return (MessageService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, @Nullable Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_receiveMessage:
                case TRANSACTION_sendMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads in the order sendBytes writes: any nonzero int means true, then the
                    // byte array, which may be null.
                    boolean isClient = data.readInt() != 0;
                    byte[] bytes = data.createByteArray();
                    // Both frame calls share one parcel layout, so only the code decides which
                    // method runs.
                    boolean result = code == TRANSACTION_receiveMessage
                            ? receiveMessage(isClient, bytes) : sendMessage(isClient, bytes);
                    // A one-way call has no reply parcel. The Proxy always passes flags 0, which
                    // waits for a reply, so it always gets the result.
                    if (reply != null) {
                        reply.writeNoException();
                        reply.writeInt(result ? 1 : 0);
                    }
                    return true;
                }
                case TRANSACTION_registerCallback:
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a binder and is wrapped back into a ServiceCallback
                    // before it is registered or removed.
                    ServiceCallback callback = ServiceCallback.Stub.asInterface(data.readStrongBinder());
                    if (code == TRANSACTION_registerCallback) {
                        registerCallback(callback);
                    } else {
                        unregisterCallback(callback);
                    }
                    if (reply != null) {
                        reply.writeNoException();
                    }
                    return true;
                }
                default:
                    // Codes not handled here go to Binder, which handles its own built-in codes
                    // and returns false for unknown ones.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements MessageService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean receiveMessage(boolean isClient, byte[] data) throws RemoteException {
                return sendBytes(TRANSACTION_receiveMessage, isClient, data);
            }

            @Override
            public boolean sendMessage(boolean isClient, byte[] message) throws RemoteException {
                return sendBytes(TRANSACTION_sendMessage, isClient, message);
            }

            @Override
            public void registerCallback(ServiceCallback callback) throws RemoteException {
                sendCallback(TRANSACTION_registerCallback, callback);
            }

            @Override
            public void unregisterCallback(ServiceCallback callback) throws RemoteException {
                sendCallback(TRANSACTION_unregisterCallback, callback);
            }

            /**
             * transact blocks until the Stub replies. readException rethrows any exception the
             * remote side wrote, and only then is the boolean read. The finally block recycles
             * both parcels even when transact throws.
             */
            private boolean sendBytes(int code, boolean isClient, byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(isClient ? 1 : 0);
                    data.writeByteArray(bytes);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            private void sendCallback(int code, @Nullable ServiceCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder instead of failing here.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(code, data, reply, 0);
                    // Nothing is returned, but reading the exception still surfaces a failure
                    // raised on the remote side.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
