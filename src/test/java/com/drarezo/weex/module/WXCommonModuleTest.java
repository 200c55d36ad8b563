package com.drarezo.weex.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.branoro.TestHost;
import com.branoro.commonui.activity.BaseActivity;
import com.branoro.map.en.R;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.start.FromLauncher;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.bridge.JSCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * A Weex page picks one colleague or shares to several: the contact chooser opens, single or with
 * its selection bar; a share the page describes wrongly is answered and opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class WXCommonModuleTest {

    private final List<Object> replies = new ArrayList<>();

    private final JSCallback callback = new JSCallback() {
        @Override
        public void invoke(Object data) {
            replies.add(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            invoke(data);
        }
    };

    private static View chooserBar(Activity host) throws Exception {
        ActivityController<? extends Activity> chooser = FromLauncher.open(shadowOf(host).getNextStartedActivity());
        assertEquals(ChooseActivity.class, chooser.get().getClass());
        View bar = chooser.get().findViewById(R.id.choose_bottom_bar);
        chooser.pause().stop().destroy();
        return bar;
    }

    @Test
    public void pickAndShareOpenTheContactChooser() throws Exception {
        Application app = TestHost.launched();
        shadowOf(app).checkActivities(true);
        // the page's module calls start screens from its host, an activity of the web pages' kind
        ActivityController<BaseActivity> host = Robolectric.buildActivity(BaseActivity.class).setup();
        WXCommonModule module = new WXCommonModule();
        module.mWXSDKInstance = new WXSDKInstance(host.get());

        module.orgSingleSelect(callback);
        assertEquals(View.GONE, chooserBar(host.get()).getVisibility());

        JSONObject share = new JSONObject();
        share.put("title", "Report");
        share.put("url", "http://127.0.0.1:9/report");
        share.put("actionType", 1);
        share.put("shareRange", 0);
        module.mcShare(share, callback);
        assertEquals(View.VISIBLE, chooserBar(host.get()).getVisibility());

        module.mcShare(new JSONObject(), callback);
        assertNull(shadowOf(host.get()).getNextStartedActivity());
        assertEquals("[分享失败]", replies.toString());
        host.pause().stop().destroy();
    }
}
