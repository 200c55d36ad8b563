package com.branoro.serviceno.bean;

import com.branoro.serviceno.dao.ServiceDao;
import com.branoro.serviceno.dao.ServiceOpenHelper;
import com.branoro.serviceno.info.ServicePushInfo;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.rest.SNRestClient;
import com.branoro.mika.rest.MikaRestClient;
import com.drarezo.base.BaseApplication;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.error.McHttpException;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.branoro.serviceno.event.ServiceSubscribeChangeEvent;
import com.branoro.serviceno.event.SubscribeRefreshFailEvent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.drarezo.util.BuildConfigHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.UUID;
import java.util.List;
import java.util.Set;

/**
 * The service numbers of the logged-in user: the ones stored on the device and the server
 * requests about them. One instance per login; logout drops it.
 */
public class ServiceBean {

    private static volatile ServiceBean instance;

    public final SNRestClient snRestClient;
    public final MikaRestClient mikaClient;
    private final ServiceDao serviceDao;

    private ServiceBean() {
        serviceDao = new ServiceDao(BaseApplication.getInstance());
        snRestClient = new HttpClientFactory.Builder()
                .url(BuildConfigHelper.mpmApi())
                .build(SNRestClient.class);
        mikaClient = new HttpClientFactory.Builder()
                .url(BuildConfigHelper.mpmApi())
                .build(MikaRestClient.class);
    }

    public static ServiceBean getInstance() {
        if (instance == null) {
            synchronized (ServiceBean.class) {
                if (instance == null) {
                    instance = new ServiceBean();
                }
            }
        }
        return instance;
    }

    /**
     * Forgets the logged-out user's service numbers; the next user gets a fresh instance.
     */
    public static void doLogout() {
        synchronized (ServiceBean.class) {
            instance = null;
        }
    }

    /**
     * The service numbers the user subscribes to; empty when they cannot be read.
     */
    public List<ServiceInfo> getAllServiceNoIds() {
        try {
            return serviceDao.querySubed();
        } catch (SQLException e) {
            MLog.e(e);
            return new ArrayList<>();
        }
    }

    /**
     * The service number sid as stored on the device; one not stored yet is looked up in the
     * server's list and stored. Null when neither has it or the server can't be reached.
     */
    public ServiceInfo queryService(int sid) throws SQLException {
        ServiceInfo info = serviceDao.queryBySid(sid);
        if (info != null) {
            return info;
        }
        try {
            for (ServiceInfo each : serviceList().blockingFirst()) {
                if (each.getSid() == sid) {
                    serviceDao.save(each);
                    return each;
                }
            }
        } catch (RuntimeException e) {
            MLog.e(e);
        }
        return null;
    }

    /**
     * Replaces the stored subscriptions with the server's list, then posts
     * ServiceSubscribeChangeEvent(REFRESH); a failure posts SubscribeRefreshFailEvent. Both are
     * posted from the main thread, so a screen that starts the load in onCreate is registered
     * (in onStart) by then.
     */
    public void loadService() {
        snRestClient.subscribedList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (!result.isSuccess()) {
                        throw new McHttpException(result.getCode(), result.getMsg());
                    }
                    serviceDao.replaceSubscribed(result.getData() == null ? new ArrayList<>() : result.getData());
                    EventBus.getDefault().post(new ServiceSubscribeChangeEvent(ServiceSubscribeChangeEvent.Action.REFRESH));
                }, e -> {
                    MLog.e(e);
                    EventBus.getDefault().post(new SubscribeRefreshFailEvent());
                });
    }

    /**
     * Every service number the user may subscribe to, from the server, those already subscribed
     * marked so.
     */
    public Observable<List<ServiceInfo>> serviceList() {
        return Observable.zip(snRestClient.serviceList(), snRestClient.subscribedList(), (result, mine) -> {
                    for (Result<List<ServiceInfo>> each : Arrays.asList(result, mine)) {
                        if (!each.isSuccess()) {
                            throw new McHttpException(each.getCode(), each.getMsg());
                        }
                    }
                    Set<Integer> subscribed = new HashSet<>();
                    for (ServiceInfo info : mine.getData() == null ? new ArrayList<ServiceInfo>() : mine.getData()) {
                        subscribed.add(info.getSid());
                    }
                    List<ServiceInfo> list = result.getData() == null ? new ArrayList<ServiceInfo>() : result.getData();
                    for (ServiceInfo info : list) {
                        info.setHasSubed(subscribed.contains(info.getSid()));
                    }
                    return list;
                });
    }

    /**
     * Subscribes (or unsubscribes) on the server, then stores the service number with its new
     * state and posts ServiceSubscribeChangeEvent(ADD or DELETE).
     */
    public Observable<ServiceInfo> changeSubscription(ServiceInfo info, boolean subscribe) {
        return (subscribe ? snRestClient.subscribe(info.getSid()) : snRestClient.unsubscribe(info.getSid()))
                .map(result -> {
                    if (!result.isSuccess()) {
                        throw new McHttpException(result.getCode(), result.getMsg());
                    }
                    info.setHasSubed(subscribe);
                    serviceDao.save(info);
                    EventBus.getDefault().post(new ServiceSubscribeChangeEvent(subscribe
                            ? ServiceSubscribeChangeEvent.Action.ADD : ServiceSubscribeChangeEvent.Action.DELETE));
                    return info;
                });
    }

    /**
     * Stores a text push of the service number sid (sent by the user or received), dated now,
     * under a new id; the stored push.
     */
    public ServicePushInfo saveText(int sid, boolean isSend, String text) throws SQLException {
        ServiceInfo serviceInfo = serviceDao.queryBySid(sid);
        if (serviceInfo == null) {
            serviceInfo = new ServiceInfo();
            serviceInfo.setSid(sid);
        }
        ServicePushInfo push = new ServicePushInfo();
        push.setPushId(UUID.randomUUID().toString());
        push.setSubscribe(serviceInfo);
        push.setPushType("text");
        push.setContent(text);
        push.setPushTime(new Date());
        push.setSend(isSend);
        push.setRead(isSend);
        ServiceOpenHelper.getInstance(BaseApplication.getInstance()).getPushDao().create(push);
        return push;
    }

    /**
     * Marks a stored push read or unread.
     */
    public static void updateReadState(ServicePushInfo push, boolean read) throws SQLException {
        push.setRead(read);
        ServiceOpenHelper.getInstance(BaseApplication.getInstance()).getPushDao().update(push);
    }

    /**
     * The pushes of one service number stored on the device, oldest first.
     */
    public static List<ServicePushInfo> queryPushes(int sid) throws SQLException {
        return ServiceOpenHelper.getInstance(BaseApplication.getInstance()).getPushDao().queryBuilder()
                .orderBy(ServicePushInfo.FIELD_PUSH_TIME, true)
                .where().eq(ServicePushInfo.FIELD_SID, sid)
                .query();
    }

    /**
     * Removes a stored push.
     */
    public static void deletePush(ServicePushInfo push) throws SQLException {
        ServiceOpenHelper.getInstance(BaseApplication.getInstance()).getPushDao().delete(push);
    }

    /**
     * Deletes the service numbers stored on the device.
     */
    public void clearData() {
        try {
            serviceDao.clear();
        } catch (SQLException e) {
            MLog.e(e);
        }
    }
}
