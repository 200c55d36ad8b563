/*
 * Drives ChooseActivity under Robolectric against servers started once for the class, with three
 * users in one department. Tests either call the chooser's methods directly (checkSelected,
 * setResult, getSelectedItemSet) or walk its screens by finding rows by their visible text and
 * touching them. Outcomes are checked through GroupManager members, the local message store, or a
 * raw socket logged in as Bob that reads pushed messages line by line. The tests set the fields
 * caller, chooser and online, and tearDown reads them to destroy the activities and, after a
 * login, to disconnect and log out. A handler that sends needs aliceOnline, or the launcher login,
 * before the chooser opens.
 */
package com.drarezo.contacts.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.me.activity.MyQrCodeActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import org.robolectric.annotation.GraphicsMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import com.drarezo.session.roaming.RoamingIndexActivityTest;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.bean.ContactBean;
import com.branoro.bean.MessageBuilder;
import com.branoro.bean.UserAppAccess;
import com.branoro.model.ShareInfo;
import com.branoro.core.impl.Organization;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.SessionRun;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.start.FromLauncher;
import com.drarezo.start.MucOnThisRun;
import com.drarezo.util.BuildConfigHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.branoro.TestHost;
import com.branoro.map.en.R;
import com.drarezo.search.V5SearchActivity;
import com.drarezo.widget.McSearchView;
import com.drarezo.contacts.adapter.GroupListAdapter;
import com.drarezo.contacts.choose.item.MemberSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.muc.core.MucRepository;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.server.StandInServers;

/**
 * The contact chooser as its callers open it: the action's confirm bar counts the selection
 * against the minimum, and its lists (followed users, organisation) show the empty label only when
 * empty; the rules on a pick (own account, maximum, members the caller fixed); a
 * system share of text longer than a message may be is refused; another app's share shows its text and reaches
 * the colleague touched. Against the stand-in servers, the
 * handlers: a group is created with the chosen users, chosen users join a group, chosen messages
 * are forwarded, and a shared card and a user's card code (through its share sheet) are sent, to
 * the chosen user.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseActivityTest {

    /**
     * Started once for the class; every test shares the same users and department.
     */
    private static StandInServers servers;

    /**
     * Set in setUp from TestHost.launched for every test.
     */
    private Application app;
    private ActivityController<FragmentActivity> caller;
    /**
     * Set by open, or taken from the launcher; tearDown destroys it when it is non-null, so a test
     * that destroys it itself sets it to null or reopens it.
     */
    private ActivityController<ChooseActivity> chooser;
    /**
     * Set once a login has begun, so tearDown disconnects the IM client before logging out.
     */
    private boolean online;

    @BeforeClass
    public static void startServers() throws Exception {
        // All three users sit in department 1, so the organisation tree lists Alice, Bob and Carol
        // under Head office.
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

    /** Alice logged in, her IM client connected by the first screen, as the handlers send through it. */
    private void aliceOnline() throws Exception {
        // The host activity is set up before the login; the status is then waited for and
        // asserted, so a wait that ends without a connection fails here rather than in a later
        // send.
        MucOnThisRun.point();
        SessionRun.freshStartup();
        caller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Set before the login assertion, so tearDown logs out even if that assertion fails.
        online = true;
        assertTrue(MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst().isSuccess());
        SessionRun.idleUntil(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS);
        assertEquals(StatusCode.LOGIN_SUCCESS, MIMClient.getStatus());
    }

    /** Opens the organisation from the chooser's first screen and ticks the named users' rows. */
    public static void pick(ChooseActivity activity, String... names) throws Exception {
        // Waiting for the entry's label first makes sure the first screen has loaded before the
        // entry is clicked. With no names, this only opens the organisation.
        View screen = activity.getWindow().getDecorView();
        row(screen, activity.getString(R.string.organization));
        activity.findViewById(R.id.choose_entry_organization).performClick();
        for (String name : names) {
            row(screen, name).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row showing the text, once the list shows it. */
    public static View row(View screen, String text) throws Exception {
        // The text must sit inside a RecyclerView item: the loop climbs parents until the parent
        // is the RecyclerView and returns the item view, so a click reaches the row's own
        // listener.
        assertTrue("shows " + text, shows(screen, text));
        View found = find(screen, text);
        while (!(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        return found;
    }

    /** Whether the screen shows the text, once laid out. */
    private static boolean shows(View screen, String text) throws Exception {
        // Up to 500 rounds of idling, a 20 ms real sleep and an exact 1080×1920 measure and
        // layout. A RecyclerView only creates its item views on layout, so without this the rows
        // never exist; the whole wait takes at most about 10 s.
        for (int i = 0; i < 500 && find(screen, text) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
        }
        return find(screen, text) != null;
    }

    public static View find(View view, String text) {
        // Depth-first search for the first shown TextView whose text equals the argument exactly,
        // so "Loom Guild" would not match "Loom Guild(3)"; it returns null when none matches.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Ticks the named users in the organisation (the chooser's tree always ticks) and confirms. */
    public static void confirm(ChooseActivity activity, String... names) throws Exception {
        pick(activity, names);
        activity.findViewById(R.id.choose_confirm).performClick();
    }

    private static List<String> members(String teamId) throws Exception {
        List<String> accounts = new ArrayList<>();
        // Members are fetched remotely and sorted, so tests can compare against an alphabetical
        // list whatever order the server returns.
        for (Member member : GroupManager.get().getMembers(teamId, DataFetchType.REMOTE)) {
            accounts.add(member.getAccount());
        }
        Collections.sort(accounts);
        return accounts;
    }

    @Before
    public void setUp() {
        app = TestHost.launched();
        // Saved for every test and removed in tearDown; the picks test expects alice to be refused
        // as the own account without any login.
        MucRepository.saveInfo("last_uid", "alice");
    }

    @After
    public void tearDown() {
        // The chooser is destroyed before its caller, and the IM client is disconnected before the
        // logout.
        if (chooser != null) {
            chooser.pause().stop().destroy();
        }
        if (caller != null) {
            caller.pause().stop().destroy();
        }
        if (online) {
            MIMClient.disconnect();
            MucSdk.getInstance().logout();
        }
        MucRepository.removeInfo("last_uid");
    }

    private ChooseActivity open(Intent intent) {
        // setup runs create, start and resume, and idling then lets the chooser's posted list
        // loads run before the test looks at its views.
        chooser = Robolectric.buildActivity(ChooseActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return chooser.get();
    }

    @Test
    public void createGroupChooserConfirmsOnceTheMinimumIsSelected() throws Exception {
        aliceOnline();
        // Alice follows Bob on the server, so the followed-users list has one row to tick.
        Organization.getInstance(app).getOrgClient()
                .addContact(MucSdk.appKey(), MucSdk.uid(), "bob", MucSdk.appKey(), null).blockingFirst();
        ChooseActivity activity = open(ChooseActivity.intent(app).actionType(ChooseActivity.ACTION_CREATE_GROUP)
                .minSelectedCount(2).get());
        Button confirm = activity.findViewById(R.id.choose_confirm);
        // The button stays disabled with zero picks and with one (Bob), since the minimum is 2.
        assertFalse(confirm.isEnabled());
        View screen = activity.getWindow().getDecorView();
        String noResults = activity.getString(R.string.p_search_no_result_tip);

        // the followed list shows Bob and no empty label; a search that finds no one shows it
        row(screen, activity.getString(R.string.p_contacts_special_contacts));
        activity.findViewById(R.id.choose_entry_special_contacts).performClick();
        row(screen, "Bob").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(screen, noResults));
        assertFalse(confirm.isEnabled());
        View list = activity.getSupportFragmentManager().findFragmentById(R.id.choose_container).getView();
        touch(list.findViewById(R.id.search_bar_label)); // the bar opens its field
        EditText search = RoamingIndexActivityTest.editText(list);
        assertTrue(search.isShown() && search.isFocused());
        // "Zed" matches none of the three users, so the empty label must appear.
        search.setText("Zed");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(shows(screen, noResults));

        // back to the first screen, the organisation tree shows its rows and no empty label
        activity.onBackPressed();
        // With no names, pick only reopens the organisation, where the tree has rows and so no
        // empty label.
        pick(activity);
        assertNull(find(screen, noResults));
        // its search strip opens the search to pick: a slip, then Carol ticked there
        shadowOf(app).checkActivities(true);
        touch(activity.findViewById(com.drarezo.contacts.R.id.search));
        // Robolectric does not start the activity; the test builds V5SearchActivity from the
        // requested intent and later feeds the result back itself.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        ActivityController<V5SearchActivity> found = Robolectric.buildActivity(V5SearchActivity.class, asked.intent).setup();
        touch(found.get().findViewById(R.id.search_bar_label));
        EditText field = ((McSearchView) found.get().findViewById(R.id.search_view)).getEditText();
        assertTrue(field.isShown() && field.isFocused());
        // "zq" is typed and idled first, so the search for "Car" runs after a search that found
        // nothing.
        field.setText("zq");
        shadowOf(Looper.getMainLooper()).idle();
        field.setText("Car");
        touch(row(found.get().getWindow().getDecorView(), "Carol"));
        touch(found.get().findViewById(R.id.ok_btn));
        assertTrue(found.get().isFinishing());
        // The result comes back with null data, so Carol's tick must reach the chooser some other
        // way than the result intent; the count of 2 below shows that it does.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
        found.pause().stop().destroy();

        assertTrue(confirm.isEnabled());
        // Two selected items, Bob and Carol, meet the minimum of 2, which enables the button and
        // fills the format with 2.
        assertEquals(activity.getString(R.string.p_contacts_choose_confirm_format, 2), confirm.getText().toString());
    }

    @Test
    public void picksAreRefusedForOwnAccountOverTheMaximumAndOnFixedMembers() {
        // The group's settings screen hands the current members over as fixed (not removable).
        caller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Dave is handed over through the caller's view model before the chooser opens, the way
        // the group settings screen supplies current members.
        SelectedItem member = UserSelectedItem.compact("dave");
        SelectedViewModel.Companion.attachViewModelProvider(caller.get())
                .setSelectedItems(Collections.singletonList(member), false);
        Intent intent = ChooseActivity.intent(app).actionType(ChooseActivity.ACTION_ADD_MEMBER).isSingle(true)
                .canChooseOwn(false).sid("team1").get();
        // A maximum of 2: once the set holds dave and bob, carol is refused.
        intent.putExtra("maxSelectedCount", 2);
        ChooseActivity activity = open(intent);

        // canChooseOwn is false, and the chooser's own account is alice.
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
        // 3001 characters, one more than the 3000 limit the toast reports.
        for (int i = 0; i < 3001; i++) {
            text.append('x');
        }
        // as the launch screen hands a system ACTION_SEND on to the chooser
        Intent intent = ChooseActivity.intent(app).actionType(ChooseActivity.ACTION_SYSTEM_SHARE).isSingle(true).get()
                .setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.toString());
        ChooseActivity activity = open(intent);

        ShadowDialog.reset();
        activity.setResult(UserSelectedItem.compact("bob"));
        // Waits up to 500 rounds for the "Send to" dialog, since the chooser may build it after
        // posted work.
        for (int i = 0; i < 500 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(String.format(activity.getString(R.string.mc_tip_max_lenght), 3000), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // nothing was sent: no success, the screen stays past the 500 ms a success waits, and the loading is gone
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertFalse(activity.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void oneColleagueUnderTwoAppKeysIsOneSelection() {
        // Bob under two app keys counts as one element, and equals the one-argument form; equals
        // and hashCode must both ignore the app key.
        Set<SelectedItem> selected = new HashSet<>(Arrays.asList(UserSelectedItem.compact("bob", "app-a"),
                UserSelectedItem.compact("bob", "app-b")));
        assertEquals(1, selected.size());
        assertTrue(selected.contains(UserSelectedItem.compact("bob")));
    }

    @Test
    public void aGroupMemberSortsBeforeAColleagueAskedEitherWay() {
        Member account = new Member();
        account.setAccount("bob");
        MemberSelectedItem member = new MemberSelectedItem(account, null);
        // The comparison must be consistent both ways: a group member sorts before a colleague,
        // and the colleague after the member.
        assertTrue(member.compareTo(UserSelectedItem.compact("carol")) < 0);
        assertTrue(UserSelectedItem.compact("carol").compareTo(member) > 0);
    }

    /** On the star list, "Unstar group" on a department group's swiped row asks for its star to go. */
    @Test
    public void aStarredDepartmentGroupCanBeUnstarred() throws Exception {
        caller = Robolectric.buildActivity(FragmentActivity.class).setup();
        TeamInfo team = new TeamInfo();
        team.setTeam_id("t1");
        team.setName("Plant");
        team.setBusiness_type(TeamInfo.BUSINESS_TYPE_DEPART);
        List<TeamInfo> unstarred = new ArrayList<>();
        // STAR mode with one department group; only removeStar records anything, so the list holds
        // the team only if that callback ran.
        GroupListAdapter adapter = new GroupListAdapter(GroupListAdapter.STAR, new ArrayList<>(Collections.singletonList(team)));
        adapter.setOnSwipeClickListener(new GroupListAdapter.OnSwipeClickListener() {
            public void dismiss(TeamInfo teamInfo, int position) { }
            public void leave(TeamInfo teamInfo, int position) { }
            public boolean onClick(TeamInfo teamInfo, int position) { return false; }
            public void removeStar(TeamInfo teamInfo, int position) { unstarred.add(teamInfo); }
        });
        RecyclerView list = new RecyclerView(caller.get());
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(caller.get()));
        list.setAdapter(adapter);
        caller.get().setContentView(list);
        // No members were set, so the row reads "Plant (0)". The swipe button is clicked directly,
        // without a swipe gesture.
        row(list, "Plant (0)").findViewById(R.id.swipe_tv).performClick();
        assertEquals(Collections.singletonList(team), unstarred);
    }

    @Test
    public void systemShareOfSeveralFilesSendsEachFile() throws Exception {
        aliceOnline();
        ArrayList<android.net.Uri> uris = new ArrayList<>();
        for (String name : new String[]{"minutes-a.txt", "minutes-b.txt"}) {
            // Each file's content is its own name, so a pushed body naming minutes-a.txt or
            // minutes-b.txt tells the two sends apart.
            File file = new File(app.getExternalCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(name.getBytes(StandardCharsets.UTF_8));
            }
            uris.add(android.net.Uri.fromFile(file));
        }
        // Bob's socket logs in before the chooser opens, so every push sent after that reaches it.
        try (Socket bob = new Socket(BuildConfigHelper.imMsgHost(), BuildConfigHelper.imMsgPort())) {
            BufferedReader in = bobOnline(bob);
            ChooseActivity activity = open(ChooseActivity.intent(app).actionType(ChooseActivity.ACTION_SYSTEM_SHARE).isSingle(true)
                    .get().setAction(Intent.ACTION_SEND_MULTIPLE).setType("text/plain").putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris));
            ShadowDialog.reset();
            activity.setResult(UserSelectedItem.compact("bob"));
            SessionRun.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            Set<String> sent = new HashSet<>();
            // Two messages are read and mapped to "a" or "b"; only a set of both proves that each
            // file was sent, because two copies of one file would leave one element.
            for (int i = 0; i < 2; i++) {
                sent.add(awaitMessage(in, "minutes-").get("body").getAsString().contains("minutes-a.txt") ? "a" : "b");
            }
            assertEquals(new HashSet<>(Arrays.asList("a", "b")), sent);
        }
    }

    /** A real touch: a DOWN/UP at the view's centre on its window's root. */
    public static void touch(View view) {
        // The centre is taken in window coordinates, and DOWN at 0 ms with UP at 10 ms goes
        // through the root's dispatchTouchEvent. Unlike performClick, this runs the whole touch
        // path, so a view covering the target or intercepting the touch would change the result.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches the row, then the "Send to" dialog it opens: the recipient row shows no box and no star. */
    private static AlertDialog sendTo(View row) throws Exception {
        // Reset first so that the wait sees only the dialog this touch opens; the recipient is the
        // first child of the dialog's selected list.
        ShadowDialog.reset();
        touch(row);
        SessionRun.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View recipient = ((RecyclerView) dialog.findViewById(R.id.selected_list)).getChildAt(0);
        assertTrue(find(recipient, "Bob") != null);
        assertFalse(recipient.findViewById(com.drarezo.contacts.R.id.checkbox).isShown());
        assertFalse(recipient.findViewById(R.id.img_star).isShown());
        return dialog;
    }

    /**
     * Relative luminance from the R, G and B bytes (shifts 16, 8 and 0), ignoring alpha. Each
     * channel is linearised (c/12.92 up to 0.03928, otherwise ((c+0.055)/1.055)^2.4) and weighted
     * 0.2126, 0.7152 and 0.0722. White gives 1.0 and black gives 0, so their contrast below is
     * 1.05/0.05 = 21.
     */
    private static double luminance(int color) {
        double l = 0;
        for (int shift = 16, i = 0; i < 3; shift -= 8, i++) {
            double c = ((color >> shift) & 0xff) / 255.0;
            l += new double[]{0.2126, 0.7152, 0.0722}[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return l;
    }

    /**
     * Logged in from the launcher, Alice gets a text and then a PNG shared by another app (ACTION_SEND, which resolves
     * to the launch screen); in the chooser she touches Bob under Recent chats. The "Send to" dialog shows the text
     * in a readable colour and at most five lines; Cancel (a harmless mistake) sends nothing; OK sends each to Bob.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void systemShareShowsTheTextAndSendsEachShareToTheColleague() throws Exception {
        SessionRun.freshStartup();
        // A real launcher start and login; online is set so tearDown logs out afterwards.
        ActivityController<? extends android.app.Activity> main = FromLauncher.toMain(FromLauncher.app(), "alice", "secret-a");
        online = true;
        // Pictures are allowed, so the PNG share can be sent.
        UserAppAccess.refreshAccess(JsonParser.parseString("{\"IMAGE_ACCESS\":\"1\"}"));
        // another app can share only a file outside this app's private storage
        File png = new File(app.getExternalCacheDir(), "site-plan.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String text = "Site visit moved to Thursday 9:00, gate B";
        try (Socket bob = new Socket(BuildConfigHelper.imMsgHost(), BuildConfigHelper.imMsgPort())) {
            BufferedReader in = bobOnline(bob);
            // Bob sends Alice "hi" from his socket, which creates the alice_bob chat that puts Bob
            // under Recent chats; the wait holds until that session exists.
            bob.getOutputStream().write(("{\"sid\":\"msg\",\"cid\":\"send\",\"sq\":\"b3\",\"data\":{\"type\":1,\"subType\":1,"
                    + "\"sId\":\"alice_bob\",\"fName\":\"Bob\",\"toId\":\"alice\",\"scene\":\"p2p\",\"body\":\"hi\"}}\n").getBytes(StandardCharsets.UTF_8));
            SessionRun.idleUntil(() -> {
                try {
                    return SessionManager.get().query("alice_bob") != null;
                } catch (Exception e) {
                    return false;
                }
            });
            for (Intent share : new Intent[]{new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text),
                    new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, android.net.Uri.fromFile(png))}) {
                // Cleared so that FromLauncher.next returns the chooser started by this share
                // rather than an older intent.
                shadowOf(app).clearNextStartedActivities();
                FromLauncher.open(share);
                chooser = (ActivityController<ChooseActivity>) FromLauncher.next(app);
                View screen = chooser.get().getWindow().getDecorView();
                AlertDialog dialog = sendTo(row(screen, "Bob"));
                if (share.getType().startsWith("text")) {
                    TextView shown = (TextView) ((ViewGroup) dialog.findViewById(R.id.content)).getChildAt(0);
                    assertEquals(text, shown.getText().toString());
                    assertTrue(shown.isShown() && shown.getLineCount() >= 1 && shown.getLineCount() <= 5);
                    Bitmap drawn = Bitmap.createBitmap(dialog.getWindow().getDecorView().getWidth(),
                            dialog.getWindow().getDecorView().getHeight(), Bitmap.Config.ARGB_8888);
                    dialog.getWindow().getDecorView().draw(new android.graphics.Canvas(drawn));
                    int[] at = new int[2];
                    shown.getLocationInWindow(at);
                    // The background is sampled one pixel above the text view's top edge, at its
                    // horizontal centre, from the dialog drawn into a bitmap.
                    int color = shown.getCurrentTextColor(), back = drawn.getPixel(at[0] + shown.getWidth() / 2, at[1] - 1);
                    // Contrast ratio (lighter+0.05)/(darker+0.05); the assertion needs fully
                    // opaque text (alpha 0xff) and a ratio of at least 4.5.
                    double contrast = (Math.max(luminance(color), luminance(back)) + 0.05) / (Math.min(luminance(color), luminance(back)) + 0.05);
                    assertTrue(Integer.toHexString(color) + " contrast " + contrast, (color >>> 24) == 0xff && contrast >= 4.5);
                    // Saves the drawn dialog under target for inspection; it plays no part in the
                    // assertions.
                    try (FileOutputStream out = new FileOutputStream("target/share-text-send-to-dialog.png")) {
                        drawn.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    touch(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
                    assertFalse(chooser.get().isFinishing());
                    // After Cancel the chooser must still be open, and touching Bob again opens a
                    // new dialog for the OK path.
                    dialog = sendTo(row(screen, "Bob"));
                }
                touch(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
                // The text share is matched by its text and the PNG share by its file name.
                JsonObject received = awaitMessage(in, share.getType().startsWith("text") ? text : png.getName());
                assertEquals("bob", received.get("toId").getAsString());
                SessionRun.idleUntil(chooser.get()::isFinishing);
                chooser.pause().stop().destroy();
                // The chooser was destroyed here, so it is nulled to keep tearDown from destroying
                // it again.
                chooser = null;
            }
        }
        main.pause().stop().destroy();
    }

    @Test
    public void createGroupMakesAGroupOfTheChosenUsersAndOpensItsChat() throws Exception {
        aliceOnline();
        confirm(open(ChooseActivity.intent(app).actionType(ChooseActivity.ACTION_CREATE_GROUP).get()), "Bob", "Carol");
        SessionRun.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(V5ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Alice, as creator, is a member alongside the two picked users, which makes three members
        // in sorted order.
        assertEquals(Arrays.asList("alice", "bob", "carol"), members(chat.getStringExtra("sid")));
    }

    @Test
    public void addMembersAddsTheChosenUsersToTheGroup() throws Exception {
        aliceOnline();
        // The group starts with Alice and Bob only, so Carol in the member list can only come from
        // the chooser.
        TeamInfo team = GroupManager.get().create(null, new String[]{"bob"}, null, "alice", "Ops", "");
        ChooseActivity activity = open(ChooseActivity.intent(app).actionType(ChooseActivity.ACTION_ADD_MEMBER)
                .sid(team.getTeam_id()).get());
        confirm(activity, "Carol");
        SessionRun.idleUntil(activity::isFinishing);

        assertEquals(Arrays.asList("alice", "bob", "carol"), members(team.getTeam_id()));
    }

    /** Bob's client on a plain socket, logged in: the pushes that reach him, line by line. */
    private static BufferedReader bobOnline(Socket bob) throws Exception {
        // The 100 ms read timeout makes readLine throw SocketTimeoutException, which awaitMessage
        // uses to idle the main looper between reads. The login is one JSON line ending in a
        // newline, carrying a token SessionRun fetches for Bob.
        bob.setSoTimeout(100);
        bob.getOutputStream().write(("{\"sid\":\"user\",\"cid\":\"login\",\"sq\":\"b1\",\"data\":{\"username\":\"bob\","
                + "\"empId\":\"200\",\"accessToken\":\"" + SessionRun.token("bob", "secret-b") + "\",\"appkey\":\""
                + BuildConfigHelper.appKey() + "\",\"os\":\"windows\"}}\n").getBytes(StandardCharsets.UTF_8));
        return new BufferedReader(new InputStreamReader(bob.getInputStream(), StandardCharsets.UTF_8));
    }

    /** The first message pushed to Bob that holds the text (the app's work runs meanwhile). */
    private static JsonObject awaitMessage(BufferedReader in, String text) throws Exception {
        // At most 200 reads; a timeout idles the main looper so the app's sends go out. Lines
        // without the text are consumed and lost to later calls. The match returns
        // data.messages[0] of the pushed line.
        for (int i = 0; i < 200; i++) {
            try {
                String line = in.readLine();
                if (line.contains(text)) {
                    return JsonParser.parseString(line).getAsJsonObject().getAsJsonObject("data")
                            .getAsJsonArray("messages").get(0).getAsJsonObject();
                }
            } catch (SocketTimeoutException e) {
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        throw new AssertionError("no message with " + text);
    }

    private static String readIds(String mid) {
        IMMessage message = MessageManager.get().queryByMid(mid);
        // Null while the message is not in Alice's local store.
        return message == null ? null : message.getReadIds();
    }

    @Test
    public void forwardSendsTheMessagesToTheChosenUser() throws Exception {
        aliceOnline();
        try (Socket bob = new Socket(BuildConfigHelper.imMsgHost(), BuildConfigHelper.imMsgPort())) {
            BufferedReader in = bobOnline(bob);
            // two messages of Alice's chat with Carol, as sent there: they name Carol
            List<IMMessage> chosen = new ArrayList<>();
            for (String text : new String[]{"minutes of Monday", "agenda of Tuesday"}) {
                // The originals name Carol in atIds; the assertions below expect the forwarded
                // copies to name Bob instead.
                chosen.add(MessageBuilder.builder().sid("alice_carol").uid("carol").atIds("[\"carol\"]")
                        .subType(MessageType.SubType.MESSAGE_CHAT_COMMON).body(text).build());
            }
            confirm(open(ChooseActivity.intent(app).actionType(ChooseActivity.ACTION_FORWARD)
                    .messages(chosen).get()), "Bob");

            JsonObject received = awaitMessage(in, "minutes of Monday");
            assertEquals("alice", received.get("fId").getAsString());
            assertEquals("bob", received.get("toId").getAsString());
            assertEquals("[\"bob\"]", received.get("atIds").getAsString());
            assertEquals("[\"bob\"]", awaitMessage(in, "agenda of Tuesday").get("atIds").getAsString());

            // Bob's client, named, reports it read; the receipt reaches Alice's copy
            String mid = received.get("mid").getAsString();
            // A read receipt in Bob's name for the forwarded message; the wait holds until Alice's
            // local copy records Bob in its read ids.
            bob.getOutputStream().write(("{\"sid\":\"msg\",\"cid\":\"read\",\"sq\":\"b2\",\"data\":{\"mid\":\"" + mid
                    + "\",\"sid\":\"alice_bob\",\"toId\":\"alice\",\"uid\":\"bob\"}}\n").getBytes(StandardCharsets.UTF_8));
            SessionRun.idleUntil(() -> "bob".equals(readIds(mid)));
            assertEquals("bob", readIds(mid));
        }
    }

    /** The box of the chooser's list row that shows the text. */
    private static CompoundButton box(ChooseActivity activity, String text) throws Exception {
        return row(activity.getWindow().getDecorView(), text).findViewById(com.drarezo.contacts.R.id.checkbox);
    }

    /** Whether each named row of the list shows its star. */
    private static List<Boolean> stars(View screen, String... names) throws Exception {
        List<Boolean> shown = new ArrayList<>();
        for (String name : names) {
            shown.add(row(screen, name).findViewById(R.id.img_star).isShown());
        }
        return shown;
    }

    /** Bob's card, as a list opens it: its follow button touched (following or unfollowing him), once the server took it. */
    private void flipFollow() throws Exception {
        // The server state is read first, so this works in either direction. The card's name is
        // waited for before the touch, and the server is then polled until the follow state has
        // flipped.
        boolean followed = servers.follows("alice", "bob");
        ActivityController<V5VCardActivity> card = Robolectric.buildActivity(V5VCardActivity.class,
                new Intent(app, V5VCardActivity.class).putExtra("uid", "bob")).setup();
        SessionRun.idleUntil(() -> "Bob".contentEquals(((TextView) card.get().findViewById(R.id.tv_name)).getText()));
        touch(card.get().findViewById(R.id.action_follow));
        SessionRun.idleUntil(() -> servers.follows("alice", "bob") != followed);
        assertEquals(!followed, servers.follows("alice", "bob"));
        card.pause().stop().destroy();
    }

    /**
     * From the launcher, Alice owns Loom Guild (starred) and is in Bob's Dye Vat Crew, both under Recent chats with their
     * member counts, beside her chats with Bob (followed from his card) and Carol: the followed colleague and the starred
     * group show a star, the others none. The forward chooser's groups page lists the groups by section; Loom Guild
     * ticked there is the one item ticked under Recent chats, and the other way round; forwarded with Dye Vat Crew, each
     * group gets the message once. Bob unfollowed from his card, the next chooser shows him with no star.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void forwardToAGroupPickedOnTheGroupsPageSendsItOnce() throws Exception {
        SessionRun.freshStartup();
        ActivityController<MainActivity> main = FromLauncher.toMain(FromLauncher.app(), "alice", "secret-a");
        online = true;
        for (String[] peer : new String[][]{{"bob", "200", "secret-b", "Bob"}, {"carol", "300", "secret-c", "Carol"}}) {
            // Bob and Carol each send Alice "hi", which creates the alice_bob and alice_carol
            // chats under Recent chats.
            SessionRun.peerRequest(peer[0], peer[1], peer[2], "{\"sid\":\"msg\",\"cid\":\"send\",\"sq\":\"s" + peer[0]
                    + "\",\"data\":{\"mid\":\"local:" + peer[0] + "\",\"type\":1,\"subType\":1,\"sId\":\"alice_" + peer[0]
                    + "\",\"fName\":\"" + peer[3] + "\",\"toId\":\"alice\",\"app_key\":\"" + BuildConfigHelper.appKey()
                    + "\",\"scene\":\"p2p\",\"body\":\"hi\"}}");
        }
        // Bob followed from his card; Contacts opened, which keeps whom Alice follows
        flipFollow();
        touch(main.get().findViewById(R.id.tab_contacts));
        SessionRun.idleUntil(() -> ContactBean.getInstance(app).isFriend("bob", MucSdk.appKey()));
        TeamInfo loom = GroupManager.get().create(null, new String[]{"bob", "carol"}, null, "alice", "Loom Guild", "");
        // Bob creates the group with Alice and Carol; the answer's data.team is itself a JSON
        // string, parsed a second time to read team_id.
        String crew = JsonParser.parseString(SessionRun.peerRequest("bob", "200", "secret-b", "{\"sid\":\"team\",\"cid\":"
                + "\"create_team\",\"sq\":\"p1\",\"data\":{\"name\":\"Dye Vat Crew\",\"accounts\":[\"alice\",\"carol\"],"
                + "\"appkeys\":[\"" + BuildConfigHelper.appKey() + "\",\"" + BuildConfigHelper.appKey() + "\"]}}")
                .getAsJsonObject("data").get("team").getAsString()).getAsJsonObject().get("team_id").getAsString();
        for (String team : new String[]{loom.getTeam_id(), crew}) { // a word from Bob in each: both under Recent chats
            SessionRun.peerRequest("bob", "200", "secret-b", "{\"sid\":\"msg\",\"cid\":\"send\",\"sq\":\"s" + team
                    + "\",\"data\":{\"mid\":\"local:" + team + "\",\"type\":1,\"subType\":1,\"sId\":\"" + team + "\",\"toId\":\""
                    + team + "\",\"app_key\":\"" + BuildConfigHelper.appKey() + "\",\"scene\":\"team_g\",\"body\":\"hi\"}}");
        }
        // Starring Loom Guild gives it the star the chooser shows; the wait then holds until all
        // four sessions are stored.
        GroupManager.get().addCategory(loom).blockingFirst(); // Loom Guild starred
        SessionRun.idleUntil(() -> {
            try {
                return SessionManager.get().query(crew) != null
                        && SessionManager.get().query(loom.getTeam_id()) != null
                        && SessionManager.get().query("alice_bob") != null && SessionManager.get().query("alice_carol") != null;
            } catch (Exception e) {
                return false;
            }
        });
        try (Socket bob = new Socket(BuildConfigHelper.imMsgHost(), BuildConfigHelper.imMsgPort())) {
            BufferedReader in = bobOnline(bob);
            List<IMMessage> chosen = Collections.singletonList(MessageBuilder.builder().sid("alice_carol").uid("carol")
                    .subType(MessageType.SubType.MESSAGE_CHAT_COMMON).body("loom plan").build());
            // as a chat's forward opens the chooser
            ChooseActivity activity = open(ChooseActivity.intent(app).actionType(ChooseActivity.ACTION_FORWARD)
                    .supportCustomerTitle(true).messages(chosen).get());
            View screen = activity.getWindow().getDecorView();
            TextView selected = activity.findViewById(R.id.choose_selected);
            // Waits for the last row of Recent chats before reading any stars.
            row(screen, "Dye Vat Crew(3)");
            List<String> rows = Arrays.asList("Bob", "Carol", "Loom Guild(3)", "Dye Vat Crew(3)");
            // Followed Bob and starred Loom Guild show stars, while Carol and Dye Vat Crew show
            // none.
            assertEquals(Arrays.asList(true, false, true, false), stars(screen, rows.toArray(new String[0])));
            FromLauncher.screenshot(activity, "forward-chooser-recent-chats-stars");

            // the groups page: Loom Guild among the groups Alice created, Dye Vat Crew among those she joined
            row(screen, activity.getString(R.string.search_group_label));
            activity.findViewById(R.id.choose_entry_groups).performClick();
            // Each section heading shows its count of one group.
            row(screen, activity.getString(R.string.p_contacts_my_created_group) + " (1)");
            row(screen, activity.getString(R.string.p_contacts_my_joined_group) + " (1)");
            row(screen, "Loom Guild(3)").performClick();
            assertTrue(box(activity, "Loom Guild(3)").isChecked() && box(activity, "Dye Vat Crew(3)").isShown());
            assertEquals("Selected: 1", selected.getText().toString());

            // back on Recent chats it shows ticked, one item; a tap (a harmless mistake) unticks it, another ticks it
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(box(activity, "Loom Guild(3)").isChecked() && box(activity, "Dye Vat Crew(3)").isShown());
            row(screen, "Loom Guild(3)").performClick();
            assertFalse(box(activity, "Loom Guild(3)").isChecked());
            assertEquals("Selected: 0", selected.getText().toString());
            row(screen, "Loom Guild(3)").performClick();
            assertEquals("Selected: 1", selected.getText().toString());

            // ticked under Recent chats, it shows ticked on the groups page, still one item; Dye Vat Crew ticked there
            activity.findViewById(R.id.choose_entry_groups).performClick();
            assertTrue(box(activity, "Loom Guild(3)").isChecked());
            row(screen, "Dye Vat Crew(3)").performClick();
            assertEquals("Selected: 2", selected.getText().toString());
            activity.findViewById(R.id.choose_confirm).performClick();

            // each group gets the message, once
            Set<String> to = new HashSet<>();
            to.add(awaitMessage(in, "loom plan").get("toId").getAsString());
            to.add(awaitMessage(in, "loom plan").get("toId").getAsString());
            assertEquals(new HashSet<>(Arrays.asList(loom.getTeam_id(), crew)), to);
            SessionRun.idleUntil(activity::isFinishing);
            // Exactly one stored copy in each group's chat shows that the double tick did not send
            // twice.
            assertEquals(1, MessageManager.get().queryForKeyword("loom plan", loom.getTeam_id(), 10).size());
            assertEquals(1, MessageManager.get().queryForKeyword("loom plan", crew, 10).size());

            // Bob unfollowed from his card: the next chooser shows him with no star, Loom Guild still with one
            chooser.pause().stop().destroy();
            flipFollow();
            activity = open(ChooseActivity.intent(app).actionType(ChooseActivity.ACTION_FORWARD)
                    .supportCustomerTitle(true).messages(chosen).get());
            assertEquals(Arrays.asList(false, false, true, false), stars(activity.getWindow().getDecorView(),
                    rows.toArray(new String[0])));
        }
        main.pause().stop().destroy();
    }

    @Test
    public void shareSendsTheCardToTheChosenUser() throws Exception {
        aliceOnline();
        try (Socket bob = new Socket(BuildConfigHelper.imMsgHost(), BuildConfigHelper.imMsgPort())) {
            BufferedReader in = bobOnline(bob);
            ShareInfo card = new ShareInfo("Quarterly report", "Third quarter", null, null, null,
                    "http://127.0.0.1/report", null, 0, null);
            confirm(open(ChooseActivity.intent(app).actionType(ChooseActivity.ACTION_SHARE).share(card).get()), "Bob");
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            JsonObject received = awaitMessage(in, "Quarterly report");
            assertEquals("alice", received.get("fId").getAsString());
            assertEquals("bob", received.get("toId").getAsString());
        }
    }

    /** Carol's card as her contact card's share opens it: its share sheet hands the code on to the chooser. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrCodeShareSendsTheImageToTheChosenUser() throws Exception {
        aliceOnline();
        // the user's rights, as the IM server hands them over: pictures allowed
        UserAppAccess.refreshAccess(JsonParser.parseString("{\"IMAGE_ACCESS\":\"1\"}"));
        ActivityController<MyQrCodeActivity> card = Robolectric.buildActivity(MyQrCodeActivity.class, new Intent(app,
                MyQrCodeActivity.class).putExtra("uid", "carol").putExtra("appkey", MucSdk.appKey())).setup();
        // Waits until the code image has loaded, so that sharing has a picture to hand on.
        SessionRun.idleUntil(() -> ((ImageView) card.get().findViewById(R.id.qrcode_image)).getDrawable() != null);
        assertEquals("Card QR code", ((TextView) card.get().getToolbar().findViewById(android.R.id.text1)).getText().toString());
        card.get().findViewById(R.id.share_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picks the share-sheet entry that starts the chooser with the QR-code action.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.mc_share_to_mission))
                .performClick();
        SessionRun.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ChooseActivity.ACTION_SHARE_QR_CODE, intent.getIntExtra("actionType", -1));
        // the picture is Carol's card
        Bitmap picture = BitmapFactory.decodeFile(intent.getStringExtra("qrCodePath"));
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        assertTrue(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(
                picture.getWidth(), picture.getHeight(), pixels)))).getText().contains("#chat#carol#"));
        card.pause().stop().destroy();

        try (Socket bob = new Socket(BuildConfigHelper.imMsgHost(), BuildConfigHelper.imMsgPort())) {
            BufferedReader in = bobOnline(bob);
            // The chooser is opened from the same intent the card started, so it receives the same
            // image path.
            ChooseActivity activity = open(intent);
            confirm(activity, "Bob");

            // The pushed message names the image file, card_carol.png.
            JsonObject received = awaitMessage(in, "card_carol.png");
            assertEquals("alice", received.get("fId").getAsString());
            assertEquals("bob", received.get("toId").getAsString());
            SessionRun.idleUntil(activity::isFinishing);
            assertTrue("the chooser closes", activity.isFinishing());
        }
    }
}
