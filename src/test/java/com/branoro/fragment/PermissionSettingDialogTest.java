/*
 * Shows PermissionSettingDialog for the camera permission, recreates the activity as a
 * configuration change would, and checks that the restored dialog still shows the camera reason.
 * After recreation the dialog is looked up again by its simple class name as the tag.
 */
package com.branoro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.branoro.map.en.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The dialog that sends the user to the app's settings for a denied permission says why, also after a rotation. */
@RunWith(RobolectricTestRunner.class)
public class PermissionSettingDialogTest {

    @Test
    public void reasonStaysAfterRotation() {
        com.branoro.TestHost.launched();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the built activity before setup creates it, because AppCompat views
        // need an AppCompat theme by onCreate.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        AppCompatActivity activity = controller.setup().get();
        try {
            new PermissionSettingDialog().showDialog(activity.getSupportFragmentManager(), Manifest.permission.CAMERA);
            // Idling commits the show transaction so that the dialog is in the fragment manager
            // before the recreate.
            shadowOf(Looper.getMainLooper()).idle();

            // recreate destroys the activity and builds a new one, so the reason must come back
            // through the restored fragment.
            controller.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager()
                    .findFragmentByTag(PermissionSettingDialog.class.getSimpleName());
            assertNotNull(dialog);
            // The text is read from android.R.id.message, the message view of a standard alert
            // dialog.
            TextView message = dialog.getDialog().findViewById(android.R.id.message);
            assertEquals(controller.get().getString(R.string.mc_request_camera_permission), message.getText().toString());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
