/*
 * Carries two download requests across a binder boundary. A caller gets an IAttachment from
 * Stub.asInterface, and its Proxy writes the interface token and the arguments into a Parcel and
 * transacts with the method's code. The Stub in the receiving process reads them back in the same
 * order and calls its own implementation. If the transact reports the code as unhandled and a
 * default implementation is registered, the Proxy calls that instead; the default sits in one
 * static field shared by every Proxy of this interface.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Attachment download calls made from the web process.
 */
public interface IAttachment extends IInterface {
    void downloadFile1(String file) throws RemoteException; // 1

    void downloadFile(String url, String cookie, String contentDisposition) throws RemoteException; // 2

    abstract class Stub extends Binder implements IAttachment {
        /**
         * Every Proxy call writes this token and enforceInterface checks it, so both sides must
         * use the same string or the call is refused with an exception.
         */
        private static final String DESCRIPTOR = "com.branoro.web.IAttachment";

        /**
         * The codes must match between the Proxy and the receiving Stub; 1 is Binder's
         * FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_downloadFile1 = 1;
        static final int TRANSACTION_downloadFile = 2;

        public Stub() {
            // Registers this object under the descriptor, so that queryLocalInterface in
            // asInterface returns it to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from this process yields the local object, so calls skip parcelling;
         * any other binder is wrapped in a Proxy.
         */
        public static IAttachment asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IAttachment) {
                return (IAttachment) iInterface;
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
                // Answers the framework's descriptor query, which carries no token to check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_downloadFile1: {
                    // The reads follow the Proxy's write order: the token first, then each
                    // argument.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.downloadFile1(_arg0);
                    // Marks success, so the Proxy's readException returns without throwing.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_downloadFile: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.downloadFile(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not listed here go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IAttachment {
            private IBinder mRemote;

            /**
             * Shared by every Proxy of this interface and set only through Stub.setDefaultImpl.
             */
            public static IAttachment sDefaultImpl;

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
            public void downloadFile1(String file) throws RemoteException {
                // Both Parcels come from the pool and are recycled in the finally block, even when
                // transact throws or the default is used.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(file);
                    // Flag 0 makes the call wait for the reply. A false status means the receiver
                    // did not handle the code, and only then is the default tried.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_downloadFile1, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().downloadFile1(file);
                        return;
                    }
                    // Rethrows on this side any exception that the receiver wrote into the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void downloadFile(String url, String cookie, String contentDisposition) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The Stub reads _arg0, _arg1 and _arg2 in this same order, so reordering
                    // these writes would swap url, cookie and contentDisposition at the receiver.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(url);
                    _data.writeString(cookie);
                    _data.writeString(contentDisposition);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_downloadFile, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().downloadFile(url, cookie, contentDisposition);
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
        public static boolean setDefaultImpl(IAttachment impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IAttachment getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation: void methods do nothing, getters return null, 0 or false, and asBinder
     * returns null. It can serve as the fallback passed to Stub.setDefaultImpl.
     */
    class Default implements IAttachment {
        @Override
        public void downloadFile1(String file) throws RemoteException {
        }

        @Override
        public void downloadFile(String url, String cookie, String contentDisposition) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
