/*
 * Delivers the outcome of one location lookup across a Binder boundary. The outcome is either a
 * coordinate pair with seven address strings, or a bare failure signal. A Proxy around the remote
 * IBinder turns each call into a Parcel and a transaction code: 1 for onResult and 2 for onFail.
 * The receiver's Stub.onTransact reads the same fields in the same order and invokes its own
 * implementation. The Proxy's write order must match the Stub's read order exactly, since values
 * travel by position only. A fallback, settable once, receives calls the receiver does not handle.
 */
package com.branoro.web.cb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Result of a single location fix from IMap/IGoogleMap.location.
 */
public interface IMapOnceCallback extends IInterface {
    /**
     * Values are matched by position, not by name. If one side swaps two string parameters and the
     * other does not, the values are silently mixed up.
     */
    void onResult(double longitude, double latitude, String address, String country, String province, String city, String citycode, String district, String street) throws RemoteException; // 1

    void onFail() throws RemoteException; // 2

    abstract class Stub extends Binder implements IMapOnceCallback {
        private static final String DESCRIPTOR = "com.branoro.web.cb.IMapOnceCallback";

        /**
         * These codes select the method in onTransact. Adding a method requires a new code on both
         * sides.
         */
        static final int TRANSACTION_onResult = 1;
        static final int TRANSACTION_onFail = 2;

        public Stub() {
            // Registers this object under DESCRIPTOR, so asInterface returns it directly to
            // callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from this process yields the local object, so calls skip parcelling;
         * any other binder is wrapped in a Proxy.
         */
        public static IMapOnceCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IMapOnceCallback) {
                return (IMapOnceCallback) iInterface;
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
                case TRANSACTION_onResult: {
                    // The token must match DESCRIPTOR before any field is read. Otherwise the
                    // receiver throws and onResult is not called.
                    data.enforceInterface(DESCRIPTOR);
                    // Reads fields in the order the Proxy wrote them: two doubles, then seven
                    // strings. readString yields null wherever the sender wrote null.
                    double _arg0 = data.readDouble();
                    double _arg1 = data.readDouble();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    String _arg6 = data.readString();
                    String _arg7 = data.readString();
                    String _arg8 = data.readString();
                    // For example, a Proxy call onResult(116.4, 39.9, ...) arrives here as _arg0 =
                    // 116.4 and _arg1 = 39.9, followed by the strings from address to street.
                    this.onResult(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFail: {
                    // onFail carries no arguments, so only the token is checked before the
                    // callback runs.
                    data.enforceInterface(DESCRIPTOR);
                    this.onFail();
                    reply.writeNoException();
                    return true;
                }
            }
            // Any other code goes to Binder, which handles system transactions and returns false
            // otherwise.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IMapOnceCallback {
            private IBinder mRemote;

            /**
             * Because the field is static, one fallback is shared by every Proxy of this interface
             * in the process.
             */
            public static IMapOnceCallback sDefaultImpl;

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
            public void onResult(double longitude, double latitude, String address, String country, String province, String city, String citycode, String district, String street) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Doubles go first, longitude before latitude, matching the reads into _arg0
                    // and _arg1.
                    _data.writeDouble(longitude);
                    _data.writeDouble(latitude);
                    _data.writeString(address);
                    _data.writeString(country);
                    _data.writeString(province);
                    _data.writeString(city);
                    _data.writeString(citycode);
                    _data.writeString(district);
                    _data.writeString(street);
                    // Blocks until the receiver finishes onResult, because flags 0 requests a
                    // reply.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onResult, _data, _reply, 0);
                    // If the transaction was not handled and a fallback is registered, the same
                    // nine arguments go to the fallback and the reply is not read.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onResult(longitude, latitude, address, country, province, city, citycode, district, street);
                        return;
                    }
                    // Rethrows an exception that the receiver's onResult raised, or returns when
                    // the status is zero.
                    _reply.readException();
                } finally {
                    // Releases both Parcels on every path, including the fallback return.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFail() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the interface token is sent. The reply is still read, so an exception
                    // raised by the receiver reaches this caller.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onFail, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onFail();
                        return;
                    }
                    // Turns an exception recorded in the reply back into a throw here.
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
        public static boolean setDefaultImpl(IMapOnceCallback impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IMapOnceCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation: void methods do nothing, getters return null, 0 or false, and asBinder
     * returns null. It can serve as the fallback passed to Stub.setDefaultImpl.
     */
    class Default implements IMapOnceCallback {
        @Override
        public void onResult(double longitude, double latitude, String address, String country, String province, String city, String citycode, String district, String street) throws RemoteException {
        }

        @Override
        public void onFail() throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
