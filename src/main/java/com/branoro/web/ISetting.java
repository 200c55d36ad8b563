/*
 * Carries sixteen calls, string and boolean getters and setters for the lock-pattern and message
 * settings, across a Binder connection. Stub is the serving side: onTransact checks the interface
 * token, reads arguments in the order the proxy wrote them, calls the matching abstract method,
 * then writes a no-exception marker followed by any result. Proxy is the calling side: each method
 * obtains a request and a reply Parcel, writes the token and arguments, transacts synchronously,
 * decodes the reply, and recycles both Parcels in finally. Booleans travel as ints, 1 for true and
 * 0 for false. A process-wide default implementation can answer a call the remote side reports it
 * did not handle.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 保存设置信息：图形手势密码、消息等设置
 */

public interface ISetting extends IInterface {

    /**
     * 1.设置图形手势密码
     * @param pwd
     * @throws RemoteException
     */
    void setLockPattern(String pwd) throws RemoteException; // 1

    /**
     * 设置是否已设置手势密码
     * @param set
     * @throws RemoteException
     */
    void setLockPatternSet(boolean set) throws RemoteException; // 2

    /**
     * 启用手势密码
     * @param enable
     * @throws RemoteException
     */
    void setLockPatternEnable(boolean enable) throws RemoteException; // 3

    /**
     * 获取图形手势密码
     * @return
     * @throws RemoteException
     */
    String getLockPattern() throws RemoteException; // 4

    /**
     * 是否设置图形密码
     * @return
     * @throws RemoteException
     */
    boolean isLockPatternSet() throws RemoteException; // 5

    /**
     * 是否启用图形密码
     * @return
     * @throws RemoteException
     */
    boolean isLockPatternEnable() throws RemoteException; // 6

    /**
     * 是否跳过图形密码
     * @return
     * @throws RemoteException
     */
    boolean isSkipLockPattern() throws RemoteException; // 7

    /**
     * 设置是否跳过图形密码
     * @param skip
     * @throws RemoteException
     */
    void setSkipLockPattern(boolean skip) throws RemoteException; // 8

    /**
     * 是否提示遇到消息
     * @return
     * @throws RemoteException
     */
    boolean isNotifyMessageEnable() throws RemoteException; // 9

    /**
     * Like the other getters, the answer crosses the connection as an int and is read back with
     * nonzero meaning true.
     */
    boolean isMessageVoiceEnable() throws RemoteException; // 10

    boolean isMessageVibrateEnable() throws RemoteException; // 11

    /**
     * Served under code 12. The Stub replies with 1 or 0, and the Proxy decodes any nonzero value
     * as true.
     */
    boolean isVerifyPwdPattern5Times() throws RemoteException; // 12

    /**
     * Setters 13 to 16 each send one int-encoded boolean and expect only the no-exception marker
     * back.
     */
    void setMessageNotify(boolean enable) throws RemoteException; // 13

    void setMessageVoice(boolean enable) throws RemoteException; // 14

    void setMessageVibrate(boolean enable) throws RemoteException; // 15

    void setVerifyPwdPattern(boolean pattern) throws RemoteException; // 16

    /**
     * Subclass this on the serving side and implement the sixteen methods. The constructor
     * registers the instance, so lookups from the same process bypass parceling.
     */
    abstract class Stub extends Binder implements ISetting {
        /**
         * Identifies the interface in every request. writeInterfaceToken in Proxy and
         * enforceInterface in onTransact both use it, so it must match on both sides.
         */
        private static final String DESCRIPTOR = "com.branoro.web.ISetting";

        /**
         * Each code is fixed on the wire and must equal the case that handles it in onTransact.
         * Renumbering one breaks any peer that still sends the previous number.
         */
        static final int TRANSACTION_setLockPattern = 1;
        static final int TRANSACTION_setLockPatternSet = 2;
        static final int TRANSACTION_setLockPatternEnable = 3;
        static final int TRANSACTION_getLockPattern = 4;
        static final int TRANSACTION_isLockPatternSet = 5;
        static final int TRANSACTION_isLockPatternEnable = 6;
        static final int TRANSACTION_isSkipLockPattern = 7;
        static final int TRANSACTION_setSkipLockPattern = 8;
        static final int TRANSACTION_isNotifyMessageEnable = 9;
        static final int TRANSACTION_isMessageVoiceEnable = 10;
        static final int TRANSACTION_isMessageVibrateEnable = 11;
        static final int TRANSACTION_isVerifyPwdPattern5Times = 12;
        static final int TRANSACTION_setMessageNotify = 13;
        static final int TRANSACTION_setMessageVoice = 14;
        static final int TRANSACTION_setMessageVibrate = 15;
        static final int TRANSACTION_setVerifyPwdPattern = 16;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and returns the local Stub when queryLocalInterface finds
         * one in this process. For any other binder it builds a Proxy, whose methods parcel every
         * argument and transact.
         */
        public static ISetting asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof ISetting) {
                return (ISetting) iInterface;
            }

            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // These locals are reused across cases. _arg0 holds a string argument or the string
            // result, _arg1 holds an int-encoded boolean argument, and _result holds a boolean
            // result.
            String _arg0;
            int _arg1;
            boolean _result;

            switch (code) {
                // The descriptor query is answered without a token check; the reply is the
                // descriptor string itself.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_setLockPattern:
                    // The token comes before the argument, so it is checked before readString. A
                    // mismatched descriptor makes enforceInterface throw instead of dispatching.
                    data.enforceInterface(DESCRIPTOR);
                    _arg0 = data.readString();
                    this.setLockPattern(_arg0);
                    // Setters reply with the marker alone. The proxy's readException consumes it
                    // and reads nothing further.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setLockPatternSet:
                    data.enforceInterface(DESCRIPTOR);
                    _arg1 = data.readInt();
                    // Any nonzero int counts as true. For example, setLockPatternSet(true) is sent
                    // as 1, and 1 != 0 calls setLockPatternSet(true) here.
                    this.setLockPatternSet(_arg1 != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setLockPatternEnable:
                    data.enforceInterface(DESCRIPTOR);
                    _arg1 = data.readInt();
                    this.setLockPatternEnable(_arg1 != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getLockPattern:
                    data.enforceInterface(DESCRIPTOR);
                    _arg0 = this.getLockPattern();
                    // The no-exception marker has to come before the result, because the proxy
                    // calls readException before readString and would otherwise misread the
                    // string's bytes as the marker.
                    reply.writeNoException();
                    reply.writeString(_arg0);
                    return true;
                case TRANSACTION_isLockPatternSet:
                    data.enforceInterface(DESCRIPTOR);
                    // Nothing is written to reply until the subclass's method returns, so the
                    // marker and the result always appear in that order.
                    _result = this.isLockPatternSet();
                    reply.writeNoException();
                    // Boolean results go back as 1 or 0, and the proxy turns them back with 0 !=
                    // readInt().
                    reply.writeInt((_result) ? 1 : 0);
                    return true;
                case TRANSACTION_isLockPatternEnable:
                    data.enforceInterface(DESCRIPTOR);
                    _result = this.isLockPatternEnable();
                    reply.writeNoException();
                    reply.writeInt((_result) ? 1 : 0);
                    return true;
                case TRANSACTION_isSkipLockPattern:
                    data.enforceInterface(DESCRIPTOR);
                    _result = this.isSkipLockPattern();
                    reply.writeNoException();
                    reply.writeInt((_result) ? 1 : 0);
                    return true;
                case TRANSACTION_setSkipLockPattern:
                    data.enforceInterface(DESCRIPTOR);
                    _arg1 = data.readInt();
                    this.setSkipLockPattern(_arg1 != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isNotifyMessageEnable:
                    data.enforceInterface(DESCRIPTOR);
                    _result = this.isNotifyMessageEnable();
                    reply.writeNoException();
                    reply.writeInt((_result) ? 1 : 0);
                    return true;
                case TRANSACTION_isMessageVoiceEnable:
                    data.enforceInterface(DESCRIPTOR);
                    _result = this.isMessageVoiceEnable();
                    reply.writeNoException();
                    reply.writeInt((_result) ? 1 : 0);
                    return true;
                case TRANSACTION_isMessageVibrateEnable:
                    data.enforceInterface(DESCRIPTOR);
                    _result = this.isMessageVibrateEnable();
                    reply.writeNoException();
                    reply.writeInt((_result) ? 1 : 0);
                    return true;
                case TRANSACTION_isVerifyPwdPattern5Times:
                    data.enforceInterface(DESCRIPTOR);
                    _result = this.isVerifyPwdPattern5Times();
                    reply.writeNoException();
                    reply.writeInt((_result) ? 1 : 0);
                    return true;
                case TRANSACTION_setMessageNotify:
                    data.enforceInterface(DESCRIPTOR);
                    _arg1 = data.readInt();
                    this.setMessageNotify(_arg1 != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setMessageVoice:
                    data.enforceInterface(DESCRIPTOR);
                    _arg1 = data.readInt();
                    this.setMessageVoice(_arg1 != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setMessageVibrate:
                    data.enforceInterface(DESCRIPTOR);
                    _arg1 = data.readInt();
                    this.setMessageVibrate(_arg1 != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setVerifyPwdPattern:
                    data.enforceInterface(DESCRIPTOR);
                    _arg1 = data.readInt();
                    // The reply for code 16 carries only the marker, which matches the Proxy: it
                    // calls readException and reads nothing else.
                    this.setVerifyPwdPattern(_arg1 != 0);
                    reply.writeNoException();
                    return true;
            }

            // Any code other than 1 to 16 or INTERFACE_TRANSACTION falls through to Binder's own
            // handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Calling side for a binder from another process. Its only instance field is the remote
         * binder, so each call is independent of the others.
         */
        private static class Proxy implements ISetting {
            /**
             * Every transaction is sent to this binder, and asBinder returns it.
             */
            private IBinder mRemote;
            /**
             * Static, so every ISetting proxy in the process shares it. It is written through
             * Stub.setDefaultImpl, which fills it just once.
             */
            public static ISetting sDefaultImpl;

            Proxy(IBinder binder) {
                this.mRemote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void setLockPattern(String pwd) throws RemoteException {
                // Both Parcels come from the pool and are given back by the recycle calls in
                // finally, which also run when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null pwd is written as a null string, and the serving side reads it back
                    // as null.
                    data.writeString(pwd);
                    // transact returns false when the remote side reports it did not handle the
                    // code. Only in that case, and only when a default is registered, does the
                    // call go to the default instead.
                    boolean result = this.mRemote.transact(TRANSACTION_setLockPattern, data, reply, 0);
                    if (!result && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setLockPattern(pwd);
                        return;
                    }

                    // Rethrows here any exception the serving side wrote into the reply. A normal
                    // reply carries just the no-exception marker.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setLockPatternSet(boolean set) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The boolean is widened to an int because the serving side reads the argument
                    // back with readInt.
                    data.writeInt((set) ? 1 : 0);
                    boolean _status = this.mRemote.transact(TRANSACTION_setLockPatternSet, data, reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setLockPatternSet(set);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setLockPatternEnable(boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt((enable) ? 1 : 0);
                    // This method differs from setLockPatternSet only in the code it sends, 3
                    // instead of 2; the argument encoding is the same.
                    boolean _status = this.mRemote.transact(TRANSACTION_setLockPatternEnable, data, reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setLockPatternEnable(enable);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getLockPattern() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Stays unassigned until one of the two paths below sets it. If transact or
                // readException throws, the method exits by exception and never returns it.
                String pwd;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_getLockPattern, data, reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        // The fallback result is returned at once, and the finally block still
                        // recycles both Parcels before the method leaves.
                        pwd = Stub.getDefaultImpl().getLockPattern();
                        return pwd;
                    }

                    reply.readException();
                    // Read after readException, in the order onTransact wrote them: the marker
                    // first, then the string.
                    pwd = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return pwd;
            }

            @Override
            public boolean isLockPatternSet() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_isLockPatternSet, data, reply, 0);
                    // Unlike the setters, the getters use if/else instead of an early return, so
                    // both branches meet at the single return after finally.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().isLockPatternSet();
                    } else {
                        reply.readException();
                        // Decodes 1 as true and 0 as false; for example, a reply holding 1 yields
                        // true.
                        _result = (0 != reply.readInt());
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public boolean isLockPatternEnable() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_isLockPatternEnable, data, reply, 0);
                    // getDefaultImpl here resolves to Stub.getDefaultImpl, because Proxy is nested
                    // inside Stub.
                    if (!_status && getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().isLockPatternEnable();
                    } else {
                        reply.readException();
                        _result = (0 != reply.readInt());
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public boolean isSkipLockPattern() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean _result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The request has the same shape as the other getters: only the token is sent,
                    // with no arguments.
                    boolean _status = this.mRemote.transact(TRANSACTION_isSkipLockPattern, data, reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().isSkipLockPattern();
                    } else {
                        // readException comes before readInt, so an exception from
                        // isSkipLockPattern on the serving side surfaces here and is not misread
                        // as the boolean.
                        reply.readException();
                        _result = (0 != reply.readInt());
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public void setSkipLockPattern(boolean skip) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // skip travels as 1 or 0, and the serving side decodes it under
                    // TRANSACTION_setSkipLockPattern with readInt() != 0.
                    data.writeInt((skip) ? 1 : 0);
                    boolean _status = this.mRemote.transact(TRANSACTION_setSkipLockPattern, data, reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setSkipLockPattern(skip);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isNotifyMessageEnable() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_isNotifyMessageEnable, data, reply, 0);

                    if (!_status && getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().isNotifyMessageEnable();
                    } else {
                        reply.readException();
                        _result = (0 != reply.readInt());
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public boolean isMessageVoiceEnable() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_isMessageVoiceEnable, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().isMessageVoiceEnable();
                    } else {
                        reply.readException();
                        _result = (0 != reply.readInt());
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public boolean isMessageVibrateEnable() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(TRANSACTION_isMessageVibrateEnable, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().isMessageVibrateEnable();
                    } else {
                        reply.readException();
                        _result = (0 != reply.readInt());
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public boolean isVerifyPwdPattern5Times() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean _result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // This is code 12 on the wire, and the serving side answers it with 1 or 0
                    // from isVerifyPwdPattern5Times.
                    boolean _status = this.mRemote.transact(TRANSACTION_isVerifyPwdPattern5Times, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().isVerifyPwdPattern5Times();
                    } else {
                        reply.readException();
                        _result = (0 != reply.readInt());
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public void setMessageNotify(boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The message setters share this shape: the token, one int-encoded boolean, a
                    // synchronous transact, then readException.
                    data.writeInt((enable) ? 1 : 0);
                    boolean _status = this.mRemote.transact(TRANSACTION_setMessageNotify, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setMessageNotify(enable);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setMessageVoice(boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt((enable) ? 1 : 0);
                    // This is code 14, and the serving side decodes the argument with readInt() !=
                    // 0 before calling setMessageVoice.
                    boolean _status = this.mRemote.transact(TRANSACTION_setMessageVoice, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setMessageVoice(enable);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setMessageVibrate(boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt((enable) ? 1 : 0);
                    // readException is skipped only when the status is false and a default is
                    // registered; every other outcome goes on to readException.
                    boolean _status = this.mRemote.transact(TRANSACTION_setMessageVibrate, data, reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setMessageVibrate(enable);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setVerifyPwdPattern(boolean pattern) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt((pattern) ? 1 : 0);
                    // Stub.TRANSACTION_setVerifyPwdPattern is the same constant the other methods
                    // reach unqualified. Its value 16 must equal the case in onTransact.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_setVerifyPwdPattern, data, reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        getDefaultImpl().setVerifyPwdPattern(pattern);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Returns the same descriptor the Stub registered, without a remote call.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }

        /**
         * Accepts only the first non-null implementation. It returns true when the implementation
         * is stored and false when one is already set or instance is null, so a later call cannot
         * replace it.
         */
        public static boolean setDefaultImpl(ISetting instance) {
            if (Proxy.sDefaultImpl == null && instance != null) {
                Proxy.sDefaultImpl = instance;
                return true;
            }

            return false;
        }

        /**
         * Returns null until setDefaultImpl succeeds, and while it is null the proxies' fallback
         * branches stay inactive.
         */
        public static ISetting getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

    }

    /**
     * No-op implementation: setters ignore their argument, getters return false or null, and
     * asBinder returns null. It can be passed to Stub.setDefaultImpl.
     */
    class Default implements ISetting {

        @Override
        public void setLockPattern(String pwd) throws RemoteException {

        }

        @Override
        public void setLockPatternSet(boolean set) throws RemoteException {

        }

        @Override
        public void setLockPatternEnable(boolean enable) throws RemoteException {

        }

        @Override
        public String getLockPattern() throws RemoteException {
            // A null pattern is also what a Proxy that falls back to Default returns from
            // getLockPattern.
            return null;
        }

        @Override
        public boolean isLockPatternSet() throws RemoteException {
            return false;
        }

        @Override
        public boolean isLockPatternEnable() throws RemoteException {
            return false;
        }

        @Override
        public boolean isSkipLockPattern() throws RemoteException {
            return false;
        }

        @Override
        public void setSkipLockPattern(boolean skip) throws RemoteException {

        }

        @Override
        public boolean isNotifyMessageEnable() throws RemoteException {
            return false;
        }

        @Override
        public boolean isMessageVoiceEnable() throws RemoteException {
            return false;
        }

        @Override
        public boolean isMessageVibrateEnable() throws RemoteException {
            return false;
        }

        @Override
        public boolean isVerifyPwdPattern5Times() throws RemoteException {
            return false;
        }

        @Override
        public void setMessageNotify(boolean enable) throws RemoteException {

        }

        @Override
        public void setMessageVoice(boolean enable) throws RemoteException {

        }

        @Override
        public void setMessageVibrate(boolean enable) throws RemoteException {

        }

        @Override
        public void setVerifyPwdPattern(boolean pattern) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            // Returns null because no Binder object backs this implementation.
            return null;
        }
    }
}
