/*
 * Replaces the bodies of ShareAction.shareQQ and shareWeixin with around advice that never calls
 * proceed, so the intercepted methods' own code does not run. Each advice reads argument 0 as a
 * BaseMediaObject and argument 1 as a McShareType, builds an SDK request from the media, and sends
 * it through the Tencent QQ or WeChat client. Both clients are created on first use and kept on
 * the one shared aspect instance, so later shares reuse them. That instance is built in the static
 * initializer and handed out by aspectOf.
 */
package com.drarezo.aop;

import android.os.Bundle;
import android.text.TextUtils;

import com.branoro.ConnectApplication;
import com.branoro.share.McShareType;
import com.branoro.share.media.BaseMediaObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class ShareAspect {
    /**
     * Null until the first shareQQ call, then reused for every later call.
     */
    private Tencent mTencent;//分享到qq
    /**
     * Created and registered on the first shareWeixin call, then reused.
     */
    private IWXAPI api;//分享到微信

    /**
     * Keeps whatever the static initializer threw, so aspectOf can report it as the cause instead
     * of failing class loading.
     */
    private static Throwable initFailureCause;
    public static ShareAspect ajc$perSingletonInstance = null;

    static {
        try {
            ajc$perSingletonInstance = new ShareAspect();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    /**
     * Returns the shared instance, or throws NoAspectBoundException carrying initFailureCause when
     * construction failed.
     */
    public static ShareAspect aspectOf() {
        ShareAspect aspect = ajc$perSingletonInstance;
        if (aspect != null) {
            return aspect;
        }
        throw new NoAspectBoundException("com.drarezo.aop.ShareAspect", initFailureCause);
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @Around("execution(* com.branoro.share.ShareAction.shareQQ(..))")
    public void shareQQ(ProceedingJoinPoint joinPoint) {
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", ConnectApplication.getAppContext());
        }
        // Assumes at least two arguments in this order; another signature fails here with a cast
        // or index exception.
        BaseMediaObject mediaObject = (BaseMediaObject) joinPoint.getArgs()[0];
        McShareType shareEnum = (McShareType) joinPoint.getArgs()[1];
        Bundle param = new Bundle();
        // Only McShareType.QQ goes to shareToQQ; every other value, null included, takes the Qzone
        // path.
        if (shareEnum == McShareType.QQ) {
            // URL media is sent with req_type 1 plus title, summary and target URL; the thumbnail
            // path is added only when a thumbnail exists and its path is non-empty.
            if (mediaObject.isUrlMedia()) {
                param.putInt("req_type", 1);
                if (mediaObject.getThumbImage() != null && !TextUtils.isEmpty(mediaObject.getThumbImage().getImagePath())) {
                    param.putString("imageUrl", mediaObject.getThumbImage().getImagePath());
                }
                param.putString("title", mediaObject.getTitle());
                param.putString("summary", mediaObject.getDescription());
                param.putString("targetUrl", mediaObject.getUrl());
            } else {
                // When toByte returns null, no req_type is set, yet shareToQQ below still runs
                // with only cflag in the bundle.
                if (mediaObject.toByte() != null) {
                    param.putInt("req_type",
                            5);
                    if (!TextUtils.isEmpty(mediaObject.getImagePath())) {
                        param.putString("imageLocalUrl", mediaObject.getImagePath());
                    }
                }
            }

            param.putInt("cflag", 2);
            mTencent.shareToQQ(ConnectApplication.getInstance().getCurrentActivity(), param, null);
        } else {
            // Qzone takes image paths as a list, so the single path is wrapped in a one-element
            // ArrayList.
            param.putInt("req_type", 3);
            if (mediaObject.isUrlMedia()) {
                if (mediaObject.getThumbImage() != null && !TextUtils.isEmpty(mediaObject.getThumbImage().getImagePath())) {
                    ArrayList<String> images = new ArrayList<>(1);
                    images.add(mediaObject.getThumbImage().getImagePath());
                    param.putStringArrayList("imageUrl", images);
                }
                param.putString("targetUrl", mediaObject.getUrl());
                param.putString("title", mediaObject.getTitle());
                param.putString("summary", mediaObject.getDescription());
                param.putString("summary", mediaObject.getDescription());
                mTencent.shareToQzone(ConnectApplication.getInstance().getCurrentActivity(), param, null);
            } else {
                // With no bytes, nothing is published and the advice returns without any call to
                // the SDK.
                if (mediaObject.toByte() != null) {
                    if (mediaObject.getImagePath() != null) {
                        ArrayList<String> imageList = new ArrayList<>(1);
                        imageList.add(mediaObject.getImagePath());
                        param.putStringArrayList("imageUrl", imageList);
                    }
                    mTencent.publishToQzone(ConnectApplication.getInstance().getCurrentActivity(), param, null);
                }
            }
        }
    }

    @Around("execution(* com.branoro.share.ShareAction.shareWeixin(..))")
    public void shareWeixin(ProceedingJoinPoint joinPoint) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(ConnectApplication.getAppContext(), "YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");

        }

        BaseMediaObject baseMediaObject = (BaseMediaObject) joinPoint.getArgs()[0];
        McShareType shareChoice = (McShareType) joinPoint.getArgs()[1];
        // Only WEIXIN_MOMENTS posts to the timeline; any other type, including QQ, goes to a chat
        // session.
        boolean isSendTimeline = shareChoice == McShareType.WEIXIN_MOMENTS;
        if (baseMediaObject.isUrlMedia()) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = baseMediaObject.getUrl();

            //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = baseMediaObject.getTitle();
            msg.description = baseMediaObject.getDescription();
            // The thumbnail is attached only when the thumbnail object and its bytes are both
            // present.
            if (baseMediaObject.getThumbImage() != null && baseMediaObject.getThumbImage().toByte() != null) {
                msg.thumbData = baseMediaObject.getThumbImage().toByte();
            }

            //构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage" + System.currentTimeMillis());
            req.message = msg;
            req.scene = isSendTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;//WXSceneTimeline 朋友圈 WXSceneSession好友
            //调用api接口发送数据到微信
            api.sendReq(req);
        } else {
            // Non-URL media is sent as raw image bytes; when toByte is null, no request is sent.
            if (baseMediaObject.toByte() != null) {

                //初始化一个 WXImageObject 对象
                WXImageObject imgObj = new WXImageObject(baseMediaObject.toByte());

                //用 WXImageObject 对象初始化一个 WXMediaMessage 对象
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;

                //构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("img" + System.currentTimeMillis());
                req.message = msg;
                req.scene = isSendTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

                //调用api接口发送数据到微信
                api.sendReq(req);
            }
        }
    }

    private String buildTransaction(String type) {
        // The quoted text is a fixed Java literal, so with millis 1000 the input "img1000" yields
        // "${System.currentTimeMillis()}img1000".
        return "${System.currentTimeMillis()}" + type;
    }
}
