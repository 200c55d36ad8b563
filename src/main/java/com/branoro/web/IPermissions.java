/*
 * Defines a single binder call through which a client process asks another process to request a
 * set of runtime permissions, handing over a callback binder at the same time. Stub.asInterface
 * returns either the in-process object or a Proxy. The proxy flattens the permission names and the
 * callback's binder into a Parcel. Stub.onTransact on the receiving side rebuilds both and calls
 * the concrete request method. request itself returns nothing, so the callback binder is the only
 * reply path this interface carries.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.branoro.web.cb.IPermissionCallback;

/**
 * Runtime permission requests made from the web process.
 */
public interface IPermissions extends IInterface {
    void request(String[] permissions, IPermissionCallback callback) throws RemoteException; // 1

    abstract class Stub extends Binder implements IPermissions {
        /**
         * Written as the first item of each request and checked on arrival. It also keys
         * queryLocalInterface, so it must match exactly on both sides.
         */
        private static final String DESCRIPTOR = "com.branoro.web.IPermissions";

        static final int TRANSACTION_request = 1;

        public Stub() {
            // Registers this object under DESCRIPTOR, so asInterface in the same process returns
            // it directly instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from this process yields the local object, so calls skip parcelling;
         * any other binder is wrapped in a Proxy.
         */
        public static IPermissions asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IPermissions) {
                return (IPermissions) iInterface;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Lets the framework learn which interface this binder serves; the string
                    // matches the proxy's token.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_request: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null array written by the proxy comes back as null here, so the
                    // implementation has to accept a null permission list.
                    String[] _arg0 = data.createStringArray();
                    // The received binder is turned back into a callback object. When the caller
                    // lives in another process, calls on that object travel back across binder
                    // into the caller.
                    IPermissionCallback _arg1 = IPermissionCallback.Stub.asInterface(data.readStrongBinder());
                    this.request(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling, which makes the proxy's
            // transact report false.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPermissions {
            private IBinder mRemote;

            /**
             * Process-wide fallback shared by all IPermissions proxies, set through
             * Stub.setDefaultImpl.
             */
            public static IPermissions sDefaultImpl;

            Proxy(IBinder obj) {
                this.mRemote = obj;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void request(String[] permissions, IPermissionCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes must follow the read order in onTransact: token, then the array, then
                    // the binder.
                    _data.writeStringArray(permissions);
                    // Only the callback's binder crosses the process boundary; a null callback is
                    // sent as a null binder.
                    _data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    // Flags 0 make the caller wait until the remote request method has returned.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_request, _data, _reply, 0);
                    // If the remote did not handle the code, a registered default implementation
                    // receives the original arguments, including the callback object itself rather
                    // than its binder.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().request(permissions, callback);
                        return;
                    }
                    _reply.readException();
                } finally {
                    // Both parcels return to the pool even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * The default can be set only once; a second registration or a null argument returns false.
         */
        public static boolean setDefaultImpl(IPermissions impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IPermissions getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation: void methods do nothing, getters return null, 0 or false, and asBinder
     * returns null. It can serve as the fallback passed to Stub.setDefaultImpl.
     */
    class Default implements IPermissions {
        @Override
        public void request(String[] permissions, IPermissionCallback callback) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
