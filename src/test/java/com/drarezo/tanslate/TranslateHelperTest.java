/*
 * Checks TranslateHelper in two ways. The first test flips the IM_TRANSLATE right and asks suit
 * about chat messages of different bodies and kinds. The second logs alice in on the
 * StandInServers instance and translates a text. The servers are started once for the class and
 * stopped after both tests.
 */
package com.drarezo.tanslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.branoro.TestHost;
import com.branoro.bean.UserAppAccess;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.muc.api.MucSdk;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServers;

/**
 * When the chat menu offers "translate" (English UI): text holding characters outside the UI
 * language's, in a text message, not yet translated; never digits, links, mail addresses, other
 * message kinds, or without the user's translate right. Translating asks the translation server
 * (translateApi) for the UI language and hands back its answer.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslateHelperTest {

    /**
     * One StandInServers instance with user alice is shared by both tests of the class.
     */
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start().addUser("alice", "secret-a", "alice", "100", "Alice");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    /**
     * Builds a chat message in session alice_bob with the given subtype; the body is the text that
     * suit and translate examine.
     */
    private static IMMessage text(MessageType.SubType subType, String body) {
        IMMessage message = new IMMessage();
        message.setSId("alice_bob");
        message.setType(MessageType.MESSAGE_CHAT.getTypeValue());
        message.setSubType(subType.getValue());
        message.setBody(body);
        return message;
    }

    private static IMMessage text(String body) {
        return text(MessageType.SubType.MESSAGE_CHAT_COMMON, body);
    }

    @Test
    public void offeredOnlyForForeignText() {
        Application app = RuntimeEnvironment.getApplication();
        // The right is granted before the positive checks, and its later refresh to "0" is what
        // makes the same Chinese text fail.
        UserAppAccess.refreshAccess(JsonParser.parseString("{\"IM_TRANSLATE\":\"1\"}"));

        assertTrue(TranslateHelper.Companion.suit(app, text("你好")));
        // This text holds only English letters, spaces and a digit, which is why suit refuses it
        // under an English UI.
        assertFalse(TranslateHelper.Companion.suit(app, text("see you at 5")));
        assertFalse(TranslateHelper.Companion.suit(app, text("20250101")));
        assertFalse(TranslateHelper.Companion.suit(app, text("https://example.org/a")));
        assertFalse(TranslateHelper.Companion.suit(app, text("bob@example.org")));
        // The body here is the same Chinese text that passes above; only the file subtype makes
        // suit refuse it.
        assertFalse(TranslateHelper.Companion.suit(app, text(MessageType.SubType.MESSAGE_CHAT_FILE, "你好")));
        IMMessage translated = text("你好");
        // A stored extra_translate_content value marks the message as already translated.
        translated.setLocalExtValue("extra_translate_content", "hello");
        assertFalse(TranslateHelper.Companion.suit(app, translated));

        UserAppAccess.refreshAccess(JsonParser.parseString("{\"IM_TRANSLATE\":\"0\"}"));
        assertFalse(TranslateHelper.Companion.suit(app, text("你好")));
    }

    @Test
    public void translateAsksTheServerForTheUiLanguage() {
        Application app = TestHost.launched();
        // translate needs a logged-in user, so alice logs in and the test waits for the first
        // login result.
        MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().check(true);
        TranslateResult result = TranslateHelper.Companion.translate(app, "你好").blockingFirst();
        assertTrue(result.isSuccess());
        // The expected answer has "[en]" before the text, which is how this assertion shows that
        // the request named the UI language en.
        assertEquals("[en] 你好", result.getTranslation());
    }
}
