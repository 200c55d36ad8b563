/*
 * Carries seventeen calls from a client process to a service object over binder. Six return a
 * String, one returns an Intent, three hand over a callback binder and one passes a Map.
 * Stub.asInterface yields the in-process object or a Proxy. Each Proxy method writes the
 * descriptor token and its arguments into a Parcel and makes a blocking transaction.
 * Stub.onTransact checks the token, reads the arguments in the same order, calls the concrete
 * subclass and writes any result after the no-exception marker. A process-wide default
 * implementation, set once, takes calls whose transact returns false.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.content.Intent;
import com.branoro.web.cb.IFlyTekCallBack;
import com.branoro.web.cb.IOpenFileCallBack;
import com.branoro.web.cb.IShakeCallBack;
import java.util.Map;

/**
 * Plugin helper calls made from the web process.
 */
public interface IPlugin extends IInterface {
    void speakAction(String uid, String message, String name, IFlyTekCallBack callBack) throws RemoteException; // 1

    void initScan(String openIdentifier) throws RemoteException; // 2

    String getExtra() throws RemoteException; // 3

    String getUrlExtras(String tag) throws RemoteException; // 4

    void shakeStop() throws RemoteException; // 5

    void shakeStart(IShakeCallBack callBack) throws RemoteException; // 6

    String getOpenIdentifier() throws RemoteException; // 7

    String getScanExtras() throws RemoteException; // 8

    void setScanExtras(String scanExtras) throws RemoteException; // 9

    void setExtra(String extras) throws RemoteException; // 10

    Intent getMatisseIntent(String param) throws RemoteException; // 11

    void setExtraNull() throws RemoteException; // 12

    void joinMeeting(String meetingId, String pwd) throws RemoteException; // 13

    String getExtra1(String extraNames, Map map) throws RemoteException; // 14

    String getExtra2(String extraNames) throws RemoteException; // 15

    void updateTabUnread(int unreadNum, String tab) throws RemoteException; // 16

    void openFile(String url, IOpenFileCallBack openFileCallBack) throws RemoteException; // 17

    abstract class Stub extends Binder implements IPlugin {
        /**
         * Sent as the first item of every request and checked by enforceInterface; it also keys
         * queryLocalInterface, so it must be the same string on both sides.
         */
        private static final String DESCRIPTOR = "com.branoro.web.IPlugin";

        /**
         * The codes number the methods 1 to 17 in declaration order. Proxy and stub must agree on
         * each value; a peer with a different numbering would run the wrong method or none.
         */
        static final int TRANSACTION_speakAction = 1;
        static final int TRANSACTION_initScan = 2;
        static final int TRANSACTION_getExtra = 3;
        static final int TRANSACTION_getUrlExtras = 4;
        static final int TRANSACTION_shakeStop = 5;
        static final int TRANSACTION_shakeStart = 6;
        static final int TRANSACTION_getOpenIdentifier = 7;
        static final int TRANSACTION_getScanExtras = 8;
        static final int TRANSACTION_setScanExtras = 9;
        static final int TRANSACTION_setExtra = 10;
        static final int TRANSACTION_getMatisseIntent = 11;
        static final int TRANSACTION_setExtraNull = 12;
        static final int TRANSACTION_joinMeeting = 13;
        static final int TRANSACTION_getExtra1 = 14;
        static final int TRANSACTION_getExtra2 = 15;
        static final int TRANSACTION_updateTabUnread = 16;
        static final int TRANSACTION_openFile = 17;

        public Stub() {
            // Registers this object under DESCRIPTOR, so asInterface in the same process returns
            // it and calls run as plain method calls without parcels.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from this process yields the local object, so calls skip parcelling;
         * any other binder is wrapped in a Proxy.
         */
        public static IPlugin asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IPlugin) {
                return (IPlugin) iInterface;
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
                    // Answers the framework's descriptor query with the same string the proxies
                    // send as their token.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_speakAction: {
                    // Every case starts with this check, which throws before any argument is read
                    // if the token is not DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    // The binder the proxy wrote is rebuilt into an IFlyTekCallBack after the
                    // three strings, matching the proxy's write order.
                    IFlyTekCallBack _arg3 = IFlyTekCallBack.Stub.asInterface(data.readStrongBinder());
                    this.speakAction(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_initScan: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.initScan(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getExtra: {
                    data.enforceInterface(DESCRIPTOR);
                    // getExtra takes no arguments, so the token is the whole request.
                    String _result = this.getExtra();
                    reply.writeNoException();
                    // The result follows the no-exception marker, matching the proxy, which calls
                    // readException before readString.
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getUrlExtras: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _result = this.getUrlExtras(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_shakeStop: {
                    data.enforceInterface(DESCRIPTOR);
                    this.shakeStop();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_shakeStart: {
                    data.enforceInterface(DESCRIPTOR);
                    // The binder read here is the one the proxy wrote, which is null when the
                    // caller passed no callback.
                    IShakeCallBack _arg0 = IShakeCallBack.Stub.asInterface(data.readStrongBinder());
                    this.shakeStart(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getOpenIdentifier: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getOpenIdentifier();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getScanExtras: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getScanExtras();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setScanExtras: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.setScanExtras(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setExtra: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.setExtra(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getMatisseIntent: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    Intent _result = this.getMatisseIntent(_arg0);
                    reply.writeNoException();
                    // A nullable Parcelable reply is sent as a marker: 1 followed by the Intent's
                    // fields, or a lone 0 for null. For a null result the reply holds only the
                    // no-exception marker and 0, and the proxy returns null.
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_setExtraNull: {
                    data.enforceInterface(DESCRIPTOR);
                    this.setExtraNull();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_joinMeeting: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.joinMeeting(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getExtra1: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // The map's contents are rebuilt with this class's class loader, so any custom
                    // Parcelable values inside it must be loadable by that loader.
                    Map _arg1 = data.readHashMap(getClass().getClassLoader());
                    String _result = this.getExtra1(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getExtra2: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _result = this.getExtra2(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_updateTabUnread: {
                    data.enforceInterface(DESCRIPTOR);
                    // The int is read before the string because the proxy writes unreadNum first
                    // and tab second.
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.updateTabUnread(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_openFile: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // The callback binder comes after the url, mirroring the proxy's write order
                    // for openFile.
                    IOpenFileCallBack _arg1 = IOpenFileCallBack.Stub.asInterface(data.readStrongBinder());
                    this.openFile(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling, which makes the calling
            // proxy's transact return false.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPlugin {
            private IBinder mRemote;

            /**
             * Shared by every IPlugin proxy in the process. Each proxy method consults it through
             * Stub.getDefaultImpl whenever transact returns false.
             */
            public static IPlugin sDefaultImpl;

            Proxy(IBinder obj) {
                this.mRemote = obj;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this wrapper, so passing the proxy on to
                // another call sends the original binder.
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Sends the three strings in parameter order and then the callback binder. The void
             * reply carries only the exception marker.
             */
            @Override
            public void speakAction(String uid, String message, String name, IFlyTekCallBack callBack) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(uid);
                    _data.writeString(message);
                    _data.writeString(name);
                    // Only the callback's binder crosses the process boundary; a null callback is
                    // sent as a null binder.
                    _data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                    // Flags 0 make this a two-way call, so the calling thread blocks until the
                    // remote speakAction returns.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_speakAction, _data, _reply, 0);
                    // When the remote did not handle the code, a registered default receives the
                    // original arguments, including the callback object itself rather than its
                    // binder. With no default set, the reply is read as if the call had gone
                    // through.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().speakAction(uid, message, name, callBack);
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
            public void initScan(String openIdentifier) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // One string after the token is the entire request, read back as _arg0 in
                    // onTransact.
                    _data.writeString(openIdentifier);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_initScan, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().initScan(openIdentifier);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The reply holds the exception marker and then a String, possibly null.
             */
            @Override
            public String getExtra() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getExtra, _data, _reply, 0);
                    // The default's result is returned directly and the remote reply is never
                    // read; the finally block still recycles both parcels.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getExtra();
                    }
                    _reply.readException();
                    // Read before the finally block runs, because a parcel must not be read after
                    // it has been recycled.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getUrlExtras(String tag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tag);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getUrlExtras, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        // Falls back with the same tag, so the default sees exactly the argument
                        // the remote would have.
                        return Stub.getDefaultImpl().getUrlExtras(tag);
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
            public void shakeStop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // No arguments follow the token; the reply carries only the exception marker.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_shakeStop, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().shakeStop();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void shakeStart(IShakeCallBack callBack) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The callback's binder is the only argument; a null callback is sent as a
                    // null binder.
                    _data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_shakeStart, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().shakeStart(callBack);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getOpenIdentifier() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getOpenIdentifier, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getOpenIdentifier();
                    }
                    _reply.readException();
                    // Null is a valid result here when the remote implementation returned null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getScanExtras() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getScanExtras, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getScanExtras();
                    }
                    _reply.readException();
                    // Read after readException, so a remote exception is thrown before any attempt
                    // to read the string.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setScanExtras(String scanExtras) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sent as the only argument after the token, read back as _arg0 in onTransact.
                    _data.writeString(scanExtras);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_setScanExtras, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setScanExtras(scanExtras);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setExtra(String extras) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sent as the only argument after the token, read back as _arg0 in onTransact.
                    _data.writeString(extras);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_setExtra, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setExtra(extras);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Intent getMatisseIntent(String param) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Intent _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(param);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getMatisseIntent, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMatisseIntent(param);
                    }
                    _reply.readException();
                    // Reads the marker written by onTransact. A 0 yields null without reading
                    // further; any nonzero value builds the Intent from the fields that follow
                    // through Intent.CREATOR.
                    _result = (_reply.readInt() != 0) ? Intent.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setExtraNull() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments follow the token; the call exists only for its effect on the
                    // remote side.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_setExtraNull, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setExtraNull();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void joinMeeting(String meetingId, String pwd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // meetingId is written before pwd, matching the _arg0 then _arg1 reads in
                    // onTransact.
                    _data.writeString(meetingId);
                    _data.writeString(pwd);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_joinMeeting, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().joinMeeting(meetingId, pwd);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getExtra1(String extraNames, Map map) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(extraNames);
                    // writeMap flattens each key and value through Parcel's generic value writer,
                    // which throws here, before anything is sent, for a type it cannot write.
                    _data.writeMap(map);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getExtra1, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        // The default receives the original map object, not a copy rebuilt from
                        // the parcel.
                        return Stub.getDefaultImpl().getExtra1(extraNames, map);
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
            public String getExtra2(String extraNames) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(extraNames);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getExtra2, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getExtra2(extraNames);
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
            public void updateTabUnread(int unreadNum, String tab) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The int goes first and the string second, matching the read order in
                    // onTransact.
                    _data.writeInt(unreadNum);
                    _data.writeString(tab);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_updateTabUnread, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().updateTabUnread(unreadNum, tab);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void openFile(String url, IOpenFileCallBack openFileCallBack) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(url);
                    // The callback's binder follows the url; a null callback is sent as a null
                    // binder.
                    _data.writeStrongBinder((openFileCallBack != null) ? openFileCallBack.asBinder() : null);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_openFile, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        // When the remote did not handle the code, the default receives the
                        // callback object itself, so any calls on it stay in this process.
                        Stub.getDefaultImpl().openFile(url, openFileCallBack);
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
        public static boolean setDefaultImpl(IPlugin impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IPlugin getDefaultImpl() {
            // Each proxy method calls this after a false transact, so a default registered later
            // still applies to proxies created earlier.
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation: void methods do nothing, getters return null, 0 or false, and asBinder
     * returns null. It can serve as the fallback passed to Stub.setDefaultImpl.
     */
    class Default implements IPlugin {
        /**
         * Every method here ignores its arguments, including any callback, so nothing is ever
         * reported back through a callback passed to it.
         */
        @Override
        public void speakAction(String uid, String message, String name, IFlyTekCallBack callBack) throws RemoteException {
        }

        @Override
        public void initScan(String openIdentifier) throws RemoteException {
        }

        @Override
        public String getExtra() throws RemoteException {
            return null;
        }

        @Override
        public String getUrlExtras(String tag) throws RemoteException {
            return null;
        }

        @Override
        public void shakeStop() throws RemoteException {
        }

        @Override
        public void shakeStart(IShakeCallBack callBack) throws RemoteException {
        }

        @Override
        public String getOpenIdentifier() throws RemoteException {
            return null;
        }

        @Override
        public String getScanExtras() throws RemoteException {
            return null;
        }

        @Override
        public void setScanExtras(String scanExtras) throws RemoteException {
        }

        @Override
        public void setExtra(String extras) throws RemoteException {
        }

        @Override
        public Intent getMatisseIntent(String param) throws RemoteException {
            // Null here is the same value a proxy returns when the remote sends the 0 marker.
            return null;
        }

        @Override
        public void setExtraNull() throws RemoteException {
        }

        @Override
        public void joinMeeting(String meetingId, String pwd) throws RemoteException {
        }

        @Override
        public String getExtra1(String extraNames, Map map) throws RemoteException {
            return null;
        }

        @Override
        public String getExtra2(String extraNames) throws RemoteException {
            return null;
        }

        @Override
        public void updateTabUnread(int unreadNum, String tab) throws RemoteException {
        }

        @Override
        public void openFile(String url, IOpenFileCallBack openFileCallBack) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            // This object has no binder of its own, so writing it where a binder is expected sends
            // null.
            return null;
        }
    }
}
