/*
 * Defines a binder interface for the keep-alive channel that carries no operations of its own
 * beyond asBinder. KeepAliveStub is the service-side Binder that registers itself under the
 * "KeepAlive" descriptor. asInterface returns that local object for in-process binders and
 * otherwise wraps the remote binder in Proxy2. A process-wide default implementation can be
 * installed once through setDefaultImpl2 and read back with getDefaultImpl.
 */
package us.zoom.xbinder.keepalive;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IKeepAlive extends IInterface{
    abstract class KeepAliveStub extends Binder implements IKeepAlive {
        private static final String DESCRIPTOR = "KeepAlive";
        public KeepAliveStub() {
            // Attaching the descriptor is what lets queryLocalInterface in asInterface find this
            // object when caller and service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IKeepAlive asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IKeepAlive) {
                return (IKeepAlive) iin;
            }
            return new Proxy2(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the standard descriptor query; all other codes fall through to Binder's
                // own handling.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy2 implements IKeepAlive {
            private IBinder remote;
            public static IKeepAlive sDefaultImpl;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }

        public static boolean setDefaultImpl2(IKeepAlive impl) {
            
            // A null impl while unset returns false and changes nothing; any call once a default
            // is present, null or not, throws.
            if (Proxy2.sDefaultImpl == null && impl != null) {
                Proxy2.sDefaultImpl = impl;
                return true;
            } else {
                if (Proxy2.sDefaultImpl != null) {
                    throw new IllegalStateException("setDefaultImpl() called twice");
                }
            }
            return false;
        }

        public static IKeepAlive getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }

    }

    class DefaultImpl implements IKeepAlive{

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
