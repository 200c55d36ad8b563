/*
 * Defines two binder calls for reporting actions across processes, and the two halves that carry
 * them. A caller holding an IBinder turns it into an IMop through Stub.asInterface. A binder from
 * the same process is used directly; a foreign one is wrapped in Proxy. Proxy writes the
 * descriptor token and each argument into a Parcel and sends it under a numeric transaction code.
 * On the receiving side, Stub.onTransact checks the token, reads the arguments back in the same
 * order and calls the concrete subclass. A process-wide fallback, registered once through
 * setDefaultImpl, takes over calls whose transact returns false.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Action reporting calls made from the web process.
 */
public interface IMop extends IInterface {
    void h5Action(String action, String identifier, String name, String version, boolean newUser) throws RemoteException; // 1

    void h5ExtraAction(String extra) throws RemoteException; // 2

    abstract class Stub extends Binder implements IMop {
        /**
         * Written as the first item of every request and checked by enforceInterface on arrival.
         * It also keys queryLocalInterface, so the string must be identical in Stub, in Proxy and
         * on the remote side.
         */
        private static final String DESCRIPTOR = "com.branoro.web.IMop";

        /**
         * Proxy and onTransact must use the same code for each method. A peer that numbers the
         * methods differently would land in the wrong switch case or in none.
         */
        static final int TRANSACTION_h5Action = 1;
        static final int TRANSACTION_h5ExtraAction = 2;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on it returns this
            // object; that is what lets asInterface skip the Proxy within one process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from this process yields the local object, so calls skip parcelling;
         * any other binder is wrapped in a Proxy.
         */
        public static IMop asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IMop) {
                return (IMop) iInterface;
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
                // Answers the framework's descriptor query with the same string the proxy writes
                // as its token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_h5Action: {
                    // Throws if the request's token differs from DESCRIPTOR, so a parcel meant for
                    // another interface is rejected before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    // Booleans travel as ints, and any nonzero value reads as true. The proxy
                    // writes 1 for true and 0 for false, so newUser=true arrives as 1 and reads
                    // back true.
                    boolean _arg4 = data.readInt() != 0;
                    this.h5Action(_arg0, _arg1, _arg2, _arg3, _arg4);
                    // Marks the reply as exception-free; the proxy's readException consumes this
                    // marker.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_h5ExtraAction: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.h5ExtraAction(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes go to Binder's own handling, which is how the calling proxy's transact
            // can come back false.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IMop {
            private IBinder mRemote;

            /**
             * Shared by every IMop proxy in the process; it is written through Stub.setDefaultImpl
             * and read through getDefaultImpl.
             */
            public static IMop sDefaultImpl;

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
            public void h5Action(String action, String identifier, String name, String version, boolean newUser) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Write order must equal the read order in onTransact: token, the four strings
                    // in parameter order, then the flag.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(action);
                    _data.writeString(identifier);
                    _data.writeString(name);
                    _data.writeString(version);
                    _data.writeInt((newUser) ? 1 : 0);
                    // Flags 0 make this a blocking two-way call, so the calling thread waits until
                    // the remote method returns.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_h5Action, _data, _reply, 0);
                    // When the remote end did not handle the code, a registered default
                    // implementation gets the same arguments instead. With no default set,
                    // execution goes on to read the reply.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().h5Action(action, identifier, name, version, newUser);
                        return;
                    }
                    // Rethrows on this side any exception the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Runs even if transact throws, so both pooled parcels always go back to the
                    // pool.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void h5ExtraAction(String extra) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(extra);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_h5ExtraAction, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().h5ExtraAction(extra);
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
        public static boolean setDefaultImpl(IMop impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IMop getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation: void methods do nothing, getters return null, 0 or false, and asBinder
     * returns null. It can serve as the fallback passed to Stub.setDefaultImpl.
     */
    class Default implements IMop {
        @Override
        public void h5Action(String action, String identifier, String name, String version, boolean newUser) throws RemoteException {
        }

        @Override
        public void h5ExtraAction(String extra) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
