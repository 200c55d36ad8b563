/*
 * Lets one process push events to a listener in another process over Binder, and ask that listener
 * for its process name. Thirteen methods each carry one parcelable event, such as login, kick,
 * module refresh progress, map location or upgrade progress. Stub.asInterface gives back the
 * listener object itself when it lives in the same process, or a Proxy otherwise. Each Proxy
 * method writes the interface token, a 1 or 0 presence flag and the flattened event, then sends a
 * numbered transaction and waits for the reply. Stub.onTransact does the reverse, checking the
 * token, rebuilding the event or passing null, and calling the method a subclass supplies.
 */
package com.branoro.web.cb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.branoro.events.AidlAppBackGroundEvent;
import com.branoro.events.AidlKickedEvent;
import com.branoro.events.AidlLoginFailedEvent;
import com.branoro.events.FaceIdResultEvent;
import com.branoro.events.RefreshWebEvent;
import com.branoro.map.sdk.event.LoginEvent;
import com.branoro.map.sdk.event.RefreshModuleChangeEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.event.UpdatingMapLocationEvent;
import com.branoro.map.sdk.event.UpgradeAppProgressEvent;
import com.branoro.web.events.ActionEvent;
import com.branoro.web.events.WXPayEvent;

/**
 * Any event argument may be null. It travels as a 0 flag and reaches the receiving method as null.
 * Calls through a Proxy can throw RemoteException when the transaction fails.
 */
public abstract interface ICallback
  extends IInterface
{
  public abstract void actionEvent(ActionEvent event)
    throws RemoteException;
  
  public abstract void appBackGroundEvent(AidlAppBackGroundEvent event)
    throws RemoteException;
  
  public abstract void faceIdResultEvent(FaceIdResultEvent event)
    throws RemoteException;
  
  /**
   * This is the only method that returns data. Across processes the caller blocks until the
   * listener's implementation produces the string.
   */
  public abstract String getProcessName()
    throws RemoteException;
  
  public abstract void kickedEvent(AidlKickedEvent event)
    throws RemoteException;
  
  public abstract void loginEvent(LoginEvent event)
    throws RemoteException;
  
  public abstract void loginFailedEvent(AidlLoginFailedEvent event)
    throws RemoteException;
  
  public abstract void mapLocationEvent(UpdatingMapLocationEvent event)
    throws RemoteException;
  
  public abstract void moduleChangeEvent(RefreshModuleChangeEvent event)
    throws RemoteException;
  
  public abstract void moduleFailEvent(RefreshModuleFailEvent event)
    throws RemoteException;
  
  public abstract void moduleProgressEvent(RefreshModuleProgressEvent event)
    throws RemoteException;
  
  public abstract void refreshWebEvent(RefreshWebEvent event)
    throws RemoteException;
  
  public abstract void upgradeAppProgressEvent(UpgradeAppProgressEvent event)
    throws RemoteException;
  
  public abstract void wxpayEvent(WXPayEvent event)
    throws RemoteException;
  
  /**
   * Ignores every event, and both asBinder and getProcessName return null. That makes it suitable
   * as the local fallback handed to Stub.setDefaultImpl.
   */
  public static class Default
    implements ICallback
  {
    public IBinder asBinder()
    {
      return null;
    }
    
    public void actionEvent(ActionEvent event)
      throws RemoteException
    {}
    
    public void appBackGroundEvent(AidlAppBackGroundEvent event)
      throws RemoteException
    {}
    
    public void faceIdResultEvent(FaceIdResultEvent event)
      throws RemoteException
    {}
    
    public String getProcessName()
      throws RemoteException
    {
      return null;
    }
    
    public void kickedEvent(AidlKickedEvent event)
      throws RemoteException
    {}
    
    public void loginEvent(LoginEvent event)
      throws RemoteException
    {}
    
    public void loginFailedEvent(AidlLoginFailedEvent event)
      throws RemoteException
    {}
    
    public void mapLocationEvent(UpdatingMapLocationEvent event)
      throws RemoteException
    {}
    
    public void moduleChangeEvent(RefreshModuleChangeEvent event)
      throws RemoteException
    {}
    
    public void moduleFailEvent(RefreshModuleFailEvent event)
      throws RemoteException
    {}
    
    public void moduleProgressEvent(RefreshModuleProgressEvent event)
      throws RemoteException
    {}
    
    public void refreshWebEvent(RefreshWebEvent event)
      throws RemoteException
    {}
    
    public void upgradeAppProgressEvent(UpgradeAppProgressEvent event)
      throws RemoteException
    {}
    
    public void wxpayEvent(WXPayEvent event)
      throws RemoteException
    {}
  }
  
  /**
   * A subclass implements the fourteen callback methods. Incoming transactions reach them through
   * onTransact, running on whatever thread Binder delivers them on.
   */
  public static abstract class Stub
    extends Binder
    implements ICallback
  {
    private static final String DESCRIPTOR = "com.branoro.web.cb.ICallback";
    /**
     * These are the wire codes per method. Each Proxy transact call and the matching onTransact
     * case use the same number; for example moduleChangeEvent is 1 in both. Changing one side
     * without the other would route an event to the wrong method or reject it.
     */
    static final int TRANSACTION_actionEvent = 12;
    static final int TRANSACTION_appBackGroundEvent = 13;
    static final int TRANSACTION_faceIdResultEvent = 11;
    static final int TRANSACTION_getProcessName = 10;
    static final int TRANSACTION_kickedEvent = 7;
    static final int TRANSACTION_loginEvent = 5;
    static final int TRANSACTION_loginFailedEvent = 8;
    static final int TRANSACTION_mapLocationEvent = 4;
    static final int TRANSACTION_moduleChangeEvent = 1;
    static final int TRANSACTION_moduleFailEvent = 3;
    static final int TRANSACTION_moduleProgressEvent = 2;
    static final int TRANSACTION_refreshWebEvent = 6;
    static final int TRANSACTION_upgradeAppProgressEvent = 14;
    static final int TRANSACTION_wxpayEvent = 9;
    
    public Stub()
    {
      // Registers this object under the descriptor. That is what lets queryLocalInterface in
      // asInterface find it when caller and listener share a process.
      attachInterface(this, "com.branoro.web.cb.ICallback");
    }
    
    public static ICallback asInterface(IBinder binder)
    {
      // A null binder yields a null interface rather than a Proxy around nothing.
      if (binder == null) {
        return null;
      }
      IInterface iin = binder.queryLocalInterface("com.branoro.web.cb.ICallback");
      // In the same process the listener is returned as is, so events are passed by reference and
      // never parceled.
      if ((iin != null) && ((iin instanceof ICallback))) {
        return (ICallback)iin;
      }
      // Across processes a new Proxy wraps the binder on each call; the Proxy holds no state
      // beyond the binder.
      return new ICallback.Stub.Proxy(binder);
    }
    
    public static ICallback getDefaultImpl()
    {
      return ICallback.Stub.Proxy.sDefaultImpl;
    }
    
    public static boolean setDefaultImpl(ICallback impl)
    {
      // Only the first non-null implementation is stored, in the static field shared by every
      // Proxy. A null argument, or any later call, returns false and changes nothing.
      if ((ICallback.Stub.Proxy.sDefaultImpl == null) && (impl != null))
      {
        ICallback.Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    
    public IBinder asBinder()
    {
      return this;
    }
    
    /**
     * Dispatches on the transaction code. Each case checks the token, reads the arguments in the
     * order the Proxy wrote them, invokes the subclass method, and writes a no-exception marker
     * into the reply.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // 1598968902 is INTERFACE_TRANSACTION
      if (code != 1598968902)
      {
        switch (code)
        {
        default: 
          // Codes outside 1 to 14 go to Binder's own handling, which decides the return value for
          // them.
          return super.onTransact(code, data, reply, flags);
        case 14: 
        {
          // enforceInterface throws a SecurityException when the token at the start of the parcel
          // is not this descriptor. The case then ends before any event is read.
          data.enforceInterface("com.branoro.web.cb.ICallback");
          // The presence int comes first: nonzero means the Proxy flattened an event, which
          // CREATOR rebuilds; 0 means the caller passed null.
          UpgradeAppProgressEvent event = data.readInt() != 0 ? (UpgradeAppProgressEvent)UpgradeAppProgressEvent.CREATOR.createFromParcel(data) : null;
          upgradeAppProgressEvent(event);
          // The no-exception marker must go into the reply before any result, because the Proxy
          // calls readException before reading anything else.
          reply.writeNoException();
          return true;
        }
        case 13: 
        {
          data.enforceInterface("com.branoro.web.cb.ICallback");
          AidlAppBackGroundEvent event = data.readInt() != 0 ? (AidlAppBackGroundEvent)AidlAppBackGroundEvent.CREATOR.createFromParcel(data) : null;
          appBackGroundEvent(event);
          reply.writeNoException();
          return true;
        }
        case 12: 
        {
          data.enforceInterface("com.branoro.web.cb.ICallback");
          ActionEvent event = data.readInt() != 0 ? (ActionEvent)ActionEvent.CREATOR.createFromParcel(data) : null;
          actionEvent(event);
          reply.writeNoException();
          return true;
        }
        case 11: 
        {
          data.enforceInterface("com.branoro.web.cb.ICallback");
          FaceIdResultEvent event = data.readInt() != 0 ? (FaceIdResultEvent)FaceIdResultEvent.CREATOR.createFromParcel(data) : null;
          faceIdResultEvent(event);
          reply.writeNoException();
          return true;
        }
        case 10: 
        {
          data.enforceInterface("com.branoro.web.cb.ICallback");
          // Runs the local implementation synchronously on the Binder thread, so a slow
          // implementation delays the remote caller.
          String processName = getProcessName();
          reply.writeNoException();
          // The string follows the no-exception marker; the Proxy reads them in that same order in
          // getProcessName.
          reply.writeString(processName);
          return true;
        }
        case 9: 
        {
          data.enforceInterface("com.branoro.web.cb.ICallback");
          // Example: a Proxy call wxpayEvent(null) writes the token, then int 0, and sends code 9.
          // This case reads 0, so wxpayEvent receives null.
          WXPayEvent event = data.readInt() != 0 ? (WXPayEvent)WXPayEvent.CREATOR.createFromParcel(data) : null;
          wxpayEvent(event);
          reply.writeNoException();
          return true;
        }
        case 8: 
        {
          data.enforceInterface("com.branoro.web.cb.ICallback");
          AidlLoginFailedEvent event = data.readInt() != 0 ? (AidlLoginFailedEvent)AidlLoginFailedEvent.CREATOR.createFromParcel(data) : null;
          loginFailedEvent(event);
          reply.writeNoException();
          return true;
        }
        case 7: 
        {
          data.enforceInterface("com.branoro.web.cb.ICallback");
          AidlKickedEvent event = data.readInt() != 0 ? (AidlKickedEvent)AidlKickedEvent.CREATOR.createFromParcel(data) : null;
          kickedEvent(event);
          reply.writeNoException();
          return true;
        }
        case 6: 
        {
          data.enforceInterface("com.branoro.web.cb.ICallback");
          RefreshWebEvent event = data.readInt() != 0 ? (RefreshWebEvent)RefreshWebEvent.CREATOR.createFromParcel(data) : null;
          refreshWebEvent(event);
          reply.writeNoException();
          return true;
        }
        case 5: 
        {
          data.enforceInterface("com.branoro.web.cb.ICallback");
          LoginEvent event = data.readInt() != 0 ? (LoginEvent)LoginEvent.CREATOR.createFromParcel(data) : null;
          loginEvent(event);
          reply.writeNoException();
          return true;
        }
        case 4: 
        {
          data.enforceInterface("com.branoro.web.cb.ICallback");
          UpdatingMapLocationEvent event = data.readInt() != 0 ? (UpdatingMapLocationEvent)UpdatingMapLocationEvent.CREATOR.createFromParcel(data) : null;
          mapLocationEvent(event);
          reply.writeNoException();
          return true;
        }
        case 3: 
        {
          data.enforceInterface("com.branoro.web.cb.ICallback");
          RefreshModuleFailEvent event = data.readInt() != 0 ? (RefreshModuleFailEvent)RefreshModuleFailEvent.CREATOR.createFromParcel(data) : null;
          moduleFailEvent(event);
          reply.writeNoException();
          return true;
        }
        case 2: 
        {
          data.enforceInterface("com.branoro.web.cb.ICallback");
          RefreshModuleProgressEvent event = data.readInt() != 0 ? (RefreshModuleProgressEvent)RefreshModuleProgressEvent.CREATOR.createFromParcel(data) : null;
          moduleProgressEvent(event);
          reply.writeNoException();
          return true;
        }
        case 1: 
        {
          data.enforceInterface("com.branoro.web.cb.ICallback");
          // moduleChangeEvent holds the lowest code, 1, which is also what the Proxy's
          // moduleChangeEvent sends.
          RefreshModuleChangeEvent event = data.readInt() != 0 ? (RefreshModuleChangeEvent)RefreshModuleChangeEvent.CREATOR.createFromParcel(data) : null;
          moduleChangeEvent(event);
          reply.writeNoException();
          return true;
        }
        }
      }
      // Reached only for the INTERFACE_TRANSACTION code; the reply carries just the descriptor.
      reply.writeString("com.branoro.web.cb.ICallback");
      return true;
    }
    
    /**
     * Lives in the sending process and wraps the remote IBinder. Each method becomes one blocking
     * transaction that uses a freshly obtained pair of parcels.
     */
    private static class Proxy
      implements ICallback
    {
      /**
       * Static and shared by all Proxy instances of this interface; it is filled only through
       * Stub.setDefaultImpl.
       */
      public static ICallback sDefaultImpl;
      private IBinder mRemote;
      
      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }
      
      public void actionEvent(ActionEvent event)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          // The token must come first, because the receiving case checks it before reading
          // anything else.
          data.writeInterfaceToken("com.branoro.web.cb.ICallback");
          // The 1 or 0 flag tells the receiver whether event bytes follow, so null survives the
          // trip as null.
          if (event != null)
          {
            data.writeInt(1);
            event.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Flags 0 request a two-way call, so this thread blocks until the listener's actionEvent
          // has returned on the other side.
          boolean status = this.mRemote.transact(12, data, reply, 0);
          // A false return with a fallback installed sends the same event to that local fallback
          // instead, and readException is skipped.
          if ((!status) && (ICallback.Stub.getDefaultImpl() != null))
          {
            ICallback.Stub.getDefaultImpl().actionEvent(event);
            return;
          }
          // Rethrows here any exception that the remote onTransact wrote into the reply.
          reply.readException();
          return;
        }
        finally
        {
          // The finally block returns both parcels to the pool on every path, including early
          // returns and thrown exceptions, so neither may be used afterwards.
          reply.recycle();
          data.recycle();
        }
      }
      
      public IBinder asBinder()
      {
        return this.mRemote;
      }
      
      public void appBackGroundEvent(AidlAppBackGroundEvent event)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.branoro.web.cb.ICallback");
          if (event != null)
          {
            data.writeInt(1);
            event.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Sends code 13, which the Stub routes to appBackGroundEvent; this number and that case
          // must stay paired.
          boolean status = this.mRemote.transact(13, data, reply, 0);
          if ((!status) && (ICallback.Stub.getDefaultImpl() != null))
          {
            ICallback.Stub.getDefaultImpl().appBackGroundEvent(event);
            return;
          }
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void faceIdResultEvent(FaceIdResultEvent event)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.branoro.web.cb.ICallback");
          if (event != null)
          {
            data.writeInt(1);
            event.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Sends code 11, matching case 11 in onTransact.
          boolean status = this.mRemote.transact(11, data, reply, 0);
          if ((!status) && (ICallback.Stub.getDefaultImpl() != null))
          {
            ICallback.Stub.getDefaultImpl().faceIdResultEvent(event);
            return;
          }
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public String getInterfaceDescriptor()
      {
        return "com.branoro.web.cb.ICallback";
      }
      
      public String getProcessName()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.branoro.web.cb.ICallback");
          // No arguments follow the token; the reply carries the status marker and then the name.
          boolean status = this.mRemote.transact(10, data, reply, 0);
          if ((!status) && (ICallback.Stub.getDefaultImpl() != null))
          {
            // With a fallback installed and transact reporting failure, the name comes from the
            // fallback, which for Default is null.
            String result = ICallback.Stub.getDefaultImpl().getProcessName();
            return result;
          }
          reply.readException();
          // Read only after readException, mirroring the order in which the Stub wrote the marker
          // and then the string.
          String result = reply.readString();
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void kickedEvent(AidlKickedEvent event)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.branoro.web.cb.ICallback");
          if (event != null)
          {
            data.writeInt(1);
            event.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Sends code 7, which reaches kickedEvent on the listener.
          boolean status = this.mRemote.transact(7, data, reply, 0);
          if ((!status) && (ICallback.Stub.getDefaultImpl() != null))
          {
            ICallback.Stub.getDefaultImpl().kickedEvent(event);
            return;
          }
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void loginEvent(LoginEvent event)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.branoro.web.cb.ICallback");
          if (event != null)
          {
            data.writeInt(1);
            event.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Sends code 5, matching case 5, which rebuilds a LoginEvent through its CREATOR.
          boolean status = this.mRemote.transact(5, data, reply, 0);
          if ((!status) && (ICallback.Stub.getDefaultImpl() != null))
          {
            ICallback.Stub.getDefaultImpl().loginEvent(event);
            return;
          }
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void loginFailedEvent(AidlLoginFailedEvent event)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.branoro.web.cb.ICallback");
          if (event != null)
          {
            data.writeInt(1);
            event.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Sends code 8, matching case 8, which rebuilds an AidlLoginFailedEvent.
          boolean status = this.mRemote.transact(8, data, reply, 0);
          if ((!status) && (ICallback.Stub.getDefaultImpl() != null))
          {
            ICallback.Stub.getDefaultImpl().loginFailedEvent(event);
            return;
          }
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void mapLocationEvent(UpdatingMapLocationEvent event)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.branoro.web.cb.ICallback");
          if (event != null)
          {
            data.writeInt(1);
            event.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Sends code 4 for the map location event; the listener gets it through
          // mapLocationEvent.
          boolean status = this.mRemote.transact(4, data, reply, 0);
          if ((!status) && (ICallback.Stub.getDefaultImpl() != null))
          {
            ICallback.Stub.getDefaultImpl().mapLocationEvent(event);
            return;
          }
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void moduleChangeEvent(RefreshModuleChangeEvent event)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.branoro.web.cb.ICallback");
          if (event != null)
          {
            data.writeInt(1);
            event.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Sends code 1, matching case 1 and the moduleChangeEvent constant.
          boolean status = this.mRemote.transact(1, data, reply, 0);
          if ((!status) && (ICallback.Stub.getDefaultImpl() != null))
          {
            ICallback.Stub.getDefaultImpl().moduleChangeEvent(event);
            return;
          }
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void moduleFailEvent(RefreshModuleFailEvent event)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.branoro.web.cb.ICallback");
          if (event != null)
          {
            data.writeInt(1);
            event.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Sends code 3 for the module failure event, matching case 3.
          boolean status = this.mRemote.transact(3, data, reply, 0);
          if ((!status) && (ICallback.Stub.getDefaultImpl() != null))
          {
            ICallback.Stub.getDefaultImpl().moduleFailEvent(event);
            return;
          }
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void moduleProgressEvent(RefreshModuleProgressEvent event)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.branoro.web.cb.ICallback");
          if (event != null)
          {
            data.writeInt(1);
            event.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Sends code 2. Progress updates each make a full blocking round trip, so the caller's
          // thread waits on every one.
          boolean status = this.mRemote.transact(2, data, reply, 0);
          if ((!status) && (ICallback.Stub.getDefaultImpl() != null))
          {
            ICallback.Stub.getDefaultImpl().moduleProgressEvent(event);
            return;
          }
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void refreshWebEvent(RefreshWebEvent event)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.branoro.web.cb.ICallback");
          if (event != null)
          {
            data.writeInt(1);
            event.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Sends code 6, which the Stub dispatches to refreshWebEvent.
          boolean status = this.mRemote.transact(6, data, reply, 0);
          if ((!status) && (ICallback.Stub.getDefaultImpl() != null))
          {
            ICallback.Stub.getDefaultImpl().refreshWebEvent(event);
            return;
          }
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void upgradeAppProgressEvent(UpgradeAppProgressEvent event)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.branoro.web.cb.ICallback");
          if (event != null)
          {
            data.writeInt(1);
            event.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Sends code 14, the highest code and the first case in the Stub's switch.
          boolean status = this.mRemote.transact(14, data, reply, 0);
          if ((!status) && (ICallback.Stub.getDefaultImpl() != null))
          {
            ICallback.Stub.getDefaultImpl().upgradeAppProgressEvent(event);
            return;
          }
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void wxpayEvent(WXPayEvent event)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.branoro.web.cb.ICallback");
          if (event != null)
          {
            data.writeInt(1);
            event.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Sends code 9, which matches case 9 and wxpayEvent on the listener.
          boolean status = this.mRemote.transact(9, data, reply, 0);
          if ((!status) && (ICallback.Stub.getDefaultImpl() != null))
          {
            ICallback.Stub.getDefaultImpl().wxpayEvent(event);
            return;
          }
          // Reached both after a successful transact and when transact failed with no fallback
          // installed.
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
