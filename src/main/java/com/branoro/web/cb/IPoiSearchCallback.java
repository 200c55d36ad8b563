/*
 * Returns a search result across a Binder boundary as two ints and a string. The Proxy writes
 * resultCode, next and data after the interface token and issues transaction 1. Stub.onTransact
 * reads them back in that order and calls the receiver's onSearchResult. The reply carries only a
 * status, which the Proxy checks so that it can rethrow an exception raised by the receiver. A
 * fallback set once through Stub.setDefaultImpl takes the call when the transaction is not
 * handled.
 */
package com.branoro.web.cb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Result of IMap.poiSearch: resultCode 0 on success, the next page and the POIs as JSON.
 */
public interface IPoiSearchCallback extends IInterface {
    void onSearchResult(int resultCode, int next, String data) throws RemoteException; // 1

    abstract class Stub extends Binder implements IPoiSearchCallback {
        /**
         * Both ends must share this token. enforceInterface throws if the one the Proxy wrote
         * differs.
         */
        private static final String DESCRIPTOR = "com.branoro.web.cb.IPoiSearchCallback";

        /**
         * Both sides must use this code to select onSearchResult.
         */
        static final int TRANSACTION_onSearchResult = 1;

        public Stub() {
            // Registers this object so asInterface returns it directly to callers in the same
            // process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from this process yields the local object, so calls skip parcelling;
         * any other binder is wrapped in a Proxy.
         */
        public static IPoiSearchCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IPoiSearchCallback) {
                return (IPoiSearchCallback) iInterface;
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
                case TRANSACTION_onSearchResult: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads resultCode, then next, then data, which is the order the Proxy writes
                    // them. A null data string arrives as null.
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    this.onSearchResult(_arg0, _arg1, _arg2);
                    // A zero status tells the Proxy's readException that the call completed
                    // without an exception.
                    reply.writeNoException();
                    return true;
                }
            }
            // Any other code is passed to Binder, which handles system transactions and returns
            // false for the rest.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPoiSearchCallback {
            private IBinder mRemote;

            /**
             * Because the field is static, the fallback is shared by every Proxy of this interface
             * in the process.
             */
            public static IPoiSearchCallback sDefaultImpl;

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
            public void onSearchResult(int resultCode, int next, String data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // For example, onSearchResult(0, 2, json) writes 0, then 2, then the string.
                    // The Stub reads these into _arg0, _arg1 and _arg2 in the same order.
                    _data.writeInt(resultCode);
                    _data.writeInt(next);
                    _data.writeString(data);
                    // Flags 0 means the sender blocks until the receiver returns from
                    // onSearchResult.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onSearchResult, _data, _reply, 0);
                    // The fallback runs only when the transaction reports it was not handled and a
                    // fallback exists. In that case the reply is skipped.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onSearchResult(resultCode, next, data);
                        return;
                    }
                    // Rethrows an exception that the receiver recorded while handling the result.
                    _reply.readException();
                } finally {
                    // Returns both Parcels to the pool on every exit path.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * The default can be set only once; a second registration or a null argument returns false.
         */
        public static boolean setDefaultImpl(IPoiSearchCallback impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IPoiSearchCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation: void methods do nothing, getters return null, 0 or false, and asBinder
     * returns null. It can serve as the fallback passed to Stub.setDefaultImpl.
     */
    class Default implements IPoiSearchCallback {
        @Override
        public void onSearchResult(int resultCode, int next, String data) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
