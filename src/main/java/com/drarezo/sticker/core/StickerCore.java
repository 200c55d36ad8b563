/*
 * Process-wide entry point of the sticker module: init creates one shared instance holding the
 * base URL, app key, user id, theme and listener, and the network client is built lazily from the
 * interceptors added before its first use. The custom sticker and package operations return
 * Observables that, on a successful result, update the local database and then notify the
 * registered StickerCallback; the caller subscribes and picks the threads. fetchPackageList
 * instead subscribes itself: it syncs the remote package list into the database on an IO thread
 * and runs the caller's action on the main thread. Static helpers bind stickers to ImageViews
 * through Glide, and a fixed set of text emoticons is registered once at init.
 */
package com.drarezo.sticker.core;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.AbsRequestReLoginFunction;
import com.drarezo.http.rx.McObserver;
import com.drarezo.http.rx.NeverRequestReLoginFunction;
import com.drarezo.http.rx.OnHttpErrorNoReport;
import com.drarezo.log.MLog;
import com.drarezo.sticker.R;
import com.drarezo.sticker.database.PackageRepository;
import com.drarezo.sticker.database.StickerDaoFactory;
import com.drarezo.sticker.database.StickerDatabase;
import com.drarezo.sticker.database.StickerRepository;
import com.drarezo.sticker.emojicon.EmojiconHandler;
import com.drarezo.sticker.model.PackageRequest;
import com.drarezo.sticker.model.PackageSort;
import com.drarezo.sticker.model.PackageSortRequest;
import com.drarezo.sticker.model.ReplySticker;
import com.drarezo.sticker.model.Sticker;
import com.drarezo.sticker.model.StickerChange;
import com.drarezo.sticker.model.StickerPackage;
import com.drarezo.sticker.model.TopCustomRequest;
import com.drarezo.sticker.ui.StickerSignature;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Pair;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Only one instance exists per process once init has run; getInstance throws IllegalStateException
 * before that, so any code that needs the instance must run after init.
 */
public final class StickerCore {

    private final Context mContext;

    private final String mBaseUrl;

    private final String mAppKey;

    /**
     * Read only when getStickerClient first builds the client; interceptors added after that are
     * kept here but never reach the cached client.
     */
    private final List<Interceptor> mInterceptorList = new ArrayList<>();

    /**
     * Optional listener; each success path checks it for null just before use, so it can be
     * cleared with setCallback(null).
     */
    private StickerCallback mCallback;

    private String mUserId;

    /**
     * Built on first use by getStickerClient and cached for the lifetime of this instance; destroy
     * does not reset it.
     */
    private StickerClient mStickerClient;

    /**
     * Set once a remote package list arrives with data, so later non-forced fetchPackageList calls
     * skip the network and only read the database; destroy resets it to false.
     */
    private boolean mRemotePackageListFetched = false;

    /**
     * Returned by getTheme; holds the light sticker style until setTheme replaces it.
     */
    private int mTheme = R.style.Sticker_Light;

    /**
     * Starts as a NeverRequestReLoginFunction; this class only stores it and hands it out through
     * getRequestReLoginFunction.
     */
    private AbsRequestReLoginFunction<?> mRequestReLoginFunction = new NeverRequestReLoginFunction<>();

    private StickerCore(Context context, String baseUrl, String appKey) {
        //防止工具类持有activity对象导致内存泄露
        mContext = context.getApplicationContext();
        mBaseUrl = baseUrl;
        mAppKey = appKey;
    }

    /**
     * Stored for getUserId; destroy clears it back to null.
     */
    public void setUserId(String userId) {
        mUserId = userId;
    }

    /**
     * Lazily builds the StickerClient through HttpClientFactory from the base URL and a fresh
     * OkHttp builder carrying every interceptor added so far, then returns that same client on
     * every later call.
     */
    public StickerClient getStickerClient() {
        if (mStickerClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp runs application interceptors in the order they were added, so the order of
            // addInterceptor calls is the order they see each request.
            for (Interceptor interceptor : mInterceptorList) {
                builder.addInterceptor(interceptor);
            }
            mStickerClient = new HttpClientFactory.Builder()
                    .okHttpClientBuilder(builder)
                    .url(mBaseUrl)
                    .build(StickerClient.class);
        }
        return mStickerClient;
    }

    /**
     * 初始化内核
     *
     * @param context 上下文
     */
    public static void init(Application context, String baseUrl, String appKey) {
        // Double-checked locking on the volatile sInstance: the unlocked check avoids the lock
        // once initialized, and the locked check stops two threads from both creating an instance.
        // Every call after the first does nothing, including one that passes a different baseUrl
        // or appKey.
        if (sInstance == null) {
            synchronized (StickerCore.class) {
                if (sInstance == null) {
                    sInstance = new StickerCore(context, baseUrl, appKey);
                    //加载表情
                    initEmojiconData();
                }
            }
        }
    }

    /**
     * 是否已经初始化
     */
    public static boolean isInitialized() {
        return sInstance != null;
    }

    /**
     * 获得工具组件对象
     *
     * @return the instance
     */
    public static StickerCore getInstance() {
        // There is no lazy creation here because the base URL and app key can only come from init.
        if (sInstance == null) {
            throw new IllegalStateException("must invoke init first");
        }
        return sInstance;
    }


    public String getAppKey() {
        return mAppKey;
    }

    /**
     * Only takes effect if called before the first getStickerClient call, whether that call is
     * direct or made through any network method.
     */
    public void addInterceptor(@NonNull Interceptor interceptor) {
        mInterceptorList.add(interceptor);
    }

    public void setCallback(@Nullable StickerCallback callback) {
        mCallback = callback;
    }

    /**
     * Runs the action on the main thread once the chain ends, whether the fetch succeeded, failed
     * or was skipped; a null action is allowed, and the action is skipped if the subscription is
     * disposed first.
     */
    public void fetchPackageList(boolean force, Runnable action) {
        final ActionWrapper callback = new ActionWrapper(action);
        Observable<Result<List<StickerPackage>>> observable;
        // Once a list has been fetched and force is false, Result.empty() is emitted instead of
        // calling the server, so the step below only re-reads the database.
        if (mRemotePackageListFetched && !force) {
            observable = Observable.just(Result.empty());
        } else {
            observable = getStickerClient()
                    .getPackageList(mAppKey)
                    .compose(new StickerRetry<>())
                    .onErrorResumeNext(new OnHttpErrorNoReport<Result<List<StickerPackage>>>(mContext));
        }
        observable
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<Result<List<StickerPackage>>>() {
                    @Override
                    public void accept(final Result<List<StickerPackage>> result) throws Exception {
                        // Only a successful reply with data replaces stored packages; an empty or
                        // failed result leaves the database untouched and still falls through to
                        // the local read.
                        if (result.isSuccess() && result.getData() != null) {
                            mRemotePackageListFetched = true;
                            // Deprecating all rows and inserting the fresh list inside one
                            // transaction means other readers never see the table with every
                            // package deprecated and nothing re-inserted.
                            StickerDatabase.Companion.getInstance(mContext).runInTransaction(new Runnable() {
                                @Override
                                public void run() {
                                    StickerDaoFactory.getStickerPackageDao(mContext).deprecatedAll();
                                    StickerDaoFactory.getStickerPackageDao(mContext).insertOrUpdateList(result.getData());
                                }
                            });
                        }
                        // Always hand back the packages stored locally.
                        List<StickerPackage> list = StickerDaoFactory.getStickerPackageDao(mContext).queryForAll();
                        // The result is rewritten in place, so the subscriber receives the local
                        // list with code 0 whatever the server returned.
                        result.setCode(0);
                        result.setData(list);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(callback)
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        callback.release();
                    }
                })
                .subscribe(new McObserver<Result<List<StickerPackage>>>(mContext) {
                    @Override
                    public void onSuccess(Result<List<StickerPackage>> result) throws Exception {
                        MLog.i("fetchPackageList success");
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e("get sticker package list error:" + e.getMessage());
                    }

                    // Error reporting is suppressed here; failures are only logged in onFailed.
                    @Override
                    public void report(Context context, Throwable e) {
                        // do nothing
                    }
                });
    }

    /**
     * emotionId查询表情图片id
     *
     * @param emotionId 文本表情的唯一key
     * @return Call<ResponseBody>
     */
    @CheckResult
    public Call<ResponseBody> showBigPicByEmotionId(String emotionId) {
        // Shorthand for matchType 0.
        return getStickerClient().showBigPicByEmotionId(emotionId, 0);
    }

    /**
     * emotionId查询表情图片id
     *
     * @param emotionId 文本表情的唯一key
     * @param matchType 匹配类型
     * @return Call<ResponseBody>
     */
    @CheckResult
    public Call<ResponseBody> showBigPicByEmotionId(String emotionId, int matchType) {
        return getStickerClient().showBigPicByEmotionId(emotionId, matchType);
    }


    /**
     * 添加文本表情
     *
     * @param emotionId 文本表情的唯一key
     * @return Observable<Result < Sticker>>
     */
    @CheckResult
    public Observable<Result<Sticker>> addCustomEmoticon(String emotionId) {
        // Text emoticon: only the type and emoticonId form fields are sent.
        return addCustomEmoticon(StickerClient.TYPE_ADD_STICKER, null, null, emotionId, 0, 0, null);
    }


    /**
     * 添加大表情
     *
     * @param storageType  存储类型
     * @param fileKey      文件key
     * @param bigpicWidth  大图宽度
     * @param bigpicHeight 大图高度
     * @return Observable<Result < Sticker>>
     */
    @CheckResult
    public Observable<Result<Sticker>> addCustomEmoticon(String storageType, String fileKey, int bigpicWidth, int bigpicHeight) {
        // Image referenced by fileKey; width and height are sent only when both are positive.
        return addCustomEmoticon(StickerClient.TYPE_ADD_FILE_ID, storageType, fileKey, null, bigpicWidth, bigpicHeight, null);
    }


    /**
     * 添加gif表情
     *
     * @param storageType 存储类型
     * @param gifFile     gif文件
     * @return Observable<Result < Sticker>>
     */
    @CheckResult
    public Observable<Result<Sticker>> addCustomEmoticon(String storageType, File gifFile) {
        // Uploads the file itself as a multipart part named file, using the file's own name.
        return addCustomEmoticon(StickerClient.TYPE_ADD_FILE, storageType, null, null, 0, 0, gifFile);
    }

    // type: 1 文本表情, 2 大表情, 3 gif表情
    @CheckResult
    private Observable<Result<Sticker>> addCustomEmoticon(int type, String storageType, String fileKey,
                                                          String emotionId, int bigpicWidth, int bigpicHeight, File gifFile) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("type", String.valueOf(type));
        if (!TextUtils.isEmpty(emotionId)) {
            builder.addFormDataPart("emoticonId", emotionId);
        }
        if (!TextUtils.isEmpty(fileKey)) {
            builder.addFormDataPart("fileKey", fileKey);
        }
        // Both dimensions travel together: a width of 200 with a height of 0 sends neither.
        if (bigpicWidth > 0 && bigpicHeight > 0) {
            builder.addFormDataPart("bigpicWidth", String.valueOf(bigpicWidth));
            builder.addFormDataPart("bigpicHeight", String.valueOf(bigpicHeight));
        }
        if (!TextUtils.isEmpty(storageType)) {
            builder.addFormDataPart("storageType", storageType);
        }
        if (gifFile != null) {
            // The whole file becomes the part body and OkHttp reads it when the request is
            // written, so it must still exist when the returned Observable is subscribed.
            RequestBody requestBody = RequestBody.create(MultipartBody.FORM, gifFile);
            builder.addPart(MultipartBody.Part.createFormData("file", gifFile.getName(), requestBody));
        }
        // Nothing is sent until the caller subscribes; the database write and callback in doOnNext
        // run on the thread that emits the response.
        return getStickerClient()
                .addCustomEmoticon(builder.build())
                .compose(new StickerRetry<Result<Sticker>>())
                .doOnNext(new Consumer<Result<Sticker>>() {
                    @Override
                    public void accept(Result<Sticker> result) throws Exception {
                        // On success the returned sticker is stored first, then the callback
                        // receives it as a one-element list; a failed result changes nothing
                        // locally.
                        if (result.isSuccess()) {
                            StickerDaoFactory.getStickerDao(mContext).insertOrUpdate(result.getData());
                            if (mCallback != null) {
                                mCallback.onCustomStickerAdd(Collections.singletonList(result.getData()));
                            }
                        }
                    }
                });
    }


    /**
     * 置顶收藏
     *
     * @param sortList 要置顶的收藏
     */
    @CheckResult
    public Observable<Result<List<Integer>>> topCustomEmoticon(final List<Sticker> sortList) {
        // Only the sticker ids are sent, in the order of sortList.
        List<String> topList = new ArrayList<>();
        for (Sticker sticker : sortList) {
            topList.add(sticker.getId());
        }
        return getStickerClient()
                .topCustomEmoticon(new TopCustomRequest(topList))
                .compose(new StickerRetry<Result<List<Integer>>>())
                .doOnNext(new Consumer<Result<List<Integer>>>() {
                    @Override
                    public void accept(Result<List<Integer>> result) throws Exception {
                        if (result.isSuccess()) {
                            //按返回的seq重新设置收藏顺序
                            for (int i = 0; i < sortList.size(); i++) {
                                // Reply entries are matched to sortList by index, so the reply
                                // must hold at least sortList.size() values; for stickers [a, b]
                                // and reply [7, 6], a gets seq 7 and b gets seq 6. The Sticker
                                // objects are changed in place, so the caller's list sees the new
                                // seq too.
                                Sticker sticker = sortList.get(i);
                                sticker.setSeq(result.getData().get(i));
                            }
                            // The updated stickers go to the repository's insert-and-resort step
                            // before the callback receives the same mutated list.
                            StickerRepository.getInstance(mContext).insertAndResort(sortList);
                            if (mCallback != null) {
                                mCallback.onCustomStickerTop(sortList);
                            }
                        }
                    }
                });
    }

    /**
     * 删除用户自定义表情
     *
     * @param removeList 需要删除的表情
     */
    @CheckResult
    public Observable<Result<Object>> removeCustomEmoticon(final List<Sticker> removeList) {
        // TopCustomRequest is reused here simply as the wrapper for a list of ids.
        List<String> removeIdList = new ArrayList<>();
        for (Sticker sticker : removeList) {
            removeIdList.add(sticker.getId());
        }
        return getStickerClient()
                .removeCustomEmoticon(new TopCustomRequest(removeIdList))
                .compose(new StickerRetry<Result<Object>>())
                .doOnNext(new Consumer<Result<Object>>() {
                    @Override
                    public void accept(Result<Object> result) throws Exception {
                        if (result.isSuccess()) {
                            // Local rows are deleted only after the server confirms; on a failed
                            // result both copies stay.
                            StickerDaoFactory.getStickerDao(mContext).delete(removeList);
                            if (mCallback != null) {
                                mCallback.onCustomStickerRemove(removeList);
                            }
                        }
                    }
                });
    }


    /**
     * 添加一个表情包
     *
     * @param stickerPackage 将要添加的表情包
     * @return Observable<Result < Object>>
     */
    @CheckResult
    public Observable<Result<Object>> addEmoticonPackageToUser(final StickerPackage stickerPackage) {
        // The request carries the package id together with this instance's app key.
        return getStickerClient()
                .addEmoticonPackageToUser(new PackageRequest(stickerPackage.getId(), mAppKey))
                .compose(new StickerRetry<Result<Object>>())
                .doOnNext(new Consumer<Result<Object>>() {
                    @Override
                    public void accept(Result<Object> result) throws Exception {
                        if (result.isSuccess()) {
                            // Only the user-added flag is written locally, set to true here;
                            // removeEmoticonPackageToUser writes false through the same call.
                            StickerDaoFactory.getStickerPackageDao(mContext).updatePackageUserAdd(stickerPackage.getId(),true);
                            if (mCallback != null) {
                                mCallback.onStickerPackageAdd(Collections.singletonList(stickerPackage));
                            }
                        }
                    }
                });
    }

    /**
     * 删除一个表情包
     *
     * @param stickerPackage 将要删除的表情包
     * @return Observable<Result < Object>>
     */
    @CheckResult
    public Observable<Result<Object>> removeEmoticonPackageToUser(final StickerPackage stickerPackage) {
        return getStickerClient()
                .removeEmoticonPackageToUser(new PackageRequest(stickerPackage.getId(), mAppKey))
                .compose(new StickerRetry<Result<Object>>())
                .doOnNext(new Consumer<Result<Object>>() {
                    @Override
                    public void accept(Result<Object> result) throws Exception {
                        if (result.isSuccess()) {
                            StickerDaoFactory.getStickerPackageDao(mContext).updatePackageUserAdd(stickerPackage.getId(),false);
                            if (mCallback != null) {
                                mCallback.onStickerPackageRemove(Collections.singletonList(stickerPackage));
                            }
                        }
                    }
                });
    }

    /**
     * 对表情包重新排序
     *
     * @param packageList 需要重新排序的表情包
     * @return Observable<Result < Object>>
     */
    @CheckResult
    public Observable<Result<Object>> sortPackage(final List<StickerPackage> packageList) {
        // Seqs count down from size minus one, so the first package gets the highest value; for
        // three packages the seqs are 2, 1 and 0.
        int totalSize = packageList.size();
        List<PackageSort> packageSortList = new ArrayList<>(totalSize);
        StickerPackage stickerPackage;
        for (int i = 0, seq = totalSize - 1; i < totalSize; i++, seq--) {
            stickerPackage = packageList.get(i);
            // seq is set on the caller's objects right away while the request is assembled; the
            // database copy is updated only when the server reports success below.
            stickerPackage.setSeq(seq);
            packageSortList.add(new PackageSort(stickerPackage.getId(), seq));
        }
        return getStickerClient()
                .sortPackage(new PackageSortRequest(packageSortList, mAppKey))
                .compose(new StickerRetry<Result<Object>>())
                .doOnNext(new Consumer<Result<Object>>() {
                    @Override
                    public void accept(Result<Object> result) throws Exception {
                        if (result.isSuccess()) {
                            StickerDaoFactory.getStickerPackageDao(mContext).updatePackageSeq(packageList);
                            if (mCallback != null) {
                                mCallback.onStickerPackageSort(packageList);
                            }
                        }
                    }
                });
    }

    /**
     * 自定义添加表情
     *
     * @param stickerList 要添加的表情
     * @return Observable<Boolean>
     */
    @CheckResult
    public Observable<Boolean> insertLocalSticker(final List<Sticker> stickerList) {
        // Deferred: the repository write happens only on subscribe, on the subscriber's thread,
        // and emits true when it returns; any exception it throws becomes onError.
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                StickerRepository.getInstance(mContext).insertAndResort(stickerList);
                return true;
            }
        });
    }

    /**
     * Deletes the given stickers locally only, deferred to subscription like insertLocalSticker;
     * there is no server call and no StickerCallback notification.
     */
    @CheckResult
    public Observable<Boolean> removeLocalSticker(final List<Sticker> stickerList) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                StickerDaoFactory.getStickerDao(mContext).delete(stickerList);
                return true;
            }
        });
    }

    /**
     * Pushes a StickerChange with only the fav-packet flag set into the repository's change
     * holder; notifyForceUpdate does the same with the force-update flag.
     */
    public void notifyPackageChange() {
        StickerChange change = new StickerChange();
        change.setFavPacketChange(true);
        StickerRepository.getInstance(mContext).getStickerChange().update(change);
    }

    /**
     * 强制刷新
     */
    public void notifyForceUpdate() {
        StickerChange change = new StickerChange();
        change.setForceUpdate(true);
        StickerRepository.getInstance(mContext).getStickerChange().update(change);
    }


    /**
     * Prefers the app-specific external files directory when storage is mounted, and falls back to
     * internal files when it is not or when getExternalFilesDir returns null; the directory itself
     * is not created here.
     */
    public String getSavePath() {
        // On API level 19 and above it's not necessary to request WRITE_EXTERNAL_STORAGE
        // permissions when using Context.getExternalFileDir(). Of course, you should take
        // care to check whether the external storage is available and mounted first but it's
        // fine to use internal storage otherwise.
        boolean externalStorageAvailable = Environment
                .getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        File filesDir = null;
        if (externalStorageAvailable) {
            filesDir = mContext.getExternalFilesDir(null);
        }
        if (filesDir == null) {
            filesDir = mContext.getFilesDir();
        }
        // The path always ends with a separator, as in filesDir plus /sticker/, so callers can
        // append a file name directly.
        return filesDir.getPath() + File.separator + "sticker" + File.separator;
    }

    /**
     * 绑定表情对象
     */
    public static void render(ImageView img, Sticker sticker) {
        // Loads the Sticker object itself as the Glide model; its id and update time go into the
        // signature that Glide mixes into its cache key.
        Glide.with(img.getContext())
                .load(sticker)
                .signature(new StickerSignature(img.getContext(), sticker.getId(), sticker.getUpdateTime()))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.sticker_ic_loading)
                        .error(R.drawable.sticker_ic_loading_failed))
                .into(img);
    }

    /**
     * 绑定表情对象
     */
    public static void renderWithThumbnail(ImageView img, Drawable thumbnail, Sticker sticker) {
        // Same load as render, but the given drawable is shown while loading and no error drawable
        // is set.
        Glide.with(img.getContext())
                .load(sticker)
                .signature(new StickerSignature(img.getContext(), sticker.getId(), sticker.getUpdateTime()))
                .placeholder(thumbnail)
                .into(img);
    }

    /**
     * 绑定表情对象，使用bitmap模式
     */
    public static void renderAsBitmap(ImageView img, Sticker sticker) {
        // Decodes as a Bitmap, so an animated sticker shows a single frame.
        Glide.with(img.getContext())
                .asBitmap()
                .load(sticker)
                .signature(new StickerSignature(img.getContext(), sticker.getId(), sticker.getUpdateTime()))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.sticker_ic_loading)
                        .error(R.drawable.sticker_ic_loading_failed))
                .into(img);
    }


    @CheckResult
    public Call<ResponseBody> getFromUrl(String url) {
        // Uses the same client as the other calls, so every added interceptor also applies to this
        // arbitrary URL.
        return getStickerClient().getFromUrl(url);
    }

    public int getTheme() {
        return mTheme;
    }

    public void setTheme(@StyleRes int theme) {
        mTheme = theme;
    }

    public AbsRequestReLoginFunction<?> getRequestReLoginFunction() {
        return mRequestReLoginFunction;
    }

    public void setRequestReLoginFunction(AbsRequestReLoginFunction<?> requestReLoginFunction) {
        mRequestReLoginFunction = requestReLoginFunction;
    }

    public void observeCustomStickerIds(@NonNull LifecycleOwner owner, @NonNull Observer<? super List<String>> observer) {
        // LiveData from the sticker DAO; delivery follows the owner's lifecycle, so the observer
        // stops receiving updates once the owner is destroyed.
        StickerDaoFactory.getStickerDao(mContext).getCustomStickerIds().observe(owner, observer);
    }

    public String getUserId() {
        return mUserId;
    }

    /**
     * The same flag that makes a non-forced fetchPackageList skip the network.
     */
    public boolean remotePackageListFetched() {
        return mRemotePackageListFetched;
    }

    /**
     * Registers each bracketed text code with its drawable and resource name in EmojiconHandler;
     * called only from inside init's lock, when the instance is first created.
     */
    private static void initEmojiconData() {

        EmojiconHandler.addQQFace("[微笑]", R.drawable.smiley_weixiao, "smiley_weixiao");
        EmojiconHandler.addQQFace("[眨眼]", R.drawable.smiley_zhayan, "smiley_zhayan");
        EmojiconHandler.addQQFace("[调皮]", R.drawable.smiley_tiaopi, "smiley_tiaopi");
        EmojiconHandler.addQQFace("[嘻嘻]", R.drawable.smiley_xixi, "smiley_xixi");
        EmojiconHandler.addQQFace("[汗]", R.drawable.smiley_han, "smiley_han");
        EmojiconHandler.addQQFace("[流汗]", R.drawable.smiley_liuhan, "smiley_liuhan");
        EmojiconHandler.addQQFace("[笑哭]", R.drawable.smiley_xiaoku, "smiley_xiaoku");
        EmojiconHandler.addQQFace("[鄙视]", R.drawable.smiley_bishi, "smiley_bishi");
        EmojiconHandler.addQQFace("[无语]", R.drawable.smiley_wuyu, "smiley_wuyu");
        EmojiconHandler.addQQFace("[困]", R.drawable.smiley_kun, "smiley_kun");

        EmojiconHandler.addQQFace("[白眼]", R.drawable.smiley_baiyan, "smiley_baiyan");
        EmojiconHandler.addQQFace("[晕]", R.drawable.smiley_yun, "smiley_yun");
        EmojiconHandler.addQQFace("[捂脸]", R.drawable.smiley_wulian, "smiley_wulian");
        EmojiconHandler.addQQFace("[擦泪]", R.drawable.smiley_calei, "smiley_calei");
        EmojiconHandler.addQQFace("[得意]", R.drawable.smiley_deyi, "smiley_deyi");
        EmojiconHandler.addQQFace("[酷]", R.drawable.smiley_ku, "smiley_ku");
        EmojiconHandler.addQQFace("[好的]", R.drawable.smiley_haode, "smiley_haode");
        EmojiconHandler.addQQFace("[让我看看]", R.drawable.smiley_rangwokankan, "smiley_rangwokankan");
        EmojiconHandler.addQQFace("[收到]", R.drawable.smiley_shoudao, "smiley_shoudao");
        EmojiconHandler.addQQFace("[机智]", R.drawable.smiley_jizhi, "smiley_jizhi");

        EmojiconHandler.addQQFace("[嘿哈]", R.drawable.smiley_heiha, "smiley_heiha");
        EmojiconHandler.addQQFace("[emm]", R.drawable.smiley_emm, "smiley_emm");
        EmojiconHandler.addQQFace("[慌张]", R.drawable.smiley_huangzhang, "smiley_huangzhang");
        EmojiconHandler.addQQFace("[懵逼]", R.drawable.smiley_mengbi, "smiley_mengbi");
        EmojiconHandler.addQQFace("[惊讶]", R.drawable.smiley_jingya, "smiley_jingya");
        EmojiconHandler.addQQFace("[哦吼]", R.drawable.smiley_ohou, "smiley_ohou");
        EmojiconHandler.addQQFace("[疑问]", R.drawable.smiley_yiwen, "smiley_yiwen");
        EmojiconHandler.addQQFace("[再见]", R.drawable.smiley_bye, "smiley_bye");
        EmojiconHandler.addQQFace("[叹气]", R.drawable.smiley_tanqi, "smiley_tanqi");

        EmojiconHandler.addQQFace("[囧]", R.drawable.smiley_jiong, "smiley_jiong");
        EmojiconHandler.addQQFace("[戴口罩]", R.drawable.smiley_daikouzhao, "smiley_daikouzhao");
        EmojiconHandler.addQQFace("[裂开]", R.drawable.smiley_liekai, "smiley_liekai");
        EmojiconHandler.addQQFace("[天使]", R.drawable.smiley_tianshi, "smiley_tianshi");
        EmojiconHandler.addQQFace("[爱你]", R.drawable.smiley_aini, "smiley_aini");
        EmojiconHandler.addQQFace("[NICE]", R.drawable.smiley_nice, "smiley_nice");
        EmojiconHandler.addQQFace("[哇哦]", R.drawable.smiley_wao, "smiley_wao");
        EmojiconHandler.addQQFace("[饮茶先啦]", R.drawable.smiley_yinchaxianla, "smiley_yinchaxianla");
        EmojiconHandler.addQQFace("[递茶]", R.drawable.smiley_dicha, "smiley_dicha");
        EmojiconHandler.addQQFace("[干饭人]", R.drawable.smiley_ganfanren, "smiley_ganfanren");

        EmojiconHandler.addQQFace("[摸鱼]", R.drawable.smiley_moyu, "smiley_moyu");
        EmojiconHandler.addQQFace("[吃瓜]", R.drawable.smiley_chigua, "smiley_chigua");
        EmojiconHandler.addQQFace("[气到拍桌]", R.drawable.smiley_qidaopaizhuo, "smiley_qidaopaizhuo");
        EmojiconHandler.addQQFace("[滑稽]", R.drawable.smiley_huaji, "smiley_huaji");
        EmojiconHandler.addQQFace("[令人头秃]", R.drawable.smiley_lingrentoutu, "smiley_lingrentoutu");
        EmojiconHandler.addQQFace("[搓手手]", R.drawable.smiley_cuoshoushou, "smiley_cuoshoushou");
        EmojiconHandler.addQQFace("[社会社会]", R.drawable.smiley_shehuishehui, "smiley_shehuishehui");
        EmojiconHandler.addQQFace("[奥利给]", R.drawable.smiley_come_on, "smiley_come_on");
        EmojiconHandler.addQQFace("[打call]", R.drawable.smiley_dacall, "smiley_dacall");
        EmojiconHandler.addQQFace("[拍砖]", R.drawable.smiley_paizhuan, "smiley_paizhuan");


        EmojiconHandler.addQQFace("[猪猪]", R.drawable.smiley_zhuzhu, "smiley_zhuzhu");
        EmojiconHandler.addQQFace("[狗头]", R.drawable.smiley_goutou, "smiley_goutou");
        EmojiconHandler.addQQFace("[菜狗]", R.drawable.smiley_caigou, "smiley_caigou");
        EmojiconHandler.addQQFace("[邪魅一笑]", R.drawable.smiley_xiemeiyixiao, "smiley_xiemeiyixiao");
        EmojiconHandler.addQQFace("[酸了]", R.drawable.smiley_suanle, "smiley_suanle");
        EmojiconHandler.addQQFace("[庆祝]", R.drawable.smiley_qingzhu, "smiley_qingzhu");
        EmojiconHandler.addQQFace("[屎]", R.drawable.smiley_shi, "smiley_shi");
        EmojiconHandler.addQQFace("[玫瑰]", R.drawable.smiley_meigui, "smiley_meigui");
        EmojiconHandler.addQQFace("[爱心]", R.drawable.smiley_aixin, "smiley_aixin");
        EmojiconHandler.addQQFace("[心碎]", R.drawable.smiley_xinsui, "smiley_xinsui");

        EmojiconHandler.addQQFace("[+1]", R.drawable.smiley_and_one, "smiley_and_one");
        EmojiconHandler.addQQFace("[点赞]", R.drawable.smiley_like, "smiley_like");
        EmojiconHandler.addQQFace("[踩]", R.drawable.smiley_cai, "smiley_cai");
        EmojiconHandler.addQQFace("[鼓掌]", R.drawable.smiley_applaud, "smiley_applaud");
        EmojiconHandler.addQQFace("[握手]", R.drawable.smiley_woshou, "smiley_woshou");
        EmojiconHandler.addQQFace("[抱拳]", R.drawable.smiley_baoquan, "smiley_baoquan");
        EmojiconHandler.addQQFace("[拜托]", R.drawable.smiley_baituo, "smiley_baituo");
        EmojiconHandler.addQQFace("[上指]", R.drawable.smiley_shangzhi, "smiley_shangzhi");
        EmojiconHandler.addQQFace("[下指]", R.drawable.smiley_xiazhi, "smiley_xiazhi");
        EmojiconHandler.addQQFace("[比心]", R.drawable.smiley_bixin, "smiley_bixin");

        EmojiconHandler.addQQFace("[闪亮]", R.drawable.smiley_shanliang, "smiley_shanliang");
        EmojiconHandler.addQQFace("[OK]", R.drawable.smiley_ok, "smiley_ok");
        EmojiconHandler.addQQFace("[加油]", R.drawable.smiley_jiayou, "smiley_jiayou");

    }

    /**
     * Posts the parameter map as is; unlike the sticker and package calls it adds no retry and no
     * local write.
     */
    public Observable<Result<Object>> saveReplySticker(Map<String, String> postParams) {
        return getStickerClient().saveReplySticker(postParams);
    }

    /**
     * Local write only, delegated to the repository.
     */
    public void insertReplySticker(List<ReplySticker> stickerList) {
        StickerRepository.getInstance(mContext).insertReplySticker(stickerList);
    }

    /**
     * Emits one pair: first is isSuccess of the pull result, second is the repository's LiveData
     * for the category. With isFetch false, Result.empty() is used instead of a pull, so the pair
     * carries its isSuccess and the local LiveData.
     */
    public Observable<Pair<Boolean, LiveData<List<ReplySticker>>>> getReplyStickerList(String category, boolean isFetch) {
        Observable<Result<List<ReplySticker>>> observable;
        if (isFetch) {
            observable = StickerRepository.getInstance(mContext).pullRemoteReplyStickerList(category);
        } else {
            observable = Observable.just(Result.empty());
        }
        // Pull errors are routed to OnHttpErrorNoReport; the LiveData is looked up in map, only
        // after the pull has emitted.
        return observable.onErrorResumeNext(new OnHttpErrorNoReport<Result<List<ReplySticker>>>(mContext))
                .map(new Function<Result<List<ReplySticker>>, Pair<Boolean, LiveData<List<ReplySticker>>>>() {
                    @Override
                    public Pair<Boolean, LiveData<List<ReplySticker>>> apply(Result<List<ReplySticker>> result) throws Exception {
                        return new Pair<>(result.isSuccess(), StickerRepository.getInstance(mContext).getReplyStickerList(category));
                    }
                });
    }

    /**
     * Closes the database and tears down both repositories, then clears the user id and the
     * fetched flag so the next fetchPackageList goes to the network. sInstance, the cached client,
     * interceptors, callback and theme are left as they are, so a later init call does nothing and
     * getInstance keeps returning this object.
     */
    public void destroy() {
        StickerDatabase.getInstance(mContext).close();
        StickerRepository.getInstance(mContext).destroy();
        PackageRepository.getInstance(mContext).destroy();
        mUserId = null;
        mRemotePackageListFetched = false;
    }

    /**
     * Adapts a possibly null Runnable to an Rx Action that release can disarm, so a disposed fetch
     * chain does not run the caller's work.
     */
    private static final class ActionWrapper implements Action {
        private Runnable mRunnable;

        public ActionWrapper(Runnable runnable) {
            mRunnable = runnable;
        }

        @Override
        public void run() {
            // Read once, release() may clear the field concurrently
            Runnable runnable = mRunnable;
            if (runnable != null) {
                runnable.run();
            }
        }

        public void release() {
            mRunnable = null;
        }
    }

    /**
     * volatile so a thread that sees a non-null value through the unlocked checks in init or
     * getInstance also sees the fully constructed object.
     */
    private static volatile StickerCore sInstance;
}
