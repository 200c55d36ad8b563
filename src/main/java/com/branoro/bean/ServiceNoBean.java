package com.branoro.bean;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.branoro.commonui.CommonApplication;
import com.branoro.serviceno.dao.ServiceOpenHelper;
import com.branoro.serviceno.event.ServiceSavePushEvent;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.info.ServicePushInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.log.MLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.j256.ormlite.dao.Dao;

import org.greenrobot.eventbus.EventBus;

import java.sql.SQLException;
import java.util.Date;

/**
 * Service-number pushes that arrive as IM messages: the message body is the push; it is stored
 * on the device (ServiceSavePushEvent tells the session list), and a tapped push notification
 * opens the service number's chat.
 */
public class ServiceNoBean {

    private static final String SERVICE_CHAT_ACTIVITY = "com.branoro.serviceno.ServiceChatActivity";

    /**
     * The push time comes as epoch milliseconds or as a date string.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, typeOfT, context) -> {
                if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) {
                    return new Date(json.getAsLong());
                }
                return new Gson().fromJson(json, Date.class);
            })
            .create();

    private ServiceNoBean() {
    }

    private static Context context() {
        return CommonApplication.getAppContext();
    }

    private static Dao<ServicePushInfo, String> dao() throws SQLException {
        return ServiceOpenHelper.getInstance(context()).getPushDao();
    }

    /**
     * The push in the message's body; null when the body is not a push of a known service number.
     * A push without its own id takes the message id, one without a time the message time.
     */
    public static ServicePushInfo toPush(IMMessage message) {
        if (message == null || TextUtils.isEmpty(message.getBody())) {
            return null;
        }
        try {
            JsonElement element = GSON.fromJson(message.getBody(), JsonElement.class);
            if (!element.isJsonObject()) {
                return null;
            }
            JsonObject body = element.getAsJsonObject();
            ServicePushInfo push = GSON.fromJson(body, ServicePushInfo.class);
            if (push.getSubscribe() == null && body.has("sid")) {
                ServiceInfo serviceInfo = new ServiceInfo();
                serviceInfo.setSid(body.get("sid").getAsInt());
                push.setSubscribe(serviceInfo);
            }
            if (push.getSubscribe() == null) {
                return null;
            }
            if (push.isInvalidPushId()) {
                push.setPushId(message.getMid());
            }
            if (push.getPushTime() == null) {
                push.setPushTime(new Date(message.getMillisTimestamp()));
            }
            return push;
        } catch (RuntimeException e) {
            MLog.e(e);
            return null;
        }
    }

    /**
     * Stores a received push, unread.
     */
    public static void savePushByIM(IMMessage message) {
        ServicePushInfo push = toPush(message);
        if (push == null) {
            return;
        }
        push.setSend(false);
        push.setRead(false);
        try {
            dao().createOrUpdate(push);
            EventBus.getDefault().post(new ServiceSavePushEvent());
        } catch (SQLException e) {
            MLog.e(e);
        }
    }

    /**
     * Opens the chat of the push's service number (a tapped push notification); the push is
     * stored first when it is not on the device yet.
     */
    public static void openServicePush(IMMessage message) {
        ServicePushInfo push = toPush(message);
        if (push == null) {
            return;
        }
        try {
            if (!dao().idExists(push.getPushId())) {
                savePushByIM(message);
            }
        } catch (SQLException e) {
            MLog.e(e);
        }
        Context context = context();
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), SERVICE_CHAT_ACTIVITY);
        intent.putExtra("sid", push.getSubscribe().getSid());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
