/*
 * Carries five team and messaging calls across a binder boundary. Four of them return a String
 * that the receiving Stub writes after writeNoException and the Proxy reads after readException,
 * while createGroup returns nothing and reports through the ITeamCreateCallback binder passed with
 * it. Each Proxy call writes the interface token and the arguments in order and transacts with the
 * method's code; the Stub reads them back in that order and calls its implementation. If a
 * transact reports the code as unhandled, the shared static default, when registered, answers
 * instead.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.branoro.web.cb.ITeamCreateCallback;

/**
 * IM calls made from the web process.
 */
public interface IIM extends IInterface {
    String getTeamInfoStr(String teamId) throws RemoteException; // 1

    void createGroup(String[] uids, String name, String taskId, ITeamCreateCallback callback) throws RemoteException; // 2

    String sendMessage(String message) throws RemoteException; // 3

    String getTeamInfoRemote(String teamId) throws RemoteException; // 4

    String getSid(String sid, String appkey) throws RemoteException; // 5

    abstract class Stub extends Binder implements IIM {
        /**
         * Checked by enforceInterface on each call, so the Proxy and the Stub must use this exact
         * string.
         */
        private static final String DESCRIPTOR = "com.branoro.web.IIM";

        /**
         * The codes follow the method order and must agree on both sides; a change on one side
         * only would dispatch a call to a different method.
         */
        static final int TRANSACTION_getTeamInfoStr = 1;
        static final int TRANSACTION_createGroup = 2;
        static final int TRANSACTION_sendMessage = 3;
        static final int TRANSACTION_getTeamInfoRemote = 4;
        static final int TRANSACTION_getSid = 5;

        public Stub() {
            // Registers this object under the descriptor, so that asInterface returns it directly
            // to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from this process yields the local object, so calls skip parcelling;
         * any other binder is wrapped in a Proxy.
         */
        public static IIM asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IIM) {
                return (IIM) iInterface;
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
                    // The framework's descriptor query has no token, so it is answered before any
                    // check.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getTeamInfoStr: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // The String result may be null; writeString and readString carry null through
                    // unchanged.
                    String _result = this.getTeamInfoStr(_arg0);
                    reply.writeNoException();
                    // The result comes after writeNoException, in the order in which the Proxy
                    // reads the reply.
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_createGroup: {
                    data.enforceInterface(DESCRIPTOR);
                    // createStringArray reads the length and the elements that writeStringArray
                    // wrote, so a null uids array arrives as null and an empty one as an empty
                    // array.
                    String[] _arg0 = data.createStringArray();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    // A null binder becomes a null callback; a binder from another process is
                    // wrapped in ITeamCreateCallback's own Proxy.
                    ITeamCreateCallback _arg3 = ITeamCreateCallback.Stub.asInterface(data.readStrongBinder());
                    this.createGroup(_arg0, _arg1, _arg2, _arg3);
                    // Only success is written, because the outcome of the creation goes back
                    // through the callback.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // sendMessage is synchronous: the caller blocks until this implementation
                    // returns and its String is written.
                    String _result = this.sendMessage(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getTeamInfoRemote: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _result = this.getTeamInfoRemote(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getSid: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // Read in the order sid, then appkey, as the Proxy writes them; swapping
                    // either side would swap the two values.
                    String _arg1 = data.readString();
                    String _result = this.getSid(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            }
            // Other codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IIM {
            private IBinder mRemote;

            /**
             * Shared by all Proxies of this interface and set only through Stub.setDefaultImpl.
             */
            public static IIM sDefaultImpl;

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
            public String getTeamInfoStr(String teamId) throws RemoteException {
                // Both Parcels are pooled and recycled in the finally block on every path,
                // including the early return to the default.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(teamId);
                    // Flag 0 makes the call wait for the reply, so the result is in _reply when
                    // transact returns true.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getTeamInfoStr, _data, _reply, 0);
                    // The default's result is returned only when the receiver did not handle the
                    // code; a thrown RemoteException skips it.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTeamInfoStr(teamId);
                    }
                    // Rethrows any exception from the receiving side before the result is read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void createGroup(String[] uids, String name, String taskId, ITeamCreateCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The array is written with its length first, which the Stub's
                    // createStringArray reads back.
                    _data.writeStringArray(uids);
                    _data.writeString(name);
                    _data.writeString(taskId);
                    // A null callback is sent as a null binder, and the receiving Stub then passes
                    // null on.
                    _data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_createGroup, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        // The default is given the caller's own array and callback objects, not
                        // copies read back from the Parcel.
                        Stub.getDefaultImpl().createGroup(uids, name, taskId, callback);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String sendMessage(String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(message);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_sendMessage, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().sendMessage(message);
                    }
                    // readException must come before readString, because the reply holds the
                    // status first and the String after it.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getTeamInfoRemote(String teamId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(teamId);
                    // The same pattern as getTeamInfoStr, but with its own code, so the receiver
                    // runs getTeamInfoRemote instead.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getTeamInfoRemote, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTeamInfoRemote(teamId);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getSid(String sid, String appkey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // sid is written before appkey, matching the Stub's _arg0 and _arg1.
                    _data.writeString(sid);
                    _data.writeString(appkey);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getSid, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getSid(sid, appkey);
                    }
                    _reply.readException();
                    // The String is read only once readException has passed; a null result comes
                    // back as null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * The default can be set only once; a second registration or a null argument returns false.
         */
        public static boolean setDefaultImpl(IIM impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IIM getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation: void methods do nothing, getters return null, 0 or false, and asBinder
     * returns null. It can serve as the fallback passed to Stub.setDefaultImpl.
     */
    class Default implements IIM {
        @Override
        public String getTeamInfoStr(String teamId) throws RemoteException {
            return null;
        }

        @Override
        public void createGroup(String[] uids, String name, String taskId, ITeamCreateCallback callback) throws RemoteException {
        }

        @Override
        public String sendMessage(String message) throws RemoteException {
            return null;
        }

        @Override
        public String getTeamInfoRemote(String teamId) throws RemoteException {
            return null;
        }

        @Override
        public String getSid(String sid, String appkey) throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
