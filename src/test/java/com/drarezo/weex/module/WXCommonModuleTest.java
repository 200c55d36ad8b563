package com.drarezo.weex.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.branoro.activity.McBaseActivity;
import com.branoro.map.en.R;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.model.ModuleInfo;
import com.drarezo.app.adapter.WorkplaceCardAdapter;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.contacts.choose.ChooseActivityTest;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.session.SessionRun;
import com.drarezo.start.FromLauncher;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.WXSDKManager;
import org.apache.weex.bridge.JSCallback;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.server.StandInServers;

/**
 * A workplace card's page, on the main screen reached from the launcher, picks one colleague, two
 * (one the page preselected) and shares to one: the contact chooser opens on the card's host and
 * its answer reaches the page's callback; a chooser closed without a pick answers no result, and a
 * share the page describes wrongly is answered and opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class WXCommonModuleTest {

    private static StandInServers servers;

    private final List<Object> replies = new ArrayList<>();
    private ShadowActivity.IntentForResult started;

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

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start()
                .addUser("alice", "secret-a", "alice", "100", "Alice")
                .addUser("bob", "secret-b", "bob", "200", "Bob")
                .addUser("carol", "secret-c", "carol", "300", "Carol")
                .addDept("1", null, "Head office")
                .placeUser("alice", "1").placeUser("bob", "1").placeUser("carol", "1");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    /** A favourite card's Weex page rendered on the main screen, as the workplace's card list renders it. */
    private static WXSDKInstance card(MainActivity main) throws Exception {
        ModuleInfo module = new ModuleInfo();
        module.setIdentifier("com.example.tasks");
        module.setName("Tasks");
        module.setModType(1);
        ModuleDao.getInstance(main).insertOrUpdate(module);
        File bundle = new File(main.getExternalFilesDir(null), "www/com.example.tasks/card/index.js");
        bundle.getParentFile().mkdirs();
        Files.write(bundle.toPath(), "// card page".getBytes());
        WorkplaceCardAdapter cards = new WorkplaceCardAdapter() {
            @Override
            public Fragment getFragment() {
                return null;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return null;
            }

            @Override
            public McBaseActivity getContext() {
                return main;
            }
        };
        cards.setData(Collections.singletonList(module));
        SessionRun.idleUntil(() -> !WXSDKManager.getInstance().getAllInstances().isEmpty());
        WXSDKInstance instance = WXSDKManager.getInstance().getAllInstances().get(0);
        assertEquals(main, instance.getContext());
        return instance;
    }

    /** The chooser the page's call started from the main screen (the latest started for a result). */
    @SuppressWarnings("unchecked")
    private ActivityController<ChooseActivity> chooser(MainActivity main) throws Exception {
        started = shadowOf(main).getNextStartedActivityForResult();
        return (ActivityController<ChooseActivity>) FromLauncher.open(new Intent(started.intent));
    }

    /** Once the chooser closes, the main screen gets its answer, as Android hands it back. */
    private void answer(MainActivity main, ActivityController<ChooseActivity> chooser) throws Exception {
        SessionRun.idleUntil(chooser.get()::isFinishing);
        ShadowActivity closed = shadowOf(chooser.get());
        shadowOf(main).receiveResult(started.intent, closed.getResultCode(), closed.getResultIntent());
        chooser.pause().stop().destroy();
    }

    /** The box of the chooser's list row showing the name, as the list shows it now. */
    private static CompoundButton box(ChooseActivity chooser, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View screen = chooser.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        return ChooseActivityTest.row(screen, name).findViewById(com.drarezo.contacts.R.id.checkbox);
    }

    /** The uids of the users a pick's answer names. */
    private static List<String> picked(Object reply) {
        List<String> uids = new ArrayList<>();
        for (Object user : JSONObject.parseObject((String) reply).getJSONArray("array")) {
            uids.add(((JSONObject) user).getString("uid"));
        }
        return uids;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCardPicksColleaguesAndShares() throws Exception {
        Application app = FromLauncher.app();
        shadowOf(app).checkActivities(true);
        ActivityController<MainActivity> main = FromLauncher.toMain(app, "alice", "secret-a");
        WXCommonModule module = (WXCommonModule) card(main.get()).module("wxcommon");

        // one colleague: the chooser opens single, no selection bar; the organisation ticks
        module.orgSingleSelect(callback);
        ActivityController<ChooseActivity> chooser = chooser(main.get());
        assertEquals(View.GONE, chooser.get().findViewById(R.id.choose_bottom_bar).getVisibility());
        ChooseActivityTest.confirm(chooser.get(), "Bob");
        answer(main.get(), chooser);
        assertEquals(Arrays.asList("bob"), picked(replies.remove(0)));

        // closed without a pick: answered with no result
        module.orgSingleSelect(callback);
        chooser = chooser(main.get());
        chooser.get().onBackPressed();
        answer(main.get(), chooser);
        assertEquals("[{\"result\":false,\"array\":\"\"}]", replies.toString());
        replies.clear();

        // two colleagues: Bob, whom the page preselected, and Carol
        JSONObject names = new JSONObject();
        names.put("names", "bob");
        module.orgMultiSelect(names, callback);
        chooser = chooser(main.get());
        ChooseActivity choose = chooser.get();
        // Bob shows ticked and fixed: a tap on his row leaves him in
        ChooseActivityTest.pick(choose, "Carol", "Bob");
        assertTrue(box(choose, "Bob").isChecked() && !box(choose, "Bob").isEnabled() && box(choose, "Carol").isChecked());
        FromLauncher.screenshot(choose, "card-colleague-chooser");
        // the selection bar lists both, Bob without a remove button; Carol removed there is unticked
        choose.findViewById(R.id.choose_selected).performClick();
        View listed = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ViewGroup rows = (ViewGroup) ChooseActivityTest.row(listed, "Users (2)").getParent();
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.remove_btn).getVisibility());
        ChooseActivityTest.row(listed, "Carol").findViewById(R.id.remove_btn).performClick();
        ChooseActivityTest.row(listed, "Users (1)");
        assertFalse(box(choose, "Carol").isChecked());
        assertEquals("Selected: 1", ((TextView) choose.findViewById(R.id.choose_selected)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        ChooseActivityTest.row(choose.getWindow().getDecorView(), "Carol").performClick();
        choose.findViewById(R.id.choose_confirm).performClick();
        answer(main.get(), chooser);
        assertEquals(Arrays.asList("bob", "carol"), picked(replies.remove(0)));

        // a share sent to Bob: the page gets the share's targets
        SessionRun.idleUntil(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        JSONObject share = new JSONObject();
        share.put("title", "Report");
        share.put("url", "http://127.0.0.1:9/report");
        share.put("actionType", 1);
        share.put("shareRange", 0);
        module.mcShare(share, callback);
        chooser = chooser(main.get());
        ChooseActivityTest.confirm(chooser.get(), "Bob");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        answer(main.get(), chooser);
        assertEquals("[[\"bob\"]]", replies.toString());

        // the screens the way in started are no business of the page
        while (shadowOf(main.get()).getNextStartedActivityForResult() != null) {
        }
        module.mcShare(new JSONObject(), callback);
        assertNull(shadowOf(main.get()).getNextStartedActivityForResult());
        assertEquals("[[\"bob\"], 分享失败]", replies.toString());
        main.pause().stop().destroy();
    }
}
