/*
 * Initialises the live module with LiteAV.init, which must leave TIMManager initialised. A viewer
 * then logs in, joins a room group and asks for its member count. Each callback records "step ok"
 * or "step error code" in one list, and the main looper is idled after every call so callbacks
 * land in order. The test expects two successes in order, the logged-in user reported by
 * TIMManager, and a count of one.
 */
package com.branoro.liteavlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.branoro.liteavlib.im.IMManager;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Live room chat: the plugin's LiteAV.init readies IM, then a viewer logs in and joins the room's group. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomChatTest {

    @Test
    public void viewerJoinsRoomGroupAfterInit() {
        Context context = ApplicationProvider.getApplicationContext();
        // The IM steps below depend on this call having initialised TIMManager, which is asserted
        // straight away.
        LiteAV.init(context, "https://licence.invalid/live.licence", "licence-key", 1400000001, "room-secret");
        assertTrue(TIMManager.getInstance().isInited());

        List<String> events = new ArrayList<>();
        IMManager im = IMManager.getInstance();
        // Login comes first and is idled to completion, since joining a group needs a logged-in
        // user.
        im.login("alice", record(events, "login"));
        shadowOf(Looper.getMainLooper()).idle();
        im.joinGroup("room-42", record(events, "join"));
        shadowOf(Looper.getMainLooper()).idle();
        // -1 marks that onSuccess never ran; any count delivered replaces it.
        long[] members = {-1};
        im.getGroupMemberNum("room-42", new TIMValueCallBack<Long>() {
            @Override
            public void onError(int code, String desc) {
                events.add("count error " + code);
            }

            @Override
            public void onSuccess(Long count) {
                members[0] = count;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        // The list's string form fixes both the order and the absence of error entries, such as
        // "[login ok, join ok]" and nothing else.
        assertEquals("[login ok, join ok]", events.toString());
        assertEquals("alice", TIMManager.getInstance().getLoginUser());
        // One member: the viewer who has just joined.
        assertEquals(1, members[0]);
    }

    /**
     * Builds a callback that records the outcome under the given step name, for example "join ok"
     * or "join error 6014".
     */
    private static TIMCallBack record(List<String> events, String step) {
        return new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                events.add(step + " error " + code);
            }

            @Override
            public void onSuccess() {
                events.add(step + " ok");
            }
        };
    }
}
