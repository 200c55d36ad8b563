/*
 * Seeds service number 7 as subscribed through ServiceDao and opens ServiceChatActivity for that
 * sid, then checks its RecyclerView rows once loading has finished. The first test stores a text
 * push and an image push, then follows a long press on the image row through the popup menu to its
 * delete item. The second test logs alice in to the servers started by StandInServers, runs a Mika
 * scene and reads the row it adds. Both tests clear the service table, the push table and the
 * ServiceBean login around their work, because these stores outlive a single test.
 */
package com.branoro.serviceno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.TestHost;
import com.branoro.map.en.R;
import com.branoro.mika.biz.MikaSceneBizKt;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.dao.ServiceDao;
import com.branoro.serviceno.dao.ServiceOpenHelper;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.info.ServicePushInfo;
import com.drarezo.muc.api.MucSdk;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.Date;
import java.util.function.BooleanSupplier;

import standin.server.StandInServers;

/**
 * A service number's chat shows the pushes stored on the device, oldest first; a long press on a
 * push offers delete, which removes it from the device and from the list; a Mika scene's answer
 * appears in it.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceChatActivityTest {

    /**
     * Polls up to 500 times with 20 ms sleeps, about ten seconds, idling the main Looper each
     * round so posted loads and adapter updates apply; it fails if the condition still does not
     * hold.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void showsStoredPushesAndLongPressDeletes() throws Exception {
        Application app = TestHost.launched();
        // Logs out and clears the service table first, so rows left by earlier tests do not change
        // the counts below.
        ServiceBean.doLogout();
        ServiceDao dao = new ServiceDao(app);
        dao.clear();
        ServiceInfo service = new ServiceInfo();
        service.setSid(7);
        service.setTitle("IT Desk");
        service.setHasSubed(true);
        dao.save(service);
        ServiceBean.getInstance().saveText(7, false, "Welcome");
        ServicePushInfo image = new ServicePushInfo();
        image.setPushId("img-1");
        image.setSubscribe(service);
        image.setPushType("img");
        image.setContent("file:///nowhere/a.png");
        // Dated one second ahead of now so it sorts after the "Welcome" text push: oldest first
        // puts the text at row 0 and the image at row 1.
        image.setPushTime(new Date(System.currentTimeMillis() + 1000));
        ServiceOpenHelper.getInstance(app).getPushDao().create(image);

        ActivityController<ServiceChatActivity> controller = Robolectric.buildActivity(ServiceChatActivity.class,
                new Intent(app, ServiceChatActivity.class).putExtra(ServiceChatActivity.EXTRA_SID, 7)).setup();
        try {
            RecyclerView list = controller.get().findViewById(R.id.recycler_view);
            // Waits for the bound child views as well as the adapter count, because getChildAt
            // below needs laid-out rows.
            await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
            TextView text = list.getChildAt(0).findViewById(R.id.text);
            assertEquals("Welcome", text.getText().toString());

            View picture = list.getChildAt(1).findViewById(R.id.image);
            assertTrue(picture.performLongClick());
            // Robolectric records the most recent PopupWindow shown in the application; the row's
            // menu is reached through that record.
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            assertNotNull("the long press shows the row's menu", popup);
            ListView menu = findList(popup.getContentView());
            ListAdapter items = menu.getAdapter();
            String delete = app.getString(R.string.sn_menu_delete);
            // The delete entry is found by its title rather than by a fixed position; if no item
            // matches, position stays -1.
            int position = -1;
            for (int i = 0; i < items.getCount(); i++) {
                if (delete.equals(String.valueOf(((android.view.MenuItem) items.getItem(i)).getTitle()))) {
                    position = i;
                }
            }
            menu.performItemClick(null, position, items.getItemId(position));

            // The delete is checked twice: the adapter drops the row, and queryPushes for sid 7
            // returns only the text push, so the push also left the device store.
            await(() -> list.getAdapter().getItemCount() == 1);
            assertEquals(1, ServiceBean.queryPushes(7).size());
            assertEquals("text", ServiceBean.queryPushes(7).get(0).getPushType());
        } finally {
            controller.pause().stop().destroy();
            dao.clear();
            // Deletes every push row, not just sid 7's, then logs out, so the next test starts
            // with empty stores.
            ServiceOpenHelper.getInstance(app).getPushDao().deleteBuilder().delete();
            ServiceBean.doLogout();
        }
    }

    /**
     * A Mika scene (sceneBiz): the scene list of the service-number server (stand-in) names the
     * scene's own address; its answer fills the scene's template and shows in the service's chat.
     */
    @Test
    public void mikaSceneAnswerShowsInTheChat() throws Exception {
        JsonObject left = new JsonObject();
        // The answer's "left" value is what fills {R_LEFT} in the scene's answer template.
        left.addProperty("left", "7");
        // Worked example: the form template days={M_DAYS},who={C_EMPID} and the answer template
        // {C_USERNAME}: {R_LEFT} days left, filled with days 2 from the call, alice's "100" and
        // "Alice", and left "7". This yields the form days=2&who=100 and the text "Alice: 7 days
        // left", both asserted below.
        StandInServers servers = StandInServers.start().addUser("alice", "secret-a", "alice", "100", "Alice")
                .addMikaScene("leave", "days={M_DAYS},who={C_EMPID}", "{C_USERNAME}: {R_LEFT} days left", left);
        Application app = TestHost.launched();
        // Logs alice in first, so the scene has a user whose values fill the C_ placeholders;
        // check(true) is called on the login result.
        MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().check(true);
        ServiceBean.doLogout();
        ServiceDao dao = new ServiceDao(app);
        dao.clear();
        ServiceInfo service = new ServiceInfo();
        service.setSid(7);
        service.setTitle("HR");
        service.setHasSubed(true);
        dao.save(service);
        // The chat is already open when sceneBiz runs, so the answer has to reach a list that is
        // already shown.
        ActivityController<ServiceChatActivity> controller = Robolectric.buildActivity(ServiceChatActivity.class,
                new Intent(app, ServiceChatActivity.class).putExtra(ServiceChatActivity.EXTRA_SID, 7)).setup();
        try {
            // blockingFirst holds the test thread until sceneBiz emits, and the emitted value must
            // be true.
            assertTrue(MikaSceneBizKt.sceneBiz(7, "leave", Collections.singletonMap("days", 2)).blockingFirst());

            RecyclerView list = controller.get().findViewById(R.id.recycler_view);
            // A single row is expected, because this test stores no other push for sid 7.
            await(() -> list.getChildCount() == 1);
            assertEquals("Alice: 7 days left", ((TextView) list.getChildAt(0).findViewById(R.id.text)).getText().toString());
            // mikaSceneForms lists what the servers received for the scene; exactly one form must
            // have arrived.
            assertEquals("[days=2&who=100]", servers.mikaSceneForms("leave").toString());
        } finally {
            controller.pause().stop().destroy();
            dao.clear();
            ServiceOpenHelper.getInstance(app).getPushDao().deleteBuilder().delete();
            ServiceBean.doLogout();
            // The servers are stopped last, after the activity is destroyed and the local stores
            // are cleared.
            servers.stop();
        }
    }

    /**
     * Depth-first search for the first ListView: the view itself is checked first, then each child
     * in order. Returns null when the tree holds none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
