/*
 * Carries the one-argument callback across a binder. Stub.asInterface turns a binder into either
 * the local object or a Proxy. The Proxy writes the interface token and the JSON string into a
 * parcel and transacts code 1. The receiving Stub.onTransact checks the token, reads the string
 * and calls call. When a transaction is not handled, the Proxy hands the call to a default
 * implementation registered once through setDefaultImpl, and Default is a no-op that fits there.
 */
package com.branoro.web.cb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Result of IIM.createGroup: the created team as JSON, or null on failure.
 */
public interface ITeamCreateCallback extends IInterface {
    /**
     * Implemented by the receiver; when the call comes from another process it runs on one of the
     * receiver's binder threads, not on its main thread.
     */
    void call(String json) throws RemoteException; // 1

    abstract class Stub extends Binder implements ITeamCreateCallback {
        /**
         * Both sides must use the same descriptor: the Proxy writes it as the interface token, and
         * enforceInterface in onTransact rejects a parcel whose token differs.
         */
        private static final String DESCRIPTOR = "com.branoro.web.cb.ITeamCreateCallback";

        /**
         * Equal to IBinder.FIRST_CALL_TRANSACTION; the Proxy sends this code and onTransact
         * dispatches on it, so both must change together.
         */
        static final int TRANSACTION_call = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from this process yields the local object, so calls skip parcelling;
         * any other binder is wrapped in a Proxy.
         */
        public static ITeamCreateCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof ITeamCreateCallback) {
                return (ITeamCreateCallback) iInterface;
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
                // Answers the system's descriptor query, which carries no interface token to
                // check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_call: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.call(_arg0);
                    // Marks the reply as successful, so the Proxy's readException returns without
                    // throwing.
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ITeamCreateCallback {
            private IBinder mRemote;

            public static ITeamCreateCallback sDefaultImpl;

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
            public void call(String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(json);
                    // Flag 0 makes the caller wait for the reply; false means the remote side's
                    // onTransact did not handle the code.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_call, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().call(json);
                        return;
                    }
                    // Rethrows an exception the receiver wrote into the reply, and otherwise
                    // returns.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * The default can be set only once; a second registration or a null argument returns false.
         */
        public static boolean setDefaultImpl(ITeamCreateCallback impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ITeamCreateCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation: void methods do nothing, getters return null, 0 or false, and asBinder
     * returns null. It can serve as the fallback passed to Stub.setDefaultImpl.
     */
    class Default implements ITeamCreateCallback {
        @Override
        public void call(String json) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
