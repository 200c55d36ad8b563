/*
 * Sends chat messages and shared links to a remote favourites service and deletes them again,
 * reporting each outcome with toasts. Every call goes through one lazily built RxFavouriteClient
 * held in a static field. add copies each qualifying message into a MyFavoritesAddRequest and
 * posts the requests one at a time. delete sends all of its ids at once and gathers the ids that
 * succeeded. Both run their network work on io threads and show results on the main thread, bound
 * to the lifecycle of the provider that is passed in.
 */
package com.drarezo.me.bean;

import android.content.Context;

import com.google.gson.Gson;
import com.drarezo.base.McLifecycleProvider;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.result.Result;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.me.rest.RxFavouriteClient;
import com.drarezo.me.rest.request.MyFavoritesAddRequest;
import com.drarezo.muc.rx.Retry;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.ToastUtils;
import com.branoro.bean.MessageBuilder;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.util.MD5Util;
import com.branoro.map.en.R;
import com.branoro.map.sdk.model.MyFavoriteInfo;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.model.ShareInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicInteger;

import static com.drarezo.im.api.type.MessageType.SubType.MESSAGE_CHAT_AUDIO;
import static com.drarezo.im.api.type.MessageType.SubType.MESSAGE_CHAT_CLOUD_DISK;
import static com.drarezo.im.api.type.MessageType.SubType.MESSAGE_CHAT_COMMON;
import static com.drarezo.im.api.type.MessageType.SubType.MESSAGE_CHAT_FILE;
import static com.drarezo.im.api.type.MessageType.SubType.MESSAGE_CHAT_IMAGE;
import static com.drarezo.im.api.type.MessageType.SubType.MESSAGE_CHAT_LOCATION;
import static com.drarezo.im.api.type.MessageType.SubType.MESSAGE_CHAT_RICHTEXT;
import static com.drarezo.im.api.type.MessageType.SubType.MESSAGE_CHAT_SHARE;
import static com.drarezo.im.api.type.MessageType.SubType.MESSAGE_CHAT_STICKER;

public class MyFavoritesBean {

    /**
     * Created once, on the first getFavouriteClient call, with that caller's context. Every later
     * request reuses it.
     */
    private static RxFavouriteClient favouriteClient;

    /**
     * The subtypes canFav accepts. The filter in add(Collection) also lets MESSAGE_CHAT_LOCATION
     * through, and that subtype is not in this list.
     */
    private static MessageType.SubType[] FAVABLE_SUBTYPE = new MessageType.SubType[]{MESSAGE_CHAT_FILE, MESSAGE_CHAT_IMAGE, MESSAGE_CHAT_CLOUD_DISK, MESSAGE_CHAT_SHARE, MESSAGE_CHAT_RICHTEXT, MESSAGE_CHAT_COMMON, MESSAGE_CHAT_AUDIO
            , MESSAGE_CHAT_STICKER};


    /**
     * Does a linear scan with identity comparison. A null subType matches no entry and returns
     * false.
     */
    public static boolean canFav(MessageType.SubType subType) {
        for (MessageType.SubType type : FAVABLE_SUBTYPE) {
            if (subType == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * The HTTP stack comes from MamSdk and the base URL from BuildConfigHelper.mamApi(). Once the
     * client exists, the context argument is ignored.
     */
    public static RxFavouriteClient getFavouriteClient(Context context) {
        if (favouriteClient == null) {
            favouriteClient = new HttpClientFactory.Builder()
                    .okHttpClientBuilder(MamSdk.httpBuilder(context))
                    .url(BuildConfigHelper.mamApi())
                    .build(RxFavouriteClient.class);
        }
        return favouriteClient;
    }

    /**
     * Wraps a ShareInfo as a MESSAGE_CHAT_SHARE message whose body is its Gson JSON. Session,
     * sender and mention fields are left null, so the request built later carries null ids.
     */
    public static void add(McLifecycleProvider provider, ShareInfo shareInfo) {

        IMMessage favoriteMessage = MessageBuilder.builder()
                .sid(null)
                .uid(null)
                .subType(MESSAGE_CHAT_SHARE)
                .body(new Gson().toJson(shareInfo))
                .atIds(null)
                .atAppkeys(null)
                .toAppkey(null)
                .build();
        // The mid is the MD5 of the URL, so favouriting the same URL twice produces the same mid
        // both times.
        favoriteMessage.setMid(MD5Util.getMd5(shareInfo.getUrl()));
        MyFavoritesBean.add(provider, favoriteMessage);
    }

    public static void add(McLifecycleProvider provider, IMMessage message) {
        MyFavoritesBean.add(provider, Collections.singletonList(message));
    }


    /**
     * Builds one request per qualifying message and posts them in order. A toast appears only when
     * every message in the collection was accepted.
     */
    public static void add(McLifecycleProvider provider, Collection<IMMessage> messages) {
        // Counts results that reached onSuccess. It is compared with messages.size() when the
        // stream ends.
        final AtomicInteger size = new AtomicInteger(0);
        // Messages of other subtypes are dropped here but still count in messages.size(), so one
        // dropped message stops the success toast from appearing.
        Observable.fromIterable(messages)
                .subscribeOn(Schedulers.io())
                .filter(iMMessage -> iMMessage.getMessageSubType() == MESSAGE_CHAT_LOCATION ||
                        iMMessage.getMessageSubType() == MESSAGE_CHAT_FILE ||
                        iMMessage.getMessageSubType() == MESSAGE_CHAT_IMAGE ||
                        iMMessage.getMessageSubType() == MESSAGE_CHAT_CLOUD_DISK ||
                        iMMessage.getMessageSubType() == MESSAGE_CHAT_SHARE||
                        iMMessage.getMessageSubType() == MESSAGE_CHAT_RICHTEXT||
                        iMMessage.getMessageSubType() == MESSAGE_CHAT_COMMON||
                        iMMessage.getMessageSubType() == MESSAGE_CHAT_AUDIO ||
                        iMMessage.getMessageSubType() == MESSAGE_CHAT_STICKER)
                .map(new Function<IMMessage, MyFavoritesAddRequest>() {
                    @Override
                    public MyFavoritesAddRequest apply(IMMessage iMMessage) throws Exception {
                        MyFavoritesAddRequest addRequest = new MyFavoritesAddRequest();
                        addRequest.setUser_id(iMMessage.getFId());
                        addRequest.setUser_name(iMMessage.getFName());
                        addRequest.setMid(iMMessage.getMid());
                        // Becomes "<session type>_<content type>".
                        addRequest.setFavorite_type(iMMessage.getType() + "_" + iMMessage.getSubType());//回话类型_内容类型
                        //获取sid 属于哪个应用 假如跨appkey则把 key 换成对用马上 的appkey
                        //假如sid属于当前appkey则key 不变
                        String appkey = SidManager.get().getCrossDomainAppkey(iMMessage.getSId());
                        // The current app key is passed with the resolved appkey so SidManager can
                        // tell local sessions from cross-domain ones.
                        String token = MIMClient.getAppKey();
                        SidType sidType = SidManager.get().getType(iMMessage.getSId(), appkey, token);
                        // Only group chats get a source name, read from the local team cache
                        // without a network fetch. If the team is not cached, source_name is left
                        // unset.
                        if (sidType != null && sidType == SidType.GROUPCHAT) {
                            TeamInfo teamInfo = GroupManager.get().getTeam(iMMessage.getSId(), DataFetchType.LOCAL);
                            if (teamInfo != null) {
                                addRequest.setSource_name(teamInfo.getName());
                            }
                        }
                        // The full message is copied field by field into the favourite content, so
                        // the favourite can be rebuilt from the server record later.
                        MyFavoriteInfo myFavoriteInfo = new MyFavoriteInfo();
                        myFavoriteInfo.setSId(iMMessage.getSId());
                        myFavoriteInfo.setScene(iMMessage.getScene());
                        myFavoriteInfo.setFId(iMMessage.getFId());
                        myFavoriteInfo.setFName(iMMessage.getFName());
                        myFavoriteInfo.setToId(iMMessage.getToId());
                        myFavoriteInfo.setType(iMMessage.getType());
                        myFavoriteInfo.setSubType(iMMessage.getSubType());
                        myFavoriteInfo.setBody(iMMessage.getBody());
                        myFavoriteInfo.setSetting(iMMessage.getSetting());
                        myFavoriteInfo.setPush(iMMessage.getPush());
                        myFavoriteInfo.setMid(iMMessage.getMid());
                        myFavoriteInfo.setTimestamp(iMMessage.getTimestamp());
                        myFavoriteInfo.setRemoteExt(iMMessage.getRemoteExt());
                        addRequest.setContent(myFavoriteInfo);
                        return addRequest;
                    }
                })
                .concatMap(new Function<MyFavoritesAddRequest, ObservableSource<Result>>() {
                    @Override
                    public ObservableSource<Result> apply(MyFavoritesAddRequest request) throws Exception {
                        return getFavouriteClient(provider.getContext()).myFavoritesAdd(request.toFiledMap());
                    }
                })
                .compose(new Retry<>())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    // Runs on completion or error. For example, with 3 messages where 2 are
                    // accepted, size is 2, which is not 3, so no toast is shown.
                    if (size.get() == messages.size()) {
                        ToastUtils.showShort(CommonApplication.getApp(), R.string.mc_chat_add_favorite_success);
                    }
                })
                .compose(provider.bindToLifecycle())
                .subscribe(new MapObserver<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        size.incrementAndGet();
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // A failure is only logged. The user sees no error toast, only the missing
                        // success toast.
                        MLog.e(e);
                    }
                });
    }


    /**
     * Deletes favourites by id and reports the counts through a toast and the ids that succeeded
     * through an optional callback.
     */
    public static void delete(McLifecycleProvider provider, List<String> ids, DelCallback callback) {
        // Each id is pushed once the server answers its delete with success.
        Stack<String> successList = new Stack<>();
        // flatMap starts every delete at once on io threads, so results can finish in any order.
        // Stack's add is synchronized because it extends Vector, and the pushes come from these
        // threads.
        Observable.fromIterable(ids)
                .flatMap(s -> {
                    return getFavouriteClient(provider.getContext()).myFavoritesDel(s)
                            .subscribeOn(Schedulers.io())
                            .doOnNext(r -> {
                                // A result with isSuccess false is not recorded, but it still
                                // passes downstream and counts toward the failures shown in the
                                // toast.
                                if (r.isSuccess()) {
                                    successList.add(s);
                                }
                            });
                })
                .compose(new Retry<>())
                .compose(provider.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    // With several ids the toast shows counts from successList, e.g. 5 ids and one
                    // failure give 4 and 1. A single id always shows the plain delete text.
                    if (ids.size() > 1) {
                        ToastUtils.showShort(provider.getContext(), provider.getContext().getString(R.string.mc_chat_del_favorite_success, successList.size(), ids.size() - successList.size()));
                    } else {
                        ToastUtils.showShort(provider.getContext(), provider.getContext().getString(R.string.mc_chat_delete_favorite_success));
                    }
                    if (callback != null) {
                        // A Stack iterator walks entries from the bottom, so ids appear in the
                        // order their deletes succeeded.
                        callback.onResult(successList.iterator());
                    }
                })
                .subscribe(new MapObserver<Result>() {
                    // Errors are swallowed here. The user learns of them only through the toast
                    // counts and the callback's id list.
                    @Override
                    public void onFailed(Throwable e) {
                    }

                    @Override
                    public void onSuccess(Result r) {

                    }
                });
    }

    /**
     * Receives an iterator over the ids whose deletes the server confirmed. The iterator is empty
     * if none succeeded.
     */
    public interface DelCallback {
        void onResult(Iterator<String> successList);
    }

}
