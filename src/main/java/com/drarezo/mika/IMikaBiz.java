/*
 * A Binder IPC contract with a single call, invokeTemplate, that carries one string across
 * processes. Stub is the receiving side: it registers under DESCRIPTOR, and onTransact unpacks
 * transaction code 1 into a local invokeTemplate call. asInterface returns the same-process object
 * when one exists, otherwise a Proxy that writes the descriptor token and string into a Parcel and
 * transacts. A default implementation can be set once per process and is used by Proxy when the
 * remote side does not handle the transaction; Default is an empty implementation.
 */
package com.drarezo.mika;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMikaBiz extends IInterface {
    public static abstract class Stub extends Binder implements IMikaBiz {
        private static final String DESCRIPTOR = "com.drarezo.mika.IMikaBiz";
        /**
         * Proxy sends this code, but onTransact matches the literal 1, so both must change
         * together.
         */
        static final int TRANSACTION_invokeTemplate = 1;

        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            // Registers this object so queryLocalInterface with the same descriptor returns it
            // within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IMikaBiz asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A null or foreign local interface means the binder belongs to another process, so
            // calls go through a Proxy.
            if (iin == null || !(iin instanceof IMikaBiz)) {
                return new Proxy(obj);
            }
            return (IMikaBiz) iin;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // Throws SecurityException when the caller's interface token does not match
                    // this descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    invokeTemplate(data.readString());
                    // Writes the success marker that Proxy checks with readException.
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IMikaBiz {
            public static IMikaBiz sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void invokeTemplate(String taskJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(taskJson);
                    // Flag 0 makes the call wait for the reply. If transact returns false and a
                    // default is set, the call goes to the default instead; otherwise any
                    // exception written by the remote side is rethrown here.
                    if (mRemote.transact(Stub.TRANSACTION_invokeTemplate, _data, _reply, 0) || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    getDefaultImpl().invokeTemplate(taskJson);
                } finally {
                    // Both parcels return to the pool on every path, including exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static boolean setDefaultImpl(IMikaBiz impl) {
            // Only the first non-null implementation is stored; later calls return false.
            if (Proxy.sDefaultImpl != null || impl == null) {
                return false;
            }
            Proxy.sDefaultImpl = impl;
            return true;
        }

        public static IMikaBiz getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    void invokeTemplate(String str) throws RemoteException;

    public static class Default implements IMikaBiz {
        public void invokeTemplate(String taskJson) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
