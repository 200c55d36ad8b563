/*
 * Carries one call, an int service number plus a callback binder, from one process to an object in
 * another over Binder. Stub is the receiving side: its constructor registers it under DESCRIPTOR,
 * and onTransact unpacks the request and passes it to the subclass's fetchSubscribe. Proxy is the
 * sending side: it packs the same two values into a Parcel and transacts to the remote binder,
 * waiting for the reply. asInterface chooses between the local Stub and a new Proxy. A
 * process-wide default implementation can take a call the remote side reports it did not handle.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.branoro.web.cb.IGetServiceInfoCallBack;

public interface IServiceNo extends IInterface {
    void fetchSubscribe(int serviceNo, IGetServiceInfoCallBack callBack) throws RemoteException; // 1

    abstract class Stub extends Binder implements IServiceNo {
        private static final String DESCRIPTOR = "com.branoro.web.IServiceNo";

        static final int TRANSACTION_fetchSubscribe = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. Returns the Stub itself when the binder lives in this
         * process, because attachInterface in the constructor lets queryLocalInterface find it, so
         * calls skip parceling. Otherwise returns a new Proxy that marshals each call.
         */
        public static IServiceNo asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IServiceNo) {
                return (IServiceNo) iInterface;
            }

            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_fetchSubscribe: {
                    // The token written by writeInterfaceToken comes before the arguments, so it
                    // must be checked first; otherwise the int and binder reads would start at the
                    // wrong place.
                    data.enforceInterface(DESCRIPTOR);

                    int _arg0 = data.readInt();
                    IBinder _arg1 = data.readStrongBinder();
                    IGetServiceInfoCallBack _result = IGetServiceInfoCallBack.Stub.asInterface(_arg1);

                    this.fetchSubscribe(_arg0, _result);

                    reply.writeNoException();
                    return true;
                }
            }

            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IServiceNo {
            private IBinder mRemote;

            /**
             * Static, so every proxy of this interface in the process shares it;
             * Stub.setDefaultImpl fills it only once.
             */
            public static IServiceNo sDefaultImpl;

            Proxy(IBinder obj) {
                this.mRemote = obj;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void fetchSubscribe(int serviceNo, IGetServiceInfoCallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(serviceNo);
                    data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);

                    // Flags 0 makes this a two-way call that waits for the reply. A false status
                    // together with a registered default sends the same arguments to that default
                    // instead of reading the reply.
                    boolean _status = this.mRemote.transact(TRANSACTION_fetchSubscribe, data, reply, 0);

                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().fetchSubscribe(serviceNo, callBack);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }

        public static boolean setDefaultImpl(IServiceNo impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IServiceNo getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    class Default implements IServiceNo {
        @Override
        public void fetchSubscribe(int serviceNo, IGetServiceInfoCallBack callBack) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
