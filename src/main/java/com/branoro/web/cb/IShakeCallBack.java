/*
 * Sends an argument-free notification across a Binder boundary. The Proxy writes only the
 * interface token, issues transaction 1 and waits for the reply. The receiver's Stub.onTransact
 * checks the token, runs its own OnFinish and writes a success status. The Proxy reads that status
 * and rethrows any exception the receiver recorded. A fallback set once through
 * Stub.setDefaultImpl receives the call when the transaction is not handled.
 */
package com.branoro.web.cb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Called back once when the shake sensor fires.
 */
public interface IShakeCallBack extends IInterface {
    void OnFinish() throws RemoteException; // 1

    abstract class Stub extends Binder implements IShakeCallBack {
        /**
         * The Proxy writes this token and enforceInterface checks it, so both processes must use
         * the same string.
         */
        private static final String DESCRIPTOR = "com.branoro.web.cb.IShakeCallBack";

        /**
         * Both sides must use this code to select OnFinish.
         */
        static final int TRANSACTION_OnFinish = 1;

        public Stub() {
            // Registers this object under DESCRIPTOR so same-process callers get it back from
            // asInterface.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from this process yields the local object, so calls skip parcelling;
         * any other binder is wrapped in a Proxy.
         */
        public static IShakeCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IShakeCallBack) {
                return (IShakeCallBack) iInterface;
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
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_OnFinish: {
                    // No arguments follow the token, so nothing else is read before the callback
                    // runs.
                    data.enforceInterface(DESCRIPTOR);
                    this.OnFinish();
                    // A zero status tells the Proxy the call finished without an exception.
                    reply.writeNoException();
                    return true;
                }
            }
            // Other codes go to Binder, which returns false for any it does not handle.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IShakeCallBack {
            private IBinder mRemote;

            /**
             * Because the field is static, every Proxy of this interface in the process shares one
             * fallback.
             */
            public static IShakeCallBack sDefaultImpl;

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
            public void OnFinish() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 means the caller blocks until the receiver's OnFinish returns.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_OnFinish, _data, _reply, 0);
                    // If the transaction reports it was not handled and a fallback is registered,
                    // the fallback runs and the reply is not read.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().OnFinish();
                        return;
                    }
                    // Rethrows an exception recorded by the receiver. It returns silently when the
                    // status is zero.
                    _reply.readException();
                } finally {
                    // Releases both Parcels on every exit, including the fallback return and a
                    // thrown exception.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * The default can be set only once; a second registration or a null argument returns false.
         */
        public static boolean setDefaultImpl(IShakeCallBack impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Returns null until setDefaultImpl succeeds. Until then, unhandled transactions fall
         * through to readException.
         */
        public static IShakeCallBack getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation: void methods do nothing, getters return null, 0 or false, and asBinder
     * returns null. It can serve as the fallback passed to Stub.setDefaultImpl.
     */
    class Default implements IShakeCallBack {
        @Override
        public void OnFinish() throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
