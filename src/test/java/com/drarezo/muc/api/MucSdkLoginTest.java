package com.drarezo.muc.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.McSign;
import com.drarezo.http.error.McHttpException;
import com.drarezo.muc.api.model.UploadPhotoInfo;
import com.drarezo.muc.api.rest.MucRestClient;
import com.drarezo.muc.core.MucRepository;
import com.drarezo.util.AlgorithmUtils;
import com.drarezo.util.McPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.Observable;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.StandInServers;

/**
 * Login through MucSdk against the stand-in login server, as LoginFragment and the splash screen
 * use it: a typed password logs in and is kept, the next start logs in by itself with the token
 * password; refused logins forget what was kept, and a token password replaced by a login elsewhere
 * is reported as an invalid password; an avatar the user uploads is kept by the server at the
 * address it answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MucSdkLoginTest {

    private static final String APP_KEY = "appA";

    private StandInServers servers;
    private final List<String> pwdInvalid = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        servers = StandInServers.start().addUser("Alice", "secret-a", "alice", "100", "Alice");
        McPreferences.Companion.init(RuntimeEnvironment.getApplication());
        start();
        MucSdk.getInstance().logout();
        idle();
    }

    @After
    public void tearDown() throws Exception {
        MucSdk.getInstance().logout();
        idle();
        forgetSdk();
        servers.stop();
    }

    /** MucSdk keeps the first init of the process; each start here is a new process on this test's server. */
    private static void forgetSdk() throws Exception {
        Field instance = MucSdk.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A start of the app: the SDK is made again from its option, the store stays. */
    private void start() throws Exception {
        forgetSdk();
        MucOption option = new MucOption();
        option.appKey = APP_KEY;
        option.host = servers.setting("mucApi");
        MucSdk.init(RuntimeEnvironment.getApplication(), option);
        MucSdk.regPwdInvalid((code, msg) -> pwdInvalid.add(code), null);
    }

    /** The auth listeners run on the main thread. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The login's error, or null once it answered (its stream stays open). */
    private static Throwable failure(Observable<?> login) {
        try {
            login.blockingFirst();
            return null;
        } catch (RuntimeException e) {
            return e instanceof McHttpException || e.getCause() == null ? e : e.getCause();
        }
    }

    private static int refusal(Throwable error) {
        assertTrue(String.valueOf(error), error instanceof McHttpException);
        return ((McHttpException) error).getErrorCode();
    }

    @Test
    public void passwordLoginIsKeptAndTheNextStartLogsInByItself() throws Exception {
        assertNull(failure(MucSdk.getInstance().pwdLogin("Alice", "secret-a")));
        idle();
        String token = MucSdk.accessToken();
        assertFalse(token.isEmpty());
        assertEquals("alice", MucSdk.curUserInfo().getUid());
        assertTrue(MucSdk.canLogin());

        start();
        assertTrue(MucSdk.canLogin());
        assertNull(failure(MucSdk.getInstance().autoLogin()));
        idle();

        assertNotEquals(token, MucSdk.accessToken());
        assertEquals("100", MucSdk.empId());
        assertTrue(pwdInvalid.isEmpty());
    }

    @Test
    public void refusedLoginsForgetTheKeptCredentials() throws Exception {
        assertEquals(61008, refusal(failure(MucSdk.getInstance().pwdLogin("carol", "secret-a"))));
        assertEquals(61003, refusal(failure(MucSdk.getInstance().pwdLogin("Alice", "wrong"))));
        idle();
        assertFalse(MucSdk.canLogin());

        assertNull(failure(MucSdk.getInstance().pwdLogin("Alice", "secret-a")));
        idle();
        assertTrue(MucSdk.canLogin());
        loginElsewhere();

        start();
        assertEquals(61018, refusal(failure(MucSdk.getInstance().autoLogin())));
        idle();
        assertEquals("61018", pwdInvalid.get(0));
        assertFalse(MucSdk.canLogin());
        assertNull(MucRepository.lastAutoPassword());
    }

    @Test
    public void anUploadedAvatarIsKeptAtTheAddressTheServerAnswers() throws Exception {
        assertNull(failure(MucSdk.getInstance().pwdLogin("Alice", "secret-a")));
        idle();
        File photo = File.createTempFile("avatar", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 1, 2, (byte) 0xff};
        Files.write(photo.toPath(), bytes);

        // as the me screen and the web plugin call it: the token, then the picked file
        UploadPhotoInfo info = MucSdk.getInstance().uploadPhoto(MucSdk.accessToken(), photo.getPath()).blockingFirst().getData();

        try (InputStream in = new URL(info.getUrl()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        photo.delete();
    }

    @Test
    public void anUploadFromAMissingFileFailsAndTheRenewalGetsItsOwnAnswer() throws Exception {
        assertNull(failure(MucSdk.getInstance().pwdLogin("Alice", "secret-a")));
        idle();
        String token = MucSdk.accessToken();
        File gone = File.createTempFile("avatar", ".png");
        gone.delete();

        assertNotNull(failure(MucSdk.getInstance().uploadPhoto(token, gone.getPath())));

        assertNull(failure(MucSdk.getInstance().renewAccessToken()));
        assertNotEquals(token, MucSdk.accessToken());
    }

    /** Another device logs in to the same account: the server issues a new token password. */
    private void loginElsewhere() throws Exception {
        Map<String, String> params = new TreeMap<>();
        params.put("account", "alice");
        params.put("password", AlgorithmUtils.DES.encryptString(APP_KEY, "secret-a"));
        params.put("appKey", APP_KEY);
        params.put("passwordType", "0");
        params.put("encrypt", "true");
        params.put("createTokenPwd", "true");
        params.put("sign", McSign.sign(params));
        MucRestClient client = new HttpClientFactory.Builder().url(servers.setting("mucApi")).useCache(false)
                .build(MucRestClient.class);
        assertTrue(client.loginCall(params).execute().body().isSuccess());
    }
}
