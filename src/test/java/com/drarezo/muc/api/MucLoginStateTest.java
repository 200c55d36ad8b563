package com.drarezo.muc.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drarezo.muc.api.callback.MucAuthListener;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.muc.core.MucRepository;
import com.drarezo.util.McPreferences;
import com.google.gson.Gson;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The login store: a successful login is kept (user, token, auto-login password) so the next
 * start can log in by itself; logout forgets it but keeps who logged in last.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MucLoginStateTest {

    @Test
    public void loginIsStoredAndLogoutForgetsIt() {
        McPreferences.init(RuntimeEnvironment.getApplication());
        MucOption option = new MucOption();
        option.appKey = "key";
        option.host = "http://127.0.0.1:1/muc/";
        MucSdk.init(RuntimeEnvironment.getApplication(), option);
        // no one has logged in yet: no uid, and no crash
        assertEquals("", MucSdk.uid());

        LoginInfo info = new Gson().fromJson("{\"accessToken\":\"t1\",\"tokenPwdInfo\":{\"tokenPwd\":\"auto\"},"
                + "\"userInfo\":{\"uid\":\"u1\",\"empId\":\"e1\",\"name\":\"Alice\"}}", LoginInfo.class);
        MucRepository.storePassword("secret");
        for (MucAuthListener listener : MucSdk.getInstance().getAuthListener()) {
            listener.onLoginSuccess(info);
        }

        assertEquals("Alice", MucSdk.curUserInfo().getName());
        assertEquals("t1", MucSdk.accessToken());
        assertEquals("secret", MucSdk.getInstance().lastPassword());
        assertEquals("auto", MucRepository.lastAutoPassword());
        assertTrue(MucSdk.canLogin());

        MucSdk.getInstance().logout();

        assertNull(MucSdk.curUserInfo());
        assertFalse(MucSdk.canLogin());
        assertEquals("u1", MucSdk.uid());
        assertEquals("e1", MucSdk.empId());
    }
}
