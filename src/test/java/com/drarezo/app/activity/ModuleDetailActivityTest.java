package com.drarezo.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.branoro.TestHost;
import com.branoro.map.en.R;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;
import com.drarezo.mam.MamSdk;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A module's detail page: it shows the module, its button opens an added module, and the button
 * follows the module's download progress.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleDetailActivityTest {

    @Test
    public void showsTheModuleOpensItAndFollowsItsDownload() {
        Application app = TestHost.launched();
        MamSdk.refresh("emp-detail", "token", "uid", "pwd");
        ModuleInfo module = new ModuleInfo();
        module.setIdentifier("com.example.todo");
        module.setName("Todo");
        module.setVersion("2.1");
        module.setReleaseNote("Faster lists");
        module.setModType(1);
        module.setForeignUrl("http://127.0.0.1:9/todo/index.html");
        module.setFavorite(true);
        ActivityController<AppCompatActivity> caller = Robolectric.buildActivity(AppCompatActivity.class);
        caller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        caller.setup();
        ModuleDetailActivity.start(caller.get(), module);
        Intent started = shadowOf(app).getNextStartedActivity();

        ActivityController<ModuleDetailActivity> detail = Robolectric.buildActivity(ModuleDetailActivity.class, started).setup();
        ModuleDetailActivity page = detail.get();
        assertEquals("Todo", ((TextView) page.findViewById(R.id.name_tv)).getText().toString());
        assertEquals(page.getString(R.string.app_new_version_format, "2.1"), ((TextView) page.findViewById(R.id.version_tv)).getText().toString());
        assertEquals("Faster lists", ((TextView) page.findViewById(R.id.release_note_tv)).getText().toString());
        Button action = page.findViewById(R.id.action_btn);
        assertEquals(page.getString(R.string.open_app), action.getText().toString());

        action.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.todo", opened.getStringExtra("identifier"));

        EventBus.getDefault().post(new RefreshModuleProgressEvent(module, 5, 40));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.downloading) + " 40%", action.getText().toString());
        detail.pause().stop().destroy();
        caller.pause().stop().destroy();
    }
}
