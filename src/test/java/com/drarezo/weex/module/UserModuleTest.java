/*
 * Calls UserModule.getUser twice on a launched TestHost, once before and once after alice logs in
 * on the StandInServers instance. Both replies are collected in order, and the second one's data
 * is checked against the fields given to addUser.
 */
package com.drarezo.weex.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.branoro.TestHost;
import com.branoro.map.en.R;
import com.branoro.web.WebAidlManger;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.weex.WXSuccessResult;
import com.drarezo.weex.WeexResult;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.bridge.JSCallback;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServers;

/**
 * A Weex card asks for the user: the logged-in user's fields, or "not logged in".
 */
@RunWith(RobolectricTestRunner.class)
public class UserModuleTest {

    /**
     * Started once for the class with user alice and stopped after it.
     */
    private static StandInServers servers;

    /**
     * Replies in call order; the test expects exactly two.
     */
    private final List<WeexResult> replies = new ArrayList<>();

    private final JSCallback callback = new JSCallback() {
        @Override
        public void invoke(Object data) {
            replies.add((WeexResult) data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            invoke(data);
        }
    };

    @BeforeClass
    public static void startServers() throws Exception {
        // In addUser, "alice", "100" and "Alice" come back below as the reply's uid, empId and cn.
        servers = StandInServers.start().addUser("alice", "secret-a", "alice", "100", "Alice");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Test
    public void getUserAnswersTheLoggedInUser() {
        Application app = TestHost.launched();
        WebAidlManger.bindService(app);
        shadowOf(Looper.getMainLooper()).idle();
        UserModule module = new UserModule();
        module.mWXSDKInstance = new WXSDKInstance(app);

        // The first call comes before any login, so it is answered with mc_not_login.
        module.getUser(callback);
        // blockingFirst waits for the login result, so the second getUser sees a logged-in user.
        MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst();
        module.getUser(callback);

        assertEquals(2, replies.size());
        assertEquals(app.getString(R.string.mc_not_login), replies.get(0).getMsg());
        // A success reply carries a JSONObject as its data, read here for uid, cn and empId.
        JSONObject user = (JSONObject) ((WXSuccessResult) replies.get(1)).getData();
        assertEquals("alice", user.getString("uid"));
        assertEquals("Alice", user.getString("cn"));
        assertEquals("100", user.getString("empId"));
    }
}
