/*
 * Defines the cross-process contract for four location calls: a one-shot request answered through
 * a callback binder, start and stop of periodic updates, and a paged point-of-interest search
 * answered through its own callback. Each call has a fixed transaction code. A Proxy writes the
 * interface token and the arguments into a Parcel and sends it with a blocking transact.
 * Stub.onTransact checks the token, reads the arguments back in the same order, calls the
 * implementation and writes a no-exception status. asInterface picks the local object or a Proxy,
 * and one static default implementation shared by every Proxy handles calls the remote side does
 * not recognise.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.branoro.web.cb.IMapOnceCallback;
import com.branoro.web.cb.IPoiSearchCallback;

/**
 * Location calls made from the web process.
 */
public interface IMap extends IInterface {
    /**
     * The reply carries only the exception status, so any location data can come back only through
     * cb.
     */
    void location(IMapOnceCallback cb) throws RemoteException; // 1

    void startUpdatingLocation(long interval) throws RemoteException; // 2

    void stopUpdatingLocation() throws RemoteException; // 3

    /**
     * The parameter order here is the order on the wire: Proxy.poiSearch writes and Stub reads
     * string, int, int, double, double, string, then the callback binder.
     */
    void poiSearch(String keyWord, int pageNum, int pageSize, double lat, double lon, String citycode, IPoiSearchCallback callback) throws RemoteException; // 4

    abstract class Stub extends Binder implements IMap {
        /**
         * Every request starts with this token, which enforceInterface checks. The same string
         * answers INTERFACE_TRANSACTION and keys queryLocalInterface, so both processes must use
         * identical text.
         */
        private static final String DESCRIPTOR = "com.branoro.web.IMap";

        /**
         * Proxy and Stub share these codes, so a peer that numbers the methods differently would
         * run the wrong method or none.
         */
        static final int TRANSACTION_location = 1;
        static final int TRANSACTION_startUpdatingLocation = 2;
        static final int TRANSACTION_stopUpdatingLocation = 3;
        static final int TRANSACTION_poiSearch = 4;

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in this process return this
            // object, which asInterface uses to skip parcelling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from this process yields the local object, so calls skip parcelling;
         * any other binder is wrapped in a Proxy.
         */
        public static IMap asInterface(IBinder obj) {
            // A null binder gives null, so callers must check the result before calling through
            // it.
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            // Both the token match and the type check are needed before the cast; a local
            // interface of another type falls through to a Proxy.
            if (iInterface != null && iInterface instanceof IMap) {
                return (IMap) iInterface;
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
                // The descriptor query is answered before any token check, because such a request
                // carries no interface token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_location: {
                    // enforceInterface reads the token and throws SecurityException if it is not
                    // DESCRIPTOR. It must come first because it consumes the token that precedes
                    // the arguments.
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder in the parcel becomes a null callback, so location can receive
                    // null.
                    IMapOnceCallback _arg0 = IMapOnceCallback.Stub.asInterface(data.readStrongBinder());
                    this.location(_arg0);
                    // Reached only if location returns normally; the Proxy's readException reads
                    // this status.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startUpdatingLocation: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    this.startUpdatingLocation(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopUpdatingLocation: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopUpdatingLocation();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_poiSearch: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads mirror the Proxy's writes exactly. Swapping two reads, such as the two
                    // ints, would silently exchange pageNum and pageSize.
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    double _arg3 = data.readDouble();
                    double _arg4 = data.readDouble();
                    String _arg5 = data.readString();
                    IPoiSearchCallback _arg6 = IPoiSearchCallback.Stub.asInterface(data.readStrongBinder());
                    this.poiSearch(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes go to Binder.onTransact, which returns false for codes it does not
            // handle; the caller's transact then returns false and may fall back to the default
            // implementation.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IMap {
            private IBinder mRemote;

            /**
             * A static field, so one default is shared by every Proxy of this interface in the
             * process.
             */
            public static IMap sDefaultImpl;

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
            public void location(IMapOnceCallback cb) throws RemoteException {
                // Both parcels come from a pool and go back in the finally block, even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((cb != null) ? cb.asBinder() : null);
                    // Flags 0 makes the call synchronous: it blocks until the remote onTransact
                    // returns.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_location, _data, _reply, 0);
                    // The default is used only when the remote did not handle the code and a
                    // default was registered; otherwise the reply is read as usual.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().location(cb);
                        return;
                    }
                    // Rethrows an exception the remote side recorded in the reply, or returns
                    // normally after writeNoException.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startUpdatingLocation(long interval) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(interval);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_startUpdatingLocation, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().startUpdatingLocation(interval);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopUpdatingLocation() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_stopUpdatingLocation, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().stopUpdatingLocation();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void poiSearch(String keyWord, int pageNum, int pageSize, double lat, double lon, String citycode, IPoiSearchCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(keyWord);
                    _data.writeInt(pageNum);
                    _data.writeInt(pageSize);
                    _data.writeDouble(lat);
                    _data.writeDouble(lon);
                    _data.writeString(citycode);
                    // A null callback is sent as a null binder and arrives as null in
                    // Stub.onTransact.
                    _data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_poiSearch, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().poiSearch(keyWord, pageNum, pageSize, lat, lon, citycode, callback);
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
        public static boolean setDefaultImpl(IMap impl) {
            // The default can only be installed, never replaced or cleared, so a test needing a
            // different fallback cannot swap it later.
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IMap getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation: void methods do nothing, getters return null, 0 or false, and asBinder
     * returns null. It can serve as the fallback passed to Stub.setDefaultImpl.
     */
    class Default implements IMap {
        @Override
        public void location(IMapOnceCallback cb) throws RemoteException {
        }

        @Override
        public void startUpdatingLocation(long interval) throws RemoteException {
        }

        @Override
        public void stopUpdatingLocation() throws RemoteException {
        }

        @Override
        public void poiSearch(String keyWord, int pageNum, int pageSize, double lat, double lon, String citycode, IPoiSearchCallback callback) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
