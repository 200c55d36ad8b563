/*
 * Defines the cross-process contract for fifteen module-store calls: lookup by name or id, widget
 * lists delivered through a callback, existence checks, add, update, refresh and a counter on a
 * ModuleInfo, file and path lookups by name, two login calls, and a download resume. A Proxy
 * writes the interface token and arguments into a Parcel and calls transact synchronously.
 * Stub.onTransact checks the token, reads the arguments back in the same order, calls the
 * implementation, then writes a no-exception status followed by any return value. ModuleInfo
 * values travel as a presence int followed by their Parcelable fields, so null survives the trip.
 * A static default implementation shared by every Proxy handles codes the remote does not
 * recognise.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.web.cb.IAfterGetWidgets;

/**
 * Module (light app) store calls made from the web process.
 */
public interface IModule extends IInterface {
    /**
     * Returns null when the remote sends a 0 marker instead of a ModuleInfo.
     */
    ModuleInfo queryForIdentifier(String name) throws RemoteException; // 1

    /**
     * The widget list does not come back in the reply, which holds only the status; it can arrive
     * only through the callback binder.
     */
    void getWidgets(IAfterGetWidgets iAfterGetWidgets, boolean needAsyncLoadData) throws RemoteException; // 2

    ModuleInfo getWidget(String appId) throws RemoteException; // 3

    void getWidgetsWithoutToken(IAfterGetWidgets iAfterGetWidgets, boolean needAsyncLoadData) throws RemoteException; // 4

    /**
     * The answer travels as an int, 1 or 0, and is read back as nonzero meaning true.
     */
    boolean isExits(ModuleInfo module) throws RemoteException; // 5

    void add(ModuleInfo module) throws RemoteException; // 6

    void update(ModuleInfo module) throws RemoteException; // 7

    /**
     * The int result goes straight into the reply after the status; the Proxy reads it with
     * readInt.
     */
    int increaseCount(ModuleInfo module) throws RemoteException; // 8

    void refreshModule(ModuleInfo module) throws RemoteException; // 9

    /**
     * Name and result are plain strings; a null result is written and read back as null by
     * writeString and readString.
     */
    String getSDFile(String imgName) throws RemoteException; // 10

    String getSDFile2(String name, String path) throws RemoteException; // 11

    String getModulePath(String name) throws RemoteException; // 12

    /**
     * Both strings are written in argument order, username first, and read back in that order.
     */
    void login(String username, String password) throws RemoteException; // 13

    void pwdLogin(String username, String password) throws RemoteException; // 14

    /**
     * No arguments: the parcel holds only the interface token.
     */
    void resumeDownload() throws RemoteException; // 15

    abstract class Stub extends Binder implements IModule {
        /**
         * Checked by enforceInterface on every request and answered for INTERFACE_TRANSACTION. It
         * also keys queryLocalInterface, so both processes must use identical text.
         */
        private static final String DESCRIPTOR = "com.branoro.web.IModule";

        /**
         * Numbered 1 to 15 in declaration order and shared by Proxy and Stub; a peer with
         * different numbering would dispatch to the wrong method.
         */
        static final int TRANSACTION_queryForIdentifier = 1;
        static final int TRANSACTION_getWidgets = 2;
        static final int TRANSACTION_getWidget = 3;
        static final int TRANSACTION_getWidgetsWithoutToken = 4;
        static final int TRANSACTION_isExits = 5;
        static final int TRANSACTION_add = 6;
        static final int TRANSACTION_update = 7;
        static final int TRANSACTION_increaseCount = 8;
        static final int TRANSACTION_refreshModule = 9;
        static final int TRANSACTION_getSDFile = 10;
        static final int TRANSACTION_getSDFile2 = 11;
        static final int TRANSACTION_getModulePath = 12;
        static final int TRANSACTION_login = 13;
        static final int TRANSACTION_pwdLogin = 14;
        static final int TRANSACTION_resumeDownload = 15;

        public Stub() {
            // Registering under DESCRIPTOR lets asInterface in this process find this object
            // through queryLocalInterface.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from this process yields the local object, so calls skip parcelling;
         * any other binder is wrapped in a Proxy.
         */
        public static IModule asInterface(IBinder obj) {
            // A null binder gives null, so callers must check before use.
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            // Only an object of this interface type is returned directly; anything else is wrapped
            // so calls go through transact.
            if (iInterface != null && iInterface instanceof IModule) {
                return (IModule) iInterface;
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
                // Answered before any token check, because the descriptor query carries no
                // interface token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_queryForIdentifier: {
                    // enforceInterface consumes the leading token and throws SecurityException on
                    // a mismatch, so it must come before any argument read.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // The implementation runs before writeNoException, so if it throws, no status
                    // or result is written here.
                    ModuleInfo _result = this.queryForIdentifier(_arg0);
                    reply.writeNoException();
                    // Presence marker: 1 followed by the object's fields, or 0 alone. The Proxy
                    // reads the status first, then this marker, then the fields.
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getWidgets: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null callback binder arrives here as null.
                    IAfterGetWidgets _arg0 = IAfterGetWidgets.Stub.asInterface(data.readStrongBinder());
                    // Any nonzero int counts as true; the Proxy sends 1 for true and 0 for false.
                    boolean _arg1 = data.readInt() != 0;
                    this.getWidgets(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getWidget: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    ModuleInfo _result = this.getWidget(_arg0);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getWidgetsWithoutToken: {
                    data.enforceInterface(DESCRIPTOR);
                    IAfterGetWidgets _arg0 = IAfterGetWidgets.Stub.asInterface(data.readStrongBinder());
                    boolean _arg1 = data.readInt() != 0;
                    this.getWidgetsWithoutToken(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isExits: {
                    data.enforceInterface(DESCRIPTOR);
                    // Mirrors the Proxy: marker 0 gives null without reading further, and a
                    // nonzero marker means ModuleInfo.CREATOR reads the fields that writeToParcel
                    // wrote.
                    ModuleInfo _arg0 = (data.readInt() != 0) ? ModuleInfo.CREATOR.createFromParcel(data) : null;
                    boolean _result = this.isExits(_arg0);
                    reply.writeNoException();
                    // true becomes 1 and false becomes 0, matching the Proxy's readInt() != 0.
                    reply.writeInt((_result) ? 1 : 0);
                    return true;
                }
                case TRANSACTION_add: {
                    data.enforceInterface(DESCRIPTOR);
                    ModuleInfo _arg0 = (data.readInt() != 0) ? ModuleInfo.CREATOR.createFromParcel(data) : null;
                    this.add(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_update: {
                    data.enforceInterface(DESCRIPTOR);
                    ModuleInfo _arg0 = (data.readInt() != 0) ? ModuleInfo.CREATOR.createFromParcel(data) : null;
                    this.update(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_increaseCount: {
                    data.enforceInterface(DESCRIPTOR);
                    // With module null, the parcel is the token then 0, so _arg0 is null and
                    // increaseCount receives null.
                    ModuleInfo _arg0 = (data.readInt() != 0) ? ModuleInfo.CREATOR.createFromParcel(data) : null;
                    int _result = this.increaseCount(_arg0);
                    reply.writeNoException();
                    // The count is written after the status, so the Proxy must call readException
                    // before readInt.
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_refreshModule: {
                    data.enforceInterface(DESCRIPTOR);
                    ModuleInfo _arg0 = (data.readInt() != 0) ? ModuleInfo.CREATOR.createFromParcel(data) : null;
                    this.refreshModule(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getSDFile: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // The string result goes straight into the reply; a null result is also
                    // written and read back.
                    String _result = this.getSDFile(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getSDFile2: {
                    data.enforceInterface(DESCRIPTOR);
                    // Two strings are read in the order the Proxy wrote them, name then path;
                    // swapping the reads would swap the arguments.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _result = this.getSDFile2(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getModulePath: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _result = this.getModulePath(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_login: {
                    data.enforceInterface(DESCRIPTOR);
                    // username is read before password, matching the Proxy's write order.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.login(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pwdLogin: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.pwdLogin(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_resumeDownload: {
                    data.enforceInterface(DESCRIPTOR);
                    this.resumeDownload();
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes go to Binder.onTransact, which returns false for codes it does not
            // handle; the caller then sees transact return false.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IModule {
            private IBinder mRemote;

            /**
             * Static, so one default is shared by all proxies in the process and set through
             * Stub.setDefaultImpl.
             */
            public static IModule sDefaultImpl;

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
            public ModuleInfo queryForIdentifier(String name) throws RemoteException {
                // Parcels come from a pool and are recycled in finally even if transact or
                // readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ModuleInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    // Flags 0 makes this call synchronous, so the caller blocks until the remote
                    // onTransact finishes.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_queryForIdentifier, _data, _reply, 0);
                    // The default is used only if the remote did not handle the code and a default
                    // exists; its result is returned in place of a remote one.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().queryForIdentifier(name);
                    }
                    // Status must be read before the marker: it rethrows an exception the remote
                    // recorded, or returns normally.
                    _reply.readException();
                    // For example, a reply of status then 0 yields null, while status, 1, then the
                    // fields yields a new ModuleInfo built by CREATOR.
                    _result = (_reply.readInt() != 0) ? ModuleInfo.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void getWidgets(IAfterGetWidgets iAfterGetWidgets, boolean needAsyncLoadData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback becomes a null binder and reaches the implementation as
                    // null.
                    _data.writeStrongBinder((iAfterGetWidgets != null) ? iAfterGetWidgets.asBinder() : null);
                    // The boolean travels as an int, 1 or 0, because the Stub reads it with
                    // readInt.
                    _data.writeInt((needAsyncLoadData) ? 1 : 0);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getWidgets, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().getWidgets(iAfterGetWidgets, needAsyncLoadData);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public ModuleInfo getWidget(String appId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ModuleInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appId);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getWidget, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getWidget(appId);
                    }
                    _reply.readException();
                    // Same decoding as queryForIdentifier: marker 0 gives null, nonzero builds a
                    // ModuleInfo from the remaining reply data.
                    _result = (_reply.readInt() != 0) ? ModuleInfo.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void getWidgetsWithoutToken(IAfterGetWidgets iAfterGetWidgets, boolean needAsyncLoadData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((iAfterGetWidgets != null) ? iAfterGetWidgets.asBinder() : null);
                    _data.writeInt((needAsyncLoadData) ? 1 : 0);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getWidgetsWithoutToken, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().getWidgetsWithoutToken(iAfterGetWidgets, needAsyncLoadData);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isExits(ModuleInfo module) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Null is encoded as a lone 0 so the Stub can rebuild null without reading
                    // fields; writeToParcel must write exactly what CREATOR reads.
                    if (module != null) {
                        _data.writeInt(1);
                        module.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_isExits, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        // The default receives the original module object, not a parcelled copy.
                        return Stub.getDefaultImpl().isExits(module);
                    }
                    _reply.readException();
                    // The reply int decodes to a boolean: 1 gives true and 0 gives false.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void add(ModuleInfo module) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (module != null) {
                        _data.writeInt(1);
                        module.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_add, _data, _reply, 0);
                    // With no reply value, the default's call simply replaces the remote one.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().add(module);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void update(ModuleInfo module) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (module != null) {
                        _data.writeInt(1);
                        module.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_update, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().update(module);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int increaseCount(ModuleInfo module) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same presence encoding as isExits, so a null module reaches the remote
                    // implementation as null.
                    if (module != null) {
                        _data.writeInt(1);
                        module.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_increaseCount, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().increaseCount(module);
                    }
                    _reply.readException();
                    // Read only after readException succeeds; the int follows the status in the
                    // reply.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void refreshModule(ModuleInfo module) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same presence encoding as the other ModuleInfo calls; the Stub decodes it
                    // with the marker check.
                    if (module != null) {
                        _data.writeInt(1);
                        module.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_refreshModule, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().refreshModule(module);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getSDFile(String imgName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(imgName);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getSDFile, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getSDFile(imgName);
                    }
                    _reply.readException();
                    // readString returns whatever the Stub wrote, including null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getSDFile2(String name, String path) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Write order, name then path, must match the Stub's read order.
                    _data.writeString(name);
                    _data.writeString(path);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getSDFile2, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getSDFile2(name, path);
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
            public String getModulePath(String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getModulePath, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getModulePath(name);
                    }
                    _reply.readException();
                    // The path string comes straight from the reply after the status check.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void login(String username, String password) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Write order, username then password, matches the Stub's reads.
                    _data.writeString(username);
                    _data.writeString(password);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_login, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().login(username, password);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pwdLogin(String username, String password) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(username);
                    _data.writeString(password);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_pwdLogin, _data, _reply, 0);
                    // Falls back only when transact reports the code unhandled; on success the
                    // status is read below.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().pwdLogin(username, password);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void resumeDownload() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent; the reply holds nothing but the status.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_resumeDownload, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().resumeDownload();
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
        public static boolean setDefaultImpl(IModule impl) {
            // Install-once rule: the first non-null impl wins and later calls change nothing.
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * May return null when nothing was registered, which is why each Proxy checks it before
         * falling back.
         */
        public static IModule getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation: void methods do nothing, getters return null, 0 or false, and asBinder
     * returns null. It can serve as the fallback passed to Stub.setDefaultImpl.
     */
    class Default implements IModule {
        @Override
        public ModuleInfo queryForIdentifier(String name) throws RemoteException {
            return null;
        }

        @Override
        public void getWidgets(IAfterGetWidgets iAfterGetWidgets, boolean needAsyncLoadData) throws RemoteException {
        }

        @Override
        public ModuleInfo getWidget(String appId) throws RemoteException {
            return null;
        }

        @Override
        public void getWidgetsWithoutToken(IAfterGetWidgets iAfterGetWidgets, boolean needAsyncLoadData) throws RemoteException {
        }

        @Override
        public boolean isExits(ModuleInfo module) throws RemoteException {
            return false;
        }

        @Override
        public void add(ModuleInfo module) throws RemoteException {
        }

        @Override
        public void update(ModuleInfo module) throws RemoteException {
        }

        @Override
        public int increaseCount(ModuleInfo module) throws RemoteException {
            // A proxy that falls back to this class reports a count of 0.
            return 0;
        }

        @Override
        public void refreshModule(ModuleInfo module) throws RemoteException {
        }

        @Override
        public String getSDFile(String imgName) throws RemoteException {
            return null;
        }

        @Override
        public String getSDFile2(String name, String path) throws RemoteException {
            return null;
        }

        @Override
        public String getModulePath(String name) throws RemoteException {
            return null;
        }

        @Override
        public void login(String username, String password) throws RemoteException {
        }

        @Override
        public void pwdLogin(String username, String password) throws RemoteException {
        }

        @Override
        public void resumeDownload() throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            // A null binder means this object cannot be sent to another process; writeStrongBinder
            // would send null in its place.
            return null;
        }
    }
}
