package com.branoro.web.cb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Called back when a file opened by IPlugin.openFile has finished downloading or failed.
 */
public interface IOpenFileCallBack extends IInterface {
    void onFinish() throws RemoteException; // 1

    abstract class Stub extends Binder implements IOpenFileCallBack {
        private static final String DESCRIPTOR = "com.branoro.web.cb.IOpenFileCallBack";

        static final int TRANSACTION_onFinish = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from this process yields the local object, so calls skip parcelling;
         * any other binder is wrapped in a Proxy.
         */
        public static IOpenFileCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IOpenFileCallBack) {
                return (IOpenFileCallBack) iInterface;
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
                case TRANSACTION_onFinish: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onFinish();
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IOpenFileCallBack {
            private IBinder mRemote;

            public static IOpenFileCallBack sDefaultImpl;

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
            public void onFinish() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onFinish, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onFinish();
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
        public static boolean setDefaultImpl(IOpenFileCallBack impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IOpenFileCallBack getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation: void methods do nothing, getters return null, 0 or false, and asBinder
     * returns null. It can serve as the fallback passed to Stub.setDefaultImpl.
     */
    class Default implements IOpenFileCallBack {
        @Override
        public void onFinish() throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
