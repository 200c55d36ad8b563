/*
 * Carries three calls across a binder boundary through the Proxy and Stub below. queryBinder sends
 * a string and receives an IBinder in the reply, while registerCallback and unregisterCallback
 * send an ICallback as a binder object, which the receiving Stub turns back into an ICallback.
 * Each Proxy call writes the token and the arguments, transacts with the method's code, and reads
 * any exception before a result; the Stub reads in the same order and calls its implementation.
 * When a transact reports the code as unhandled, the shared static default answers instead, if one
 * is registered.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.branoro.web.cb.ICallback;

/**
 * Binder pool returned by WebService: feature binders are looked up by interface class name,
 * and ICallback listeners receive the events broadcast to every bound process.
 */
public interface IBinderPool extends IInterface {
    IBinder queryBinder(String binderCode) throws RemoteException; // 1

    void registerCallback(ICallback callback) throws RemoteException; // 2

    void unregisterCallback(ICallback callback) throws RemoteException; // 3

    abstract class Stub extends Binder implements IBinderPool {
        /**
         * The token checked by enforceInterface on each call; the Proxy and the Stub must agree on
         * it.
         */
        private static final String DESCRIPTOR = "com.branoro.web.IBinderPool";

        /**
         * Proxy and Stub must use the same code for each method; renumbering one side only would
         * route calls to the wrong method.
         */
        static final int TRANSACTION_queryBinder = 1;
        static final int TRANSACTION_registerCallback = 2;
        static final int TRANSACTION_unregisterCallback = 3;

        public Stub() {
            // Lets asInterface hand in-process callers this object directly through
            // queryLocalInterface.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from this process yields the local object, so calls skip parcelling;
         * any other binder is wrapped in a Proxy.
         */
        public static IBinderPool asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IBinderPool) {
                return (IBinderPool) iInterface;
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
                // The framework's descriptor query carries no token, so it is answered before any
                // check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_queryBinder: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // A null result is allowed: writeStrongBinder writes null, and the Proxy's
                    // readStrongBinder then returns null.
                    IBinder _result = this.queryBinder(_arg0);
                    reply.writeNoException();
                    // The result is written after writeNoException, matching the Proxy, which
                    // calls readException before readStrongBinder.
                    reply.writeStrongBinder(_result);
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder yields a null callback, because asInterface returns null for
                    // it; a binder from another process arrives wrapped in ICallback's own Proxy.
                    ICallback _arg0 = ICallback.Stub.asInterface(data.readStrongBinder());
                    this.registerCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // Binder keeps one proxy per remote object within a process, so unregistering
                    // hands over the same IBinder that registration saw, and a receiver can match
                    // the two calls by asBinder().
                    ICallback _arg0 = ICallback.Stub.asInterface(data.readStrongBinder());
                    this.unregisterCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Other codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IBinderPool {
            private IBinder mRemote;

            /**
             * One default for all Proxies of this interface, set through Stub.setDefaultImpl.
             */
            public static IBinderPool sDefaultImpl;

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
            public IBinder queryBinder(String binderCode) throws RemoteException {
                // Pooled Parcels, released in the finally block on every path.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(binderCode);
                    // A false status is the only case in which the default is used; a thrown
                    // RemoteException skips it.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_queryBinder, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        // The default's answer is returned as is, and the finally block still
                        // recycles both Parcels.
                        return Stub.getDefaultImpl().queryBinder(binderCode);
                    }
                    _reply.readException();
                    // Read only after readException has passed, in the order in which the Stub
                    // wrote the reply.
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void registerCallback(ICallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is written as a null binder instead of failing here; the
                    // receiving Stub turns it back into null.
                    _data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerCallback(callback);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterCallback(ICallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Unregistering writes the same binder as registration did for the same
                    // callback object, which is what lets the receiver find the earlier entry.
                    _data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_unregisterCallback, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterCallback(callback);
                        return;
                    }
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
        public static boolean setDefaultImpl(IBinderPool impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IBinderPool getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation: void methods do nothing, getters return null, 0 or false, and asBinder
     * returns null. It can serve as the fallback passed to Stub.setDefaultImpl.
     */
    class Default implements IBinderPool {
        @Override
        public IBinder queryBinder(String binderCode) throws RemoteException {
            return null;
        }

        @Override
        public void registerCallback(ICallback callback) throws RemoteException {
        }

        @Override
        public void unregisterCallback(ICallback callback) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
