/*
 * Defines a Binder interface for wallet and payment calls between processes: setting and reading a
 * pay channel, fetching a URL string, posting an event string, passing seven pay fields as
 * strings, and starting a charge from a channel code and a long amount. Stub is the receiving
 * side: onTransact reads each call's arguments from the incoming Parcel in a fixed order per
 * transaction code and dispatches them to the abstract methods. Proxy is the calling side: it
 * writes the interface token and the arguments in that same order, transacts, then reads back the
 * exception status and any result. When the remote side does not handle a code, Proxy routes the
 * call to a process-wide default set once through setDefaultImpl. Default has empty bodies and
 * returns null.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.branoro.type.PayChannelType;

public interface IWallet extends IInterface {

  /**
   * The channel travels both ways: Stub writes it back into the reply after the call, and Proxy
   * reads that reply into the caller's own object.
   */
  void setPayChannel(PayChannelType payChannelType) throws RemoteException;

  PayChannelType getPayChannel() throws RemoteException;

  String getPayEcardUrl() throws RemoteException;

  void postPayEvent(String msg) throws RemoteException;

  /**
   * All seven values travel as strings and are read back by position, so both sides must keep this
   * parameter order.
   */
  void wxpay(String bizPrepayId, String packageValue, String noncestr, String partnerid,
             String prepayid, String sign, String timestamp) throws RemoteException;

  void doWalletCharge(String channelCode, long amount) throws RemoteException;

  abstract class Stub extends Binder implements IWallet {
    /**
     * Interface token. Proxy writes it first on every call and Stub checks it with
     * enforceInterface, so both sides must use the same string; the code repeats the same literal
     * inline.
     */
    private static final String DESCRIPTOR = "com.branoro.web.IWallet";
    /**
     * Transaction codes shared by Stub and Proxy; processes must agree on each number for a call
     * to reach the right method.
     */
    static final int TRANSACTION_setPayChannel = 1;
    static final int TRANSACTION_getPayChannel = 2;
    static final int TRANSACTION_getPayEcardUrl = 3;
    static final int TRANSACTION_postPayEvent = 4;
    static final int TRANSACTION_wxpay = 5;
    static final int TRANSACTION_doWalletCharge = 6;

    /**
     * Registers this object as the local implementation for the descriptor, so asInterface in the
     * same process returns it directly instead of wrapping it in a Proxy.
     */
    public Stub() {
      this.attachInterface(this, "com.branoro.web.IWallet");
    }

    /**
     * Returns null for a null binder, the local object when the binder belongs to this process,
     * and otherwise a Proxy that marshals every call.
     */
    public static IWallet asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      } else {
        IInterface iin = obj.queryLocalInterface("com.branoro.web.IWallet");
        return (IWallet) (iin != null && iin instanceof IWallet ? (IWallet) iin : new Proxy(obj));
      }
    }

    public IBinder asBinder() {
      return this;
    }

    /**
     * Each case checks the token, reads arguments in the order Proxy wrote them, calls the method,
     * and writes writeNoException before any result, so the caller's readException finds the
     * status first. Unknown codes go to Binder's default handling.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      switch (code) {
        // Matches IBinder.INTERFACE_TRANSACTION, the descriptor query, which is answered without a
        // token check.
        case 1598968902:
          reply.writeString("com.branoro.web.IWallet");
          return true;
        case TRANSACTION_setPayChannel:
          data.enforceInterface("com.branoro.web.IWallet");
          com.branoro.type.PayChannelType payChannelType;
          // A leading int marks presence: 0 means null, and any other value means a PayChannelType
          // follows.
          if (data.readInt() != 0) {
            payChannelType = PayChannelType.CREATOR.createFromParcel(data);
          } else {
            payChannelType = null;
          }

          this.setPayChannel(payChannelType);
          reply.writeNoException();
          // Writes the channel back after the call so changes made by the implementation reach the
          // caller; the value 1 serves as both the non-null marker and the write flags.
          if (payChannelType != null) {
            reply.writeInt(TRANSACTION_setPayChannel);
            payChannelType.writeToParcel(reply, TRANSACTION_setPayChannel);
          } else {
            reply.writeInt(0);
          }

          return true;
        case TRANSACTION_getPayChannel:
          data.enforceInterface("com.branoro.web.IWallet");
          PayChannelType _result = this.getPayChannel();
          reply.writeNoException();
          if (_result != null) {
            // Uses the same marker and flags value of 1; Proxy only tests the marker against zero.
            reply.writeInt(TRANSACTION_setPayChannel);
            _result.writeToParcel(reply, TRANSACTION_setPayChannel);
          } else {
            reply.writeInt(0);
          }

          return true;
        case TRANSACTION_getPayEcardUrl:
          data.enforceInterface("com.branoro.web.IWallet");
          String _result2 = this.getPayEcardUrl();
          reply.writeNoException();
          // A null URL is written as a null string, and Proxy reads it back as null.
          reply.writeString(_result2);
          return true;
        case TRANSACTION_postPayEvent:
          data.enforceInterface("com.branoro.web.IWallet");
          String _arg = data.readString();
          this.postPayEvent(_arg);
          reply.writeNoException();
          return true;
        case TRANSACTION_wxpay:
          data.enforceInterface("com.branoro.web.IWallet");
          // Reads seven strings in the exact order Proxy writes them.
          String arg0 = data.readString();
          String arg1 = data.readString();
          String arg2 = data.readString();
          String arg3 = data.readString();
          String arg4 = data.readString();
          String arg5 = data.readString();
          String arg6 = data.readString();
          this.wxpay(arg0, arg1, arg2, arg3, arg4, arg5, arg6);
          reply.writeNoException();
          return true;
        case TRANSACTION_doWalletCharge:
          data.enforceInterface("com.branoro.web.IWallet");
          String arg01 = data.readString();
          // Reads the string before the long, matching Proxy's write order.
          long amount = data.readLong();
          this.doWalletCharge(arg01, amount);
          reply.writeNoException();
          return true;
        default:
          return super.onTransact(code, data, reply, flags);
      }
    }

    /**
     * Client-side implementation that packs each call into a Parcel and sends it over mRemote.
     */
    private static class Proxy implements IWallet {
      private IBinder mRemote;
      /**
       * Process-wide fallback, shared by all Proxy instances, used only when transact returns
       * false; it can be set only through Stub.setDefaultImpl.
       */
      public static IWallet sDefaultImpl;

      Proxy(IBinder remote) {
        this.mRemote = remote;
      }

      public IBinder asBinder() {
        return this.mRemote;
      }

      public String getInterfaceDescriptor() {
        return "com.branoro.web.IWallet";
      }

      public void setPayChannel(PayChannelType payChannelType) throws RemoteException {
        // Both parcels come from the pool and are recycled in finally, even when transact or
        // readException throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
          _data.writeInterfaceToken("com.branoro.web.IWallet");
          if (payChannelType != null) {
            _data.writeInt(1);
            payChannelType.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }

          boolean _status =
              this.mRemote.transact(TRANSACTION_setPayChannel, _data, _reply, 0);
          // transact returns false when the remote side did not handle the code; only then, and
          // only if a default exists, is the call routed to the default. Otherwise readException
          // rethrows any exception the remote side reported.
          if (_status || getDefaultImpl() == null) {
            _reply.readException();
            if (_reply.readInt() != 0) {
              // Fills the caller's existing object with the channel the remote side wrote back.
              payChannelType.readFromParcel(_reply);
            }
          } else {
            getDefaultImpl().setPayChannel(payChannelType);
          }
        } finally {
          _reply.recycle();
          _data.recycle();
        }

      }

      public PayChannelType getPayChannel() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        PayChannelType _result;
        try {
          _data.writeInterfaceToken("com.branoro.web.IWallet");
          boolean _status =
              this.mRemote.transact(TRANSACTION_getPayChannel, _data, _reply, 0);
          if (_status || getDefaultImpl() == null) {
            _reply.readException();
            if (_reply.readInt() != 0) {
              _result = PayChannelType.CREATOR.createFromParcel(_reply);
            } else {
              _result = null;
            }
            // Returns from inside try; finally still recycles both parcels.
            return _result;
          }

          _result = getDefaultImpl().getPayChannel();
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      public String getPayEcardUrl() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        String _result;
        try {
          _data.writeInterfaceToken("com.branoro.web.IWallet");
          boolean _status =
              this.mRemote.transact(TRANSACTION_getPayEcardUrl, _data, _reply, 0);
          if (_status || getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readString();
            return _result;
          }

          _result = getDefaultImpl().getPayEcardUrl();
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      public void postPayEvent(String msg) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
          _data.writeInterfaceToken("com.branoro.web.IWallet");
          _data.writeString(msg);
          boolean _status =
              this.mRemote.transact(TRANSACTION_postPayEvent, _data, _reply, 0);
          if (_status || getDefaultImpl() == null) {
            _reply.readException();
          } else {
            getDefaultImpl().postPayEvent(msg);
          }
        } finally {
          _reply.recycle();
          _data.recycle();
        }

      }

      public void wxpay(String bizPrepayId, String packageValue, String noncestr, String partnerid,
                        String prepayid, String sign, String timestamp) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
          _data.writeInterfaceToken("com.branoro.web.IWallet");
          // The write order here must match the read order in Stub.onTransact.
          _data.writeString(bizPrepayId);
          _data.writeString(packageValue);
          _data.writeString(noncestr);
          _data.writeString(partnerid);
          _data.writeString(prepayid);
          _data.writeString(sign);
          _data.writeString(timestamp);
          boolean _status =
              this.mRemote.transact(TRANSACTION_wxpay, _data, _reply, 0);
          if (_status || getDefaultImpl() == null) {
            _reply.readException();
          } else {
            getDefaultImpl()
                .wxpay(bizPrepayId, packageValue, noncestr, partnerid, prepayid, sign, timestamp);
          }
        } finally {
          _reply.recycle();
          _data.recycle();
        }

      }

      public void doWalletCharge(String channelCode, long amount) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
          _data.writeInterfaceToken("com.branoro.web.IWallet");
          _data.writeString(channelCode);
          // Amount is sent as a 64-bit long after the channel code.
          _data.writeLong(amount);
          boolean _status =
              this.mRemote.transact(TRANSACTION_doWalletCharge, _data, _reply, 0);
          if (_status || getDefaultImpl() == null) {
            _reply.readException();
          } else {
            getDefaultImpl().doWalletCharge(channelCode, amount);
          }
        } finally {
          _reply.recycle();
          _data.recycle();
        }

      }
    }

    /**
     * Accepts only the first non-null implementation; later calls return false and leave the
     * existing default in place, so this method cannot replace or clear it.
     */
    public static boolean setDefaultImpl(IWallet impl) {
      if (Proxy.sDefaultImpl == null && impl != null) {
        Proxy.sDefaultImpl = impl;
        return true;
      } else {
        return false;
      }
    }

    public static IWallet getDefaultImpl() {
      return Proxy.sDefaultImpl;
    }
  }

  /**
   * Every method has an empty body or returns null, and asBinder returns null, so this
   * implementation is tied to no Binder.
   */
  class Default implements IWallet {
    public void setPayChannel(PayChannelType payChannelType) throws RemoteException {
    }

    public PayChannelType getPayChannel() throws RemoteException {
      return null;
    }

    public String getPayEcardUrl() throws RemoteException {
      return null;
    }

    public void postPayEvent(String msg) throws RemoteException {
    }

    public void wxpay(String bizPrepayId, String packageValue, String noncestr, String partnerid,
                      String prepayid, String sign, String timestamp) throws RemoteException {
    }

    public void doWalletCharge(String channelCode, long amount) throws RemoteException {
    }

    public IBinder asBinder() {
      return null;
    }
  }
}
