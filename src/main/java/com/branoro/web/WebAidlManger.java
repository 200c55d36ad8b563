/*
 * Keeps one static binding to WebService and hands out typed Binder interfaces fetched from a pool
 * received on connect. On connect the pool is stored, a callback is registered on it, a death
 * recipient is linked, listeners are notified and a sticky Connected event is posted. AidlFactory
 * then looks up binders by name through the pool and wraps each one with its Stub.asInterface. On
 * disconnect the callback is unregistered, listeners and the event bus are told, and the process
 * exits. All state is static and shared by every caller in the process.
 */
package com.branoro.web;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.drarezo.mika.IMikaBiz;
import com.branoro.IApplication;
import com.branoro.web.cb.ICallback;
import com.branoro.web.impl.ICallbackImpl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

public class WebAidlManger {

  public static interface ServiceConnectionListener {

    void onServiceConnected();

    void onServiceDisconnected();
  }

  /**
   * Set true only in onServiceConnected, and set false by unbindService or a disconnect.
   */
  private static boolean isConnected = false;
  /**
   * Copy-on-write, so listeners can be added or removed while the connection callbacks iterate.
   * Only unregisterServiceConnectionListener removes entries; unbinding leaves them in place.
   */
  private static final List<ServiceConnectionListener> connectionListenerList =
      new CopyOnWriteArrayList<>();

  public static boolean isConnected() {
    return isConnected;
  }

  /**
   * Binds on every call, even when already connected.
   */
  public static void bindService(Context context) {
    Intent intent = new Intent(context, WebService.class);
    context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
  }

  /**
   * Adds the listener first, so it also receives later connect and disconnect callbacks. When
   * already connected it is told at once and no bind is made; adding the same listener twice makes
   * it receive each callback twice.
   */
  public static void bindService(Context context, ServiceConnectionListener connectionListener) {
    connectionListenerList.add(connectionListener);
    if (isConnected()) {
      connectionListener.onServiceConnected();
    } else {
      Intent intent = new Intent(context, WebService.class);
      context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }
  }

  /**
   * Unbinds, unlinks the death recipient from the pool binder if one is held, and clears the pool
   * so AidlFactory lookups return null. Listeners are not notified here.
   */
  public static void unbindService(Context context) {
    if (context != null && connection != null) {
      context.unbindService(connection);
      IBinderPool pool = mPool;
      if (pool != null) {
        pool.asBinder().unlinkToDeath(mDeathRecipient, 0);
      }
      mPool = null;
      isConnected = false;
    }
  }

  // 取消注册ServiceConnectionListener
  public static void unregisterServiceConnectionListener(ServiceConnectionListener
                                                             connectionListener) {
    connectionListenerList.remove(connectionListener);
  }

  /**
   * A single shared callback, registered with each newly connected pool and unregistered on
   * disconnect.
   */
  private static ICallback callback = new ICallbackImpl();
  /**
   * Pool for the current connection; null before connect, after unbind and after the binder dies.
   * Readers copy it to a local variable before use.
   */
  private static IBinderPool mPool;
  private static ServiceConnection connection = new ServiceConnection() {
    @Override public void onServiceConnected(ComponentName name, IBinder service) {
      mPool = IBinderPool.Stub.asInterface(service);
      try {
        mPool.registerCallback(callback);
        mPool.asBinder().linkToDeath(mDeathRecipient, 0);// 联系到死亡监听器
      } catch (RemoteException e) {
        e.printStackTrace();
      } finally {
        // Runs in finally, so the connection is marked up, and listeners and the sticky Connected
        // event fire, even when registering the callback or linking the death recipient threw.
        isConnected = true;
        for (ServiceConnectionListener listener : connectionListenerList) {
          listener.onServiceConnected();
        }
        // Sticky, so subscribers that register later still see Connected until the sticky events
        // are cleared on disconnect.
        EventBus.getDefault().postSticky(new WebServiceConnectEvent(WebServiceConnectEvent.Status.Connected));
      }
    }

    @Override public void onServiceDisconnected(ComponentName name) {
      try {
        // The finally block runs whether or not unregistering throws.
        mPool.unregisterCallback(callback);
      } catch (RemoteException e) {
        e.printStackTrace();
      } finally {
        isConnected = false;
        EventBus.getDefault().post(new WebServiceConnectEvent(WebServiceConnectEvent.Status.Disconnected));
        // Clears every sticky event on the default bus, not only the Connected one.
        EventBus.getDefault().removeAllStickyEvents();
        for (ServiceConnectionListener listener : connectionListenerList) {
          listener.onServiceDisconnected();
        }
        // Ends the whole process after listeners have been notified.
        System.exit(0);
      }
    }
  };

  private static IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
    // On binder death, unlinks itself and drops the pool so later lookups return null; isConnected
    // is left unchanged here.
    @Override public void binderDied() {
      mPool.asBinder().unlinkToDeath(mDeathRecipient, 0); // binder对象销毁，与死亡监听器取消关联
      mPool = null;
    }
  };

  /**
   * One typed accessor per remote module, implemented by AidlFactory.
   */
  private interface WebAidl {

    /**
     * 模块内通信
     */
    IModule getIModule();

    /**
     * 应用相关的通信
     */
    IApplication getIApplication();

    /**
     * 向客户端索取数据和功能
     */
    ISetting getISetting();

    /**
     * 附件相关
     */
    IAttachment getIAttachment();

    /**
     * 地图相关
     */
    IMap getIMap();

    /**
     * IM相关
     */
    IIM getIIM();

    /**
     * 插件相关
     */
    IPlugin getIPlugin();

    /**
     * 订阅号
     */
    IServiceNo getIServiceNo();

    /**
     * 移动支付相关API
     */
    IWallet getIWallet();

    /**
     * 权限相关API
     */
    IPermissions getIPermissions();

    IMop getIMop();

    IMikaBiz getIMikaBiz();

    IBinder getCustom(String type);

    /**
     * 地图SDK
     */
    IGoogleMap getIGoogleMap();
  }

  /**
   * Has no fields; each getter queries mPool at call time. It returns null when not connected or
   * when the pool has no binder under that name, since Stub.asInterface turns a null binder into
   * null.
   */
  public static class AidlFactory implements WebAidl {

    private AidlFactory() {

    }

    @Override public IModule getIModule() {
      return IModule.Stub.asInterface(queryBinder(IModule.class));
    }

    @Override public IApplication getIApplication() {
      return IApplication.Stub.asInterface(queryBinder(IApplication.class));
    }

    @Override public IServiceNo getIServiceNo() {
      return IServiceNo.Stub.asInterface(queryBinder(IServiceNo.class));
    }

    @Override public IAttachment getIAttachment() {
      return IAttachment.Stub.asInterface(queryBinder(IAttachment.class));
    }

    @Override public IMap getIMap() {
      return IMap.Stub.asInterface(queryBinder(IMap.class));
    }

    @Override public IMop getIMop() {
      return IMop.Stub.asInterface(queryBinder(IMop.class));
    }

    @Override public IPlugin getIPlugin() {
      return IPlugin.Stub.asInterface(queryBinder(IPlugin.class));
    }

    @Override public IIM getIIM() {
      return IIM.Stub.asInterface(queryBinder(IIM.class));
    }

    @Override public ISetting getISetting() {
      return ISetting.Stub.asInterface(queryBinder(ISetting.class));
    }

    @Override public IWallet getIWallet() {
      return IWallet.Stub.asInterface(queryBinder(IWallet.class));
    }

    @Override public IPermissions getIPermissions() {
      return IPermissions.Stub.asInterface(queryBinder(IPermissions.class));
    }

    @Override public IMikaBiz getIMikaBiz() {
      return IMikaBiz.Stub.asInterface(queryBinder(IMikaBiz.class));
    }

    @Override
    public IBinder getCustom(String type) {
      // Returns the raw binder stored under any name, with no asInterface wrapping.
      return queryBinder(type);
    }

    @Override
    public IGoogleMap getIGoogleMap() {
      return IGoogleMap.Stub.asInterface(queryBinder(IGoogleMap.class));
    }

    /**
     * The key is the fully qualified class name, e.g. IWallet.class gives com.branoro.web.IWallet.
     * A RemoteException is printed and yields null.
     */
    private IBinder queryBinder(Class binderClass) {
      IBinder binder = null;
      try {
        // Copied to a local so a binderDied or unbind that clears mPool cannot null it between the
        // check and the call.
        IBinderPool pool = mPool;
        if (pool != null) {
          binder = pool.queryBinder(binderClass.getName());
        }
      } catch (RemoteException e) {
        e.printStackTrace();
      }
      return binder;
    }

    private IBinder queryBinder(String binderName) {
      IBinder binder = null;
      try {
        IBinderPool pool = mPool;
        if (pool != null) {
          binder = pool.queryBinder(binderName);
        }
      } catch (RemoteException e) {
        e.printStackTrace();
      }
      return binder;
    }
  }

  /**
   * Creates a new factory on each call; instances share nothing except the static pool.
   */
  public static AidlFactory getInterface() {
    return new AidlFactory();
  }
}
