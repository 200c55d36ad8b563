/*
 * Robolectric tests that pin down SDK rules which need no server or store: how session ids are
 * built and classified, how a message body is parsed by its subtype, how two settings snapshots
 * are diffed, and when a file message counts as done. setUp runs before each test and sets the id
 * delimiter, initialises preferences and initialises the client with the app key "appA", so the
 * managers used below start from the same configuration.
 */
package com.drarezo.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SettingManager;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.CacheInfo;
import com.drarezo.im.api.model.DiffCacheInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.FileState;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.util.McPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Rules the chat rests on: session ids, message bodies, settings and file-message state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImRulesTest {

    @Before
    public void setUp() {
        // The expected ids below, such as "amy_zed" and "service_no_7", are written with this
        // delimiter.
        System.setProperty("config.sidDelimiter", "_");
        McPreferences.Companion.init(RuntimeEnvironment.getApplication());
        // "appA" is the current app key that the getType calls below pass as their last argument.
        MIMClient.builder(RuntimeEnvironment.getApplication()).appkey("appA").init();
    }

    @Test
    public void sessionIdsTellTheirKind() {
        SidManager sids = SidManager.get();
        String chat = sids.getChatSid("zed", "amy");

        // The two users come out sorted, so ("zed", "amy") gives "amy_zed" and the next line gets
        // the same id with the arguments swapped.
        assertEquals("amy_zed", chat);
        assertEquals(chat, sids.getChatSid("amy", "zed"));
        assertEquals(SidType.CONTACT, sids.getType(chat, null, "appA"));
        // Given the chat id and one side, getToId returns the other side.
        assertEquals("zed", sids.getToId(chat, "amy"));
        // An id with the same user on both sides is classified as file transfer.
        assertEquals(SidType.FILE_TRANSFER, sids.getType("amy_amy", null, "appA"));
        // An all-digit id such as "10086" is classified as a group chat, and the next two lines
        // classify ids by their prefix.
        assertEquals(SidType.GROUPCHAT, sids.getType("10086", null, "appA"));
        assertEquals(SidType.SERVICE_NO, sids.getType("service_no_7", null, "appA"));
        assertEquals(SidType.GROUP_AID, sids.getType("group_aid", null, "appA"));
        // createUniqueSid wraps the chat id with the other app key. Both the key and the bare id
        // can be read back from it, and with "appB" passed as the cross-domain key it still
        // classifies as a contact chat.
        String crossApp = sids.createUniqueSid(chat, "appA", "appB");
        assertEquals("appB", sids.getCrossDomainAppkey(crossApp));
        assertEquals(chat, sids.getOriginalSid(crossApp));
        assertEquals(SidType.CONTACT, sids.getType(crossApp, "appB", "appA"));
    }

    @Test
    public void bodyIsParsedByItsSubtype() {
        IMMessage.ElementLocation location = new IMMessage.ElementLocation();
        location.latitude = "22.5";
        location.longitude = "113.9";
        location.desc = "Harbour";
        IMMessage message = new IMMessage();
        message.setType(MessageType.MESSAGE_CHAT.getTypeValue());
        message.setSubType(MessageType.SubType.MESSAGE_CHAT_LOCATION.getValue());
        message.setBody(location.toJson());

        // serial() parses the body by subtype, which fills the location element read below.
        message.serial();

        assertEquals(MessageType.SubType.MESSAGE_CHAT_LOCATION, message.getMessageSubType());
        assertEquals("Harbour", message.getElementLocation().desc);
        // The latitude is kept as a string, so it is parsed before the comparison.
        assertEquals(22.5, Double.parseDouble(message.getElementLocation().latitude), 0.0);
        // The recall state is set on a deep clone, so the original must stay unrecalled, as the
        // last assertion checks.
        IMMessage recalled = message.deepClone();
        recalled.setMsgDeliveryState(IMMessage.DeliveryState.MSG_RECALL.getState());
        assertTrue(recalled.isRecalled());
        assertFalse(message.isRecalled());
    }

    @Test
    public void settingsChangesAreDiffedPerSession() {
        CacheInfo before = new CacheInfo();
        before.setGroup_id(new HashMap<>(Collections.singletonMap("g1", "m")));
        CacheInfo after = new CacheInfo();
        Map<String, String> muted = new HashMap<>();
        muted.put("g1", "a");
        muted.put("g2", "m");
        after.setGroup_id(muted);
        after.setStickySids(Collections.singletonList("g2"));

        // The new snapshot is the first argument. g1 changes from "m" to "a" and g2 is new, so
        // both count as added, nothing is removed, and g2 is the only new sticky id.
        DiffCacheInfo diff = SettingManager.get().diffCache(after, before);

        assertEquals(2, diff.getAdded().size());
        assertTrue(diff.getRemoved().isEmpty());
        assertEquals(Collections.singleton("g2"), diff.getStickyAdded());
        // A local common value reads back as it was saved.
        SettingManager.get().saveLocalCommon("common_version_code", "7");
        assertEquals("7", SettingManager.get().getLocalCommon("common_version_code"));
    }

    @Test
    public void fileMessageIsDoneOnlyWhenItsFileIsHere() throws Exception {
        IMMessage message = new IMMessage();
        message.setType(MessageType.MESSAGE_CHAT.getTypeValue());
        message.setSubType(MessageType.SubType.MESSAGE_CHAT_FILE.getValue());
        // The body holds only a key, a name and a size, and no local path.
        message.setBody("{\"fileKey\":\"/chat/abc\",\"fName\":\"a.txt\",\"fSize\":3}");
        ImMessageFileHelper.serial(message);
        // With no local file path set, the state is NONE.
        assertEquals(FileState.NONE, ImMessageFileHelper.getFileState(message));

        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Pointing the message at a 3-byte file, the size its body gives, turns the state to DONE.
        message.setLocalExtValue(com.drarezo.im.api.model.MessageBase.EXTRA_FILE_PATH, file.getAbsolutePath());
        assertEquals(FileState.DONE, ImMessageFileHelper.getFileState(message));
    }
}
