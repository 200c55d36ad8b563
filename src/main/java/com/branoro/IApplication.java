/*
 * Lets one process read and change application state held in another process over a binder: user
 * identity and tokens, language, app version and upgrade, department lookups and a string
 * key-value store. A caller gets an IApplication from Stub.asInterface. In the same process this
 * is the Stub subclass itself. Otherwise it is a Proxy that packs arguments into a Parcel, sends
 * them under a numeric transaction code and unpacks the reply. In the serving process
 * Stub.onTransact matches the code, checks the descriptor token, reads the arguments in the same
 * order, calls the concrete method and writes the result back, so each method's code and field
 * order must agree on both sides. A process-wide fallback, registered once through setDefaultImpl,
 * answers calls the remote side reports as unhandled, and Default is a do-nothing implementation.
 */
package com.branoro;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.branoro.map.sdk.model.VersionInfo;
import com.drarezo.muc.api.model.LoginInfo;
import java.util.Map;

/**
 * Application state calls made from the web process.
 */
public interface IApplication extends IInterface {
    /**
     * Reached through Proxy, every method here is a blocking two-way call, because each transact
     * passes flags 0; any of them can throw RemoteException when the transaction fails or the
     * serving process is gone.
     */
    String getLastUid() throws RemoteException; // 1

    String getAccessToken() throws RemoteException; // 2

    String getLanguage() throws RemoteException; // 3

    /**
     * Returns nothing, so the reply carries only the exception header that writeNoException
     * writes.
     */
    void setLocalLanguage(String language) throws RemoteException; // 4

    void logout() throws RemoteException; // 5

    String getAppkey() throws RemoteException; // 6

    /**
     * The two strings cross as two consecutive parcel entries, uid first and appKey second; a
     * parcel has no field names, so swapping the parameter order on one side alone would silently
     * swap the values.
     */
    String getAvatar(String uid, String appKey) throws RemoteException; // 7

    String getOrgUserExtras5(String uid) throws RemoteException; // 8

    /**
     * A boolean has no parcel form here and crosses as an int, 1 for true and 0 for false.
     */
    boolean isMapLogin() throws RemoteException; // 9

    /**
     * The result may be null; it crosses as a marker int followed, when present, by the fields
     * LoginInfo writes in writeToParcel and reads back through its CREATOR.
     */
    LoginInfo getCurrentUser5() throws RemoteException; // 10

    /**
     * Framed the same way as getCurrentUser5: a marker int, then VersionInfo's own parcel fields
     * when the value is not null.
     */
    VersionInfo getVersionInfo() throws RemoteException; // 11

    String getMapUid() throws RemoteException; // 12

    String getUserPassword() throws RemoteException; // 13

    String getAppName() throws RemoteException; // 14

    String getAppVersion() throws RemoteException; // 15

    int getAppBuild() throws RemoteException; // 16

    String getDownloadUrl(String fileName) throws RemoteException; // 17

    void doWebFinish() throws RemoteException; // 18

    void upgradeApp(String downloadURL, String fileName) throws RemoteException; // 19

    void postUpdateAppEvent() throws RemoteException; // 20

    void restartMainProgressWebService() throws RemoteException; // 21

    String getExtraToken() throws RemoteException; // 22

    /**
     * The map is sent with writeMap and read back with readHashMap, so the caller receives a
     * HashMap whatever Map type the server returned; keys and values must be types that
     * Parcel.writeValue can write.
     */
    Map getCookies() throws RemoteException; // 23

    /**
     * Sent as the string followed by the two flags as ints, in parameter order.
     */
    String getFetchDepart(String departId, boolean fragChildren, boolean fragStaff) throws RemoteException; // 24

    /**
     * Same wire layout as getFetchDepart; only the transaction code tells the server which of the
     * two to run.
     */
    String fillDepart(String departs, boolean fragChildren, boolean fragStaff) throws RemoteException; // 25

    void exitToLoginPage() throws RemoteException; // 26

    void updateUserAvatar(String photoUrl) throws RemoteException; // 27

    boolean isWorkPlaceOpen() throws RemoteException; // 28

    /**
     * Key and value cross as two strings, key first; writeString also accepts null, so a null key
     * or value reaches the server as null.
     */
    void saveStringValue(String key, String value) throws RemoteException; // 29

    String getStringValue(String key) throws RemoteException; // 30

    void clearStringValue(String key) throws RemoteException; // 31

    /**
     * Server side of the contract. A concrete subclass supplies the 31 methods; its instance is
     * both the Binder that receives transactions and, inside its own process, the IApplication
     * that asInterface hands back directly.
     */
    abstract class Stub extends Binder implements IApplication {
        /**
         * Proxy writes this token at the head of every request, and onTransact checks it with
         * enforceInterface. It is also the answer to INTERFACE_TRANSACTION and the key for
         * queryLocalInterface, so changing it on one side only makes every call fail the check.
         */
        private static final String DESCRIPTOR = "com.branoro.IApplication";

        /**
         * Codes start at 1, which is IBinder.FIRST_CALL_TRANSACTION, and rise by one in
         * declaration order. They are the wire contract, so a peer built with a different
         * numbering would run a different method for the same code.
         */
        static final int TRANSACTION_getLastUid = 1;
        static final int TRANSACTION_getAccessToken = 2;
        static final int TRANSACTION_getLanguage = 3;
        static final int TRANSACTION_setLocalLanguage = 4;
        static final int TRANSACTION_logout = 5;
        static final int TRANSACTION_getAppkey = 6;
        static final int TRANSACTION_getAvatar = 7;
        static final int TRANSACTION_getOrgUserExtras5 = 8;
        static final int TRANSACTION_isMapLogin = 9;
        static final int TRANSACTION_getCurrentUser5 = 10;
        static final int TRANSACTION_getVersionInfo = 11;
        static final int TRANSACTION_getMapUid = 12;
        static final int TRANSACTION_getUserPassword = 13;
        static final int TRANSACTION_getAppName = 14;
        static final int TRANSACTION_getAppVersion = 15;
        static final int TRANSACTION_getAppBuild = 16;
        static final int TRANSACTION_getDownloadUrl = 17;
        static final int TRANSACTION_doWebFinish = 18;
        static final int TRANSACTION_upgradeApp = 19;
        static final int TRANSACTION_postUpdateAppEvent = 20;
        static final int TRANSACTION_restartMainProgressWebService = 21;
        static final int TRANSACTION_getExtraToken = 22;
        static final int TRANSACTION_getCookies = 23;
        static final int TRANSACTION_getFetchDepart = 24;
        static final int TRANSACTION_fillDepart = 25;
        static final int TRANSACTION_exitToLoginPage = 26;
        static final int TRANSACTION_updateUserAvatar = 27;
        static final int TRANSACTION_isWorkPlaceOpen = 28;
        static final int TRANSACTION_saveStringValue = 29;
        static final int TRANSACTION_getStringValue = 30;
        static final int TRANSACTION_clearStringValue = 31;

        /**
         * attachInterface records this object under DESCRIPTOR so that queryLocalInterface on this
         * binder returns it; without it asInterface would wrap even a same-process stub in a Proxy
         * and every call would go through parcels.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from this process yields the local object, so calls skip parcelling;
         * any other binder is wrapped in a Proxy.
         */
        public static IApplication asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy around nothing, so callers must check
            // the result before use.
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns the attached object only when the binder belongs to this
            // process; for a binder from another process it returns null and the code goes on to
            // build a Proxy.
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            // The type check keeps a local object that was attached under the same descriptor but
            // does not implement IApplication from being cast; such an object falls through to a
            // Proxy.
            if (iInterface != null && iInterface instanceof IApplication) {
                return (IApplication) iInterface;
            }
            // A fresh Proxy is built on each call, so two calls over the same binder return
            // distinct wrapper objects that share one remote.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs on a binder thread of the serving process for each incoming call; data holds the
         * request exactly as Proxy wrote it, and reply is sent back when this returns.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each handled case returns true, which makes the caller's transact return true; only
            // unmatched codes leave the switch.
            switch (code) {
                // A peer sends this code to ask the binder for its descriptor; no interface token
                // precedes it, so enforceInterface is not called here.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getLastUid: {
                    // enforceInterface reads the token Proxy wrote first and throws
                    // SecurityException if it is not DESCRIPTOR. It must run before any argument
                    // is read, because the token sits ahead of the arguments in the parcel.
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getLastUid();
                    // The header goes before the result because Proxy calls readException first
                    // and only then reads the value; writing them in the other order would make
                    // the caller misread the reply.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getAccessToken: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getAccessToken();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getLanguage: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getLanguage();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setLocalLanguage: {
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the order Proxy wrote them; position alone pairs each
                    // value with its parameter.
                    String _arg0 = data.readString();
                    this.setLocalLanguage(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_logout: {
                    data.enforceInterface(DESCRIPTOR);
                    // Void methods write only the no-exception header, which the Proxy still
                    // reads, so the caller waits for the method to finish.
                    this.logout();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getAppkey: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getAppkey();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getAvatar: {
                    data.enforceInterface(DESCRIPTOR);
                    // Proxy writes uid and then appKey, so _arg0 is the uid and _arg1 the appKey;
                    // reading them the other way round would swap them.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _result = this.getAvatar(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getOrgUserExtras5: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _result = this.getOrgUserExtras5(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_isMapLogin: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isMapLogin();
                    reply.writeNoException();
                    // True is written as 1 and false as 0; the Proxy treats any nonzero int as
                    // true.
                    reply.writeInt((_result) ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getCurrentUser5: {
                    data.enforceInterface(DESCRIPTOR);
                    LoginInfo _result = this.getCurrentUser5();
                    reply.writeNoException();
                    // A marker int frames the nullable result: 1 followed by the object's fields,
                    // or 0 alone for null. The Proxy reads the marker first and calls CREATOR only
                    // when it is nonzero.
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getVersionInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    VersionInfo _result = this.getVersionInfo();
                    reply.writeNoException();
                    // Same marker framing as the LoginInfo case, so a null VersionInfo costs one
                    // int on the wire.
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getMapUid: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getMapUid();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getUserPassword: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getUserPassword();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getAppName: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getAppName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getAppVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getAppVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getAppBuild: {
                    data.enforceInterface(DESCRIPTOR);
                    // An int result needs no null marker and is written straight after the header.
                    int _result = this.getAppBuild();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getDownloadUrl: {
                    data.enforceInterface(DESCRIPTOR);
                    // The single argument is the file name string that Proxy wrote after the
                    // token.
                    String _arg0 = data.readString();
                    String _result = this.getDownloadUrl(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_doWebFinish: {
                    data.enforceInterface(DESCRIPTOR);
                    this.doWebFinish();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_upgradeApp: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read as downloadURL then fileName, the order in which Proxy's upgradeApp
                    // writes them.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.upgradeApp(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_postUpdateAppEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    this.postUpdateAppEvent();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_restartMainProgressWebService: {
                    data.enforceInterface(DESCRIPTOR);
                    this.restartMainProgressWebService();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getExtraToken: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getExtraToken();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getCookies: {
                    data.enforceInterface(DESCRIPTOR);
                    Map _result = this.getCookies();
                    reply.writeNoException();
                    // writeMap writes each key and value through writeValue; a value of a type
                    // writeValue cannot handle makes this write throw instead of replying.
                    reply.writeMap(_result);
                    return true;
                }
                case TRANSACTION_getFetchDepart: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // Each flag is rebuilt as readInt() != 0, so the 1 or 0 that Proxy writes
                    // become true or false, and any other nonzero value would also read as true.
                    boolean _arg1 = data.readInt() != 0;
                    boolean _arg2 = data.readInt() != 0;
                    String _result = this.getFetchDepart(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_fillDepart: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // Same layout as getFetchDepart, a string and then two flag ints; the two
                    // cases differ only in the method they call.
                    boolean _arg1 = data.readInt() != 0;
                    boolean _arg2 = data.readInt() != 0;
                    String _result = this.fillDepart(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_exitToLoginPage: {
                    data.enforceInterface(DESCRIPTOR);
                    this.exitToLoginPage();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateUserAvatar: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.updateUserAvatar(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isWorkPlaceOpen: {
                    data.enforceInterface(DESCRIPTOR);
                    // Encoded as 1 or 0 like isMapLogin's result.
                    boolean _result = this.isWorkPlaceOpen();
                    reply.writeNoException();
                    reply.writeInt((_result) ? 1 : 0);
                    return true;
                }
                case TRANSACTION_saveStringValue: {
                    data.enforceInterface(DESCRIPTOR);
                    // Key first, then value, matching the order Proxy writes them.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.saveStringValue(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getStringValue: {
                    data.enforceInterface(DESCRIPTOR);
                    // Only the key is sent; the looked-up string, possibly null, goes back in the
                    // reply.
                    String _arg0 = data.readString();
                    String _result = this.getStringValue(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_clearStringValue: {
                    data.enforceInterface(DESCRIPTOR);
                    // The key is the only argument, and the reply carries just the exception
                    // header.
                    String _arg0 = data.readString();
                    this.clearStringValue(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not matched here, including one from a peer that numbers more methods, go to
            // Binder.onTransact, which returns false for an unknown call code; the caller's
            // transact then reports false and Proxy may turn to the default implementation.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side for a binder in another process. Each method builds a request parcel, makes
         * one blocking transact and decodes the reply, and the object keeps no state besides the
         * binder.
         */
        private static class Proxy implements IApplication {
            /**
             * Set once in the constructor and also returned by asBinder, so passing this Proxy on
             * hands over the same remote binder.
             */
            private IBinder mRemote;

            /**
             * Process-wide fallback that every Proxy method consults when transact returns false;
             * Stub.setDefaultImpl and Stub.getDefaultImpl wrap access to it.
             */
            public static IApplication sDefaultImpl;

            Proxy(IBinder obj) {
                this.mRemote = obj;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Answers from the local constant without a round trip, unlike asking the remote
             * binder, which would send INTERFACE_TRANSACTION.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public String getLastUid() throws RemoteException {
                // Parcel.obtain takes parcels from a pool, and each must go back through recycle;
                // the finally below does that on every path, including the fallback return and any
                // thrown exception.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    // The interface token must be the first entry, because the server's
                    // enforceInterface reads it before any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a two-way call: the thread blocks until the server's
                    // onTransact returns and the reply is filled. The result is false when the
                    // server did not handle the code.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getLastUid, _data, _reply, 0);
                    // The fallback is used only when the server reports the code as unhandled and
                    // a default was registered; with no default registered, the code goes on to
                    // read the reply as usual. For example, a server that knows only codes 1 to 30
                    // returns false for 31, and that call then goes to the default.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getLastUid();
                    }
                    // readException reads the header the server wrote and rethrows here any
                    // exception the reply reports, so the result is read only after a successful
                    // call.
                    _reply.readException();
                    // The string must be read here, before the finally recycles _reply and returns
                    // it to the pool.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getAccessToken() throws RemoteException {
                // Follows the same steps as getLastUid with its own code: token, transact,
                // optional fallback, exception header, one string.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getAccessToken, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAccessToken();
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
            public String getLanguage() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getLanguage, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getLanguage();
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
            public void setLocalLanguage(String language) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Arguments go after the token and before transact, in the position onTransact
                    // reads them.
                    _data.writeString(language);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_setLocalLanguage, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        // The fallback runs and the return skips readException, since no handler
                        // filled the reply; the finally still recycles both parcels.
                        Stub.getDefaultImpl().setLocalLanguage(language);
                        return;
                    }
                    // Even with no result, the header is read so that an exception thrown by the
                    // server surfaces in this caller.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void logout() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_logout, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().logout();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getAppkey() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getAppkey, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAppkey();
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
            public String getAvatar(String uid, String appKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // uid is written before appKey, and the server takes the first string as uid.
                    // The fallback below receives the caller's original arguments, not values read
                    // from a parcel.
                    _data.writeString(uid);
                    _data.writeString(appKey);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getAvatar, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAvatar(uid, appKey);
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
            public String getOrgUserExtras5(String uid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(uid);
                    // Same pattern with one string argument; the uid is written after the token
                    // and read first by the server.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getOrgUserExtras5, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getOrgUserExtras5(uid);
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
            public boolean isMapLogin() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_isMapLogin, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isMapLogin();
                    }
                    _reply.readException();
                    // Any nonzero int counts as true; the server writes 1 or 0.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public LoginInfo getCurrentUser5() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                LoginInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getCurrentUser5, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCurrentUser5();
                    }
                    _reply.readException();
                    // A marker of 1 means a LoginInfo follows and is rebuilt by its CREATOR; 0
                    // means the server returned null. The marker is read after readException, in
                    // the order the server wrote them.
                    _result = (_reply.readInt() != 0) ? LoginInfo.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public VersionInfo getVersionInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                VersionInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getVersionInfo, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getVersionInfo();
                    }
                    _reply.readException();
                    // Same marker decoding for VersionInfo; a 0 marker gives null without touching
                    // VersionInfo.CREATOR.
                    _result = (_reply.readInt() != 0) ? VersionInfo.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getMapUid() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getMapUid, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMapUid();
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
            public String getUserPassword() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getUserPassword, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUserPassword();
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
            public String getAppName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getAppName, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAppName();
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
            public String getAppVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getAppVersion, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAppVersion();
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
            public int getAppBuild() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getAppBuild, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAppBuild();
                    }
                    _reply.readException();
                    // An int result is read directly with no marker, matching the server's single
                    // writeInt.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getDownloadUrl(String fileName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // fileName is the only argument; the server's getDownloadUrl case reads
                    // exactly one string.
                    _data.writeString(fileName);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getDownloadUrl, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getDownloadUrl(fileName);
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
            public void doWebFinish() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_doWebFinish, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().doWebFinish();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void upgradeApp(String downloadURL, String fileName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // downloadURL is written first and fileName second, the order the upgradeApp
                    // case reads them.
                    _data.writeString(downloadURL);
                    _data.writeString(fileName);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_upgradeApp, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().upgradeApp(downloadURL, fileName);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void postUpdateAppEvent() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_postUpdateAppEvent, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().postUpdateAppEvent();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void restartMainProgressWebService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Like the other void methods, this blocks until the server's method returns,
                    // even though nothing comes back but the header.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_restartMainProgressWebService, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().restartMainProgressWebService();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getExtraToken() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getExtraToken, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getExtraToken();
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
            public Map getCookies() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Map _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getCookies, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCookies();
                    }
                    _reply.readException();
                    // readHashMap rebuilds a HashMap from the reply and resolves any class-typed
                    // values through this interface's class loader; values of classes that loader
                    // cannot find fail to unmarshal.
                    _result = _reply.readHashMap(Proxy.class.getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getFetchDepart(String departId, boolean fragChildren, boolean fragStaff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(departId);
                    // The flags follow the string as 1 or 0, in the order departId, fragChildren,
                    // fragStaff. For example, ("d1", true, false) writes "d1", then 1, then 0.
                    _data.writeInt((fragChildren) ? 1 : 0);
                    _data.writeInt((fragStaff) ? 1 : 0);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getFetchDepart, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getFetchDepart(departId, fragChildren, fragStaff);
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
            public String fillDepart(String departs, boolean fragChildren, boolean fragStaff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same payload as getFetchDepart; only the transaction code passed to transact
                    // differs.
                    _data.writeString(departs);
                    _data.writeInt((fragChildren) ? 1 : 0);
                    _data.writeInt((fragStaff) ? 1 : 0);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_fillDepart, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().fillDepart(departs, fragChildren, fragStaff);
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
            public void exitToLoginPage() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_exitToLoginPage, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().exitToLoginPage();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateUserAvatar(String photoUrl) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The single string is read as _arg0 by the updateUserAvatar case.
                    _data.writeString(photoUrl);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_updateUserAvatar, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().updateUserAvatar(photoUrl);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isWorkPlaceOpen() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_isWorkPlaceOpen, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isWorkPlaceOpen();
                    }
                    _reply.readException();
                    // Decoded like isMapLogin: a nonzero int means true.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void saveStringValue(String key, String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Key before value. For example, saveStringValue("k", "v") writes "k" then
                    // "v", and the server's _arg0 is "k"; swapping these two writes would store
                    // "k" under the key "v".
                    _data.writeString(key);
                    _data.writeString(value);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_saveStringValue, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().saveStringValue(key, value);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getStringValue(String key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the key is sent; a null reply string and a missing key look the same to
                    // this caller.
                    _data.writeString(key);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getStringValue, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getStringValue(key);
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
            public void clearStringValue(String key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The key is the only argument, and only the exception header comes back.
                    _data.writeString(key);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_clearStringValue, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().clearStringValue(key);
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
        public static boolean setDefaultImpl(IApplication impl) {
            // For example, setDefaultImpl(a) returns true; a later setDefaultImpl(b) returns false
            // and getDefaultImpl still returns a.
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Returns null until setDefaultImpl succeeds; every Proxy method checks for null before
         * delegating to it.
         */
        public static IApplication getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation: void methods do nothing, getters return null, 0 or false, and asBinder
     * returns null. It can serve as the fallback passed to Stub.setDefaultImpl.
     */
    class Default implements IApplication {
        /**
         * The Default methods ignore their arguments and do not throw, though each keeps the
         * throws clause the interface declares.
         */
        @Override
        public String getLastUid() throws RemoteException {
            return null;
        }

        @Override
        public String getAccessToken() throws RemoteException {
            return null;
        }

        @Override
        public String getLanguage() throws RemoteException {
            return null;
        }

        @Override
        public void setLocalLanguage(String language) throws RemoteException {
        }

        @Override
        public void logout() throws RemoteException {
        }

        @Override
        public String getAppkey() throws RemoteException {
            return null;
        }

        @Override
        public String getAvatar(String uid, String appKey) throws RemoteException {
            return null;
        }

        @Override
        public String getOrgUserExtras5(String uid) throws RemoteException {
            return null;
        }

        @Override
        public boolean isMapLogin() throws RemoteException {
            return false;
        }

        @Override
        public LoginInfo getCurrentUser5() throws RemoteException {
            return null;
        }

        @Override
        public VersionInfo getVersionInfo() throws RemoteException {
            return null;
        }

        @Override
        public String getMapUid() throws RemoteException {
            return null;
        }

        @Override
        public String getUserPassword() throws RemoteException {
            return null;
        }

        @Override
        public String getAppName() throws RemoteException {
            return null;
        }

        @Override
        public String getAppVersion() throws RemoteException {
            return null;
        }

        /**
         * A fallback answer of 0 here cannot be told apart from a real build number of 0.
         */
        @Override
        public int getAppBuild() throws RemoteException {
            return 0;
        }

        @Override
        public String getDownloadUrl(String fileName) throws RemoteException {
            return null;
        }

        @Override
        public void doWebFinish() throws RemoteException {
        }

        @Override
        public void upgradeApp(String downloadURL, String fileName) throws RemoteException {
        }

        @Override
        public void postUpdateAppEvent() throws RemoteException {
        }

        @Override
        public void restartMainProgressWebService() throws RemoteException {
        }

        @Override
        public String getExtraToken() throws RemoteException {
            return null;
        }

        /**
         * Returns null, not an empty map, so callers that may land on this fallback must check for
         * null before using the cookies.
         */
        @Override
        public Map getCookies() throws RemoteException {
            return null;
        }

        @Override
        public String getFetchDepart(String departId, boolean fragChildren, boolean fragStaff) throws RemoteException {
            return null;
        }

        @Override
        public String fillDepart(String departs, boolean fragChildren, boolean fragStaff) throws RemoteException {
            return null;
        }

        @Override
        public void exitToLoginPage() throws RemoteException {
        }

        @Override
        public void updateUserAvatar(String photoUrl) throws RemoteException {
        }

        @Override
        public boolean isWorkPlaceOpen() throws RemoteException {
            return false;
        }

        @Override
        public void saveStringValue(String key, String value) throws RemoteException {
        }

        @Override
        public String getStringValue(String key) throws RemoteException {
            return null;
        }

        @Override
        public void clearStringValue(String key) throws RemoteException {
        }

        /**
         * With a null binder, a Default instance cannot reach another process as a working binder;
         * it only serves calls made in its own process.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
