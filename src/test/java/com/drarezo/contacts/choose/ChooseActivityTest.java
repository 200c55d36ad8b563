package com.drarezo.contacts.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.branoro.TestHost;
import com.branoro.map.en.R;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.muc.core.MucRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/**
 * The contact chooser as its callers open it: the action's confirm bar counts the selection
 * against the minimum; the rules on a pick (own account, maximum, members the caller fixed); a
 * system share of text longer than a message may be is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseActivityTest {

    private Application app;
    private ActivityController<FragmentActivity> caller;
    private ActivityController<ChooseActivity> chooser;

    @Before
    public void setUp() {
        app = TestHost.launched();
        MucRepository.saveInfo("last_uid", "alice");
    }

    @After
    public void tearDown() {
        if (chooser != null) {
            chooser.pause().stop().destroy();
        }
        if (caller != null) {
            caller.pause().stop().destroy();
        }
        MucRepository.removeInfo("last_uid");
    }

    private ChooseActivity open(Intent intent) {
        chooser = Robolectric.buildActivity(ChooseActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return chooser.get();
    }

    @Test
    public void createGroupChooserConfirmsOnceTheMinimumIsSelected() {
        ChooseActivity activity = open(ChooseActivity.intent(app).actionType(ChooseActivity.ACTION_CREATE_GROUP)
                .minSelectedCount(2).get());
        Button confirm = activity.findViewById(R.id.choose_confirm);
        assertFalse(confirm.isEnabled());

        activity.addSelected(UserSelectedItem.compact("bob"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isEnabled());
        activity.addSelected(UserSelectedItem.compact("carol"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(confirm.isEnabled());
        assertEquals(activity.getString(R.string.p_contacts_choose_confirm_format, 2), confirm.getText().toString());
    }

    @Test
    public void picksAreRefusedForOwnAccountOverTheMaximumAndOnFixedMembers() {
        // The group's settings screen hands the current members over as fixed (not removable).
        caller = Robolectric.buildActivity(FragmentActivity.class).setup();
        SelectedItem member = UserSelectedItem.compact("dave");
        SelectedViewModel.Companion.attachViewModelProvider(caller.get())
                .setSelectedItems(Collections.singletonList(member), false);
        Intent intent = ChooseActivity.intent(app).actionType(ChooseActivity.ACTION_ADD_MEMBER).isSingle(true)
                .canChooseOwn(false).sid("team1").get();
        intent.putExtra("maxSelectedCount", 2);
        ChooseActivity activity = open(intent);

        assertFalse(activity.checkSelected(UserSelectedItem.compact("alice")));
        assertFalse(activity.checkSelected(member));
        assertTrue(activity.checkSelected(UserSelectedItem.compact("bob")));

        // A single pick replaces the selection but keeps the fixed member.
        activity.setResult(UserSelectedItem.compact("bob"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.getSelectedItemSet().size());
        assertTrue(activity.getSelectedItemSet().containsAll(Arrays.asList(member, UserSelectedItem.compact("bob"))));
        assertFalse(activity.checkSelected(member));
        assertFalse(activity.checkSelected(UserSelectedItem.compact("carol")));
    }

    @Test
    public void systemShareRefusesTextOverTheLengthLimit() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 3001; i++) {
            text.append('x');
        }
        // as the launch screen hands a system ACTION_SEND on to the chooser
        Intent intent = ChooseActivity.intent(app).actionType(ChooseActivity.ACTION_SYSTEM_SHARE).isSingle(true).get()
                .setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.toString());
        ChooseActivity activity = open(intent);

        ShadowDialog.reset();
        activity.setResult(UserSelectedItem.compact("bob"));
        for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(String.format(activity.getString(R.string.mc_tip_max_lenght), 3000), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
