/*
 * Carries a single ServiceInfo result across a Binder boundary between processes. A sender holds a
 * Proxy around the remote IBinder and calls callBack. The Proxy writes the interface token, a
 * presence flag and the object into a Parcel and issues transaction 1. The receiver's
 * Stub.onTransact unpacks these in the same order and passes them to its own callBack. Proxy and
 * Stub must agree on that order exactly, since the Parcel carries no field names. A process-wide
 * fallback registered through Stub.setDefaultImpl takes the call when the transaction is not
 * handled.
 */
package com.branoro.web.cb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.branoro.serviceno.info.ServiceInfo;

/**
 * Result of IServiceNo.fetchSubscribe: the service number info.
 */
public interface IGetServiceInfoCallBack extends IInterface {
    void callBack(ServiceInfo info) throws RemoteException; // 1

    abstract class Stub extends Binder implements IGetServiceInfoCallBack {
        /**
         * The Proxy writes this token first and enforceInterface checks it on arrival. If the two
         * sides use different strings, the receiver throws instead of running callBack.
         */
        private static final String DESCRIPTOR = "com.branoro.web.cb.IGetServiceInfoCallBack";

        /**
         * Sender and receiver must use the same transaction code for callBack. It equals
         * IBinder.FIRST_CALL_TRANSACTION, which is 1.
         */
        static final int TRANSACTION_callBack = 1;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface
            // returns it to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from this process yields the local object, so calls skip parcelling;
         * any other binder is wrapped in a Proxy.
         */
        public static IGetServiceInfoCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IGetServiceInfoCallBack) {
                return (IGetServiceInfoCallBack) iInterface;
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
                case TRANSACTION_callBack: {
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int of 0 means the sender passed null. Any other value means a
                    // ServiceInfo follows, and its CREATOR rebuilds it from the remaining bytes.
                    ServiceInfo _arg0 = (data.readInt() != 0) ? ServiceInfo.CREATOR.createFromParcel(data) : null;
                    this.callBack(_arg0);
                    // Writes a zero status so the Proxy's readException returns normally. If
                    // callBack throws, this line is not reached.
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above go to Binder, which answers its own system transactions and
            // returns false for the rest.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IGetServiceInfoCallBack {
            private IBinder mRemote;

            /**
             * Because the field is static, one fallback serves every Proxy of this interface in
             * the process. It is read through Stub.getDefaultImpl.
             */
            public static IGetServiceInfoCallBack sDefaultImpl;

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
            public void callBack(ServiceInfo info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 makes this a two-way call, so the sender waits until the receiver's
                    // onTransact returns. A false result means the receiver did not handle code 1.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_callBack, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().callBack(info);
                        return;
                    }
                    // Rethrows an exception the receiver recorded in the reply. If the reply holds
                    // no exception, it returns normally.
                    _reply.readException();
                } finally {
                    // Both Parcels go back to the pool on every path, including the early return
                    // to the fallback and a thrown exception.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * The default can be set only once; a second registration or a null argument returns false.
         */
        public static boolean setDefaultImpl(IGetServiceInfoCallBack impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IGetServiceInfoCallBack getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation: void methods do nothing, getters return null, 0 or false, and asBinder
     * returns null. It can serve as the fallback passed to Stub.setDefaultImpl.
     */
    class Default implements IGetServiceInfoCallBack {
        @Override
        public void callBack(ServiceInfo info) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
