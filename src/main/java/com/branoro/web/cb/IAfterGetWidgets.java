/*
 * Sends a single argument-free signal, doAfter, from one process to an object in another over
 * Binder, with no result coming back. A caller turns an IBinder into an IAfterGetWidgets with
 * Stub.asInterface. That returns the object itself when it lives in the same process, or a Proxy
 * otherwise. The Proxy writes the interface token and sends transaction 1. A Stub subclass
 * receives it in onTransact, checks the token and runs doAfter. The Proxy falls back to Default,
 * or to whatever was installed with setDefaultImpl, only when transact reports failure.
 */
package com.branoro.web.cb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface IAfterGetWidgets
  extends IInterface
{
  public abstract void doAfter()
    throws RemoteException;
  
  public static class Default
    implements IAfterGetWidgets
  {
    public IBinder asBinder()
    {
      return null;
    }
    
    public void doAfter() {}
  }
  
  public static abstract class Stub
    extends Binder
    implements IAfterGetWidgets
  {
    private static final String DESCRIPTOR = "com.branoro.web.cb.IAfterGetWidgets";
    static final int TRANSACTION_doAfter = 1;
    
    public Stub()
    {
      attachInterface(this, "com.branoro.web.cb.IAfterGetWidgets");
    }
    
    public static IAfterGetWidgets asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      // A non-null result means the Stub lives in this process, so doAfter runs as a plain Java
      // call with no parcel.
      IInterface iin = binder.queryLocalInterface("com.branoro.web.cb.IAfterGetWidgets");
      if ((iin != null) && ((iin instanceof IAfterGetWidgets))) {
        return (IAfterGetWidgets)iin;
      }
      return new IAfterGetWidgets.Stub.Proxy(binder);
    }
    
    public static IAfterGetWidgets getDefaultImpl()
    {
      return IAfterGetWidgets.Stub.Proxy.sDefaultImpl;
    }
    
    public static boolean setDefaultImpl(IAfterGetWidgets impl)
    {
      // Only the first non-null implementation is kept; later calls return false and leave it
      // unchanged.
      if ((IAfterGetWidgets.Stub.Proxy.sDefaultImpl == null) && (impl != null))
      {
        IAfterGetWidgets.Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    
    public IBinder asBinder()
    {
      return this;
    }
    
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      if (code != 1)
      {
        // 1598968902 is INTERFACE_TRANSACTION
        if (code != 1598968902) {
          return super.onTransact(code, data, reply, flags);
        }
        reply.writeString("com.branoro.web.cb.IAfterGetWidgets");
        return true;
      }
      // Rejects a parcel whose token is not this interface's descriptor before doAfter runs.
      data.enforceInterface("com.branoro.web.cb.IAfterGetWidgets");
      doAfter();
      reply.writeNoException();
      return true;
    }
    
    private static class Proxy
      implements IAfterGetWidgets
    {
      public static IAfterGetWidgets sDefaultImpl;
      private IBinder mRemote;
      
      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }
      
      public IBinder asBinder()
      {
        return this.mRemote;
      }
      
      public void doAfter()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.branoro.web.cb.IAfterGetWidgets");
          // Flags 0 make this a two-way call, so the caller's thread waits until the remote
          // doAfter returns.
          boolean status = this.mRemote.transact(1, data, reply, 0);
          if ((!status) && (IAfterGetWidgets.Stub.getDefaultImpl() != null))
          {
            IAfterGetWidgets.Stub.getDefaultImpl().doAfter();
            return;
          }
          // Rethrows on this side any exception the remote side wrote into the reply.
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
        return "com.branoro.web.cb.IAfterGetWidgets";
      }
    }
  }
}
