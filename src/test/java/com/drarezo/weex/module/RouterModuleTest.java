/*
 * Calls RouterModule.jump under a launched TestHost and checks two things: which activities it
 * starts and what it answers. A router module record is stored first so its identifier is known.
 * Each reply is logged as code:msg, and the list is compared at the end with the order of the
 * calls.
 */
package com.drarezo.weex.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.branoro.TestHost;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.web.WebAidlManger;
import com.drarezo.mam.MamSdk;
import com.drarezo.weex.WeexResult;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.bridge.JSCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A Weex card's router: "h5" opens a light app the user has, "web" a page; a missing or unknown
 * app, or an empty address, is answered with an error and opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterModuleTest {

    /**
     * Replies in the order they arrive, each written as code followed by message.
     */
    private final List<String> replies = new ArrayList<>();

    private final JSCallback callback = new JSCallback() {
        @Override
        public void invoke(Object data) {
            WeexResult result = (WeexResult) data;
            replies.add(result.getCode() + ":" + result.getMsg());
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            // Keep-alive replies are logged the same way as single ones.
            invoke(data);
        }
    };

    private static JSONObject params(String key, String value) {
        JSONObject params = new JSONObject();
        params.put(key, value);
        return params;
    }

    @Test
    public void jumpOpensKnownAppsAndRefusesTheRest() throws Exception {
        Application app = TestHost.launched();
        WebAidlManger.bindService(app);
        shadowOf(Looper.getMainLooper()).idle();
        MamSdk.refresh("emp-router", "token", "uid", "pwd");
        ModuleInfo router = new ModuleInfo();
        router.setIdentifier("com.example.router");
        router.setName("Router");
        router.setModType(1);
        // Storing this record is what makes "com.example.router" a known app for the h5 jump.
        ModuleDao.getInstance(app).insertOrUpdate(router);
        RouterModule module = new RouterModule();
        // The module is given a WXSDKInstance built on the application before any jump.
        module.mWXSDKInstance = new WXSDKInstance(app);

        // An h5 jump to a known app starts an activity with an identifier extra.
        module.jump("h5", params("identifier", "com.example.router"), callback);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.router", opened.getStringExtra("identifier"));

        // An unknown identifier, a missing identifier and an empty url each start nothing; the
        // null check below covers all three.
        module.jump("h5", params("identifier", "com.example.none"), callback);
        module.jump("h5", new JSONObject(), callback);
        module.jump("web", params("url", ""), callback);
        assertNull(shadowOf(app).getNextStartedActivity());

        module.jump("web", params("url", "http://127.0.0.1:9/news"), callback);
        // A web jump with an address starts an activity that carries it in the url extra.
        assertEquals("http://127.0.0.1:9/news", shadowOf(app).getNextStartedActivity().getStringExtra("url"));

        String noApp = app.getString(com.branoro.wrap.R.string.tips_module_id_null);
        String noUrl = app.getString(com.branoro.map.en.R.string.mc_hit_url_empty);
        // Five calls leave four replies. The known app gets "0:success", the unknown and the
        // missing identifier both get tips_module_id_null, and the empty url gets
        // mc_hit_url_empty. The successful web jump adds none.
        assertEquals("[0:success, 1:" + noApp + ", 1:" + noApp + ", 1:" + noUrl + "]", replies.toString());
    }
}
