/*
 * Hosts the chooser's screens in one container and picks a SelectHandler once, in onCreate.
 * Screens report checks and taps through ChooseEnv, and every selection change goes into the
 * shared view model. The model's observer refreshes the bottom bar's count and confirm button.
 * Confirm checks the minimum and then lets the handler act on the intent extras. Items selected at
 * start are copied once; when the model forbids removing them they stay locked and survive
 * clearing. Limits and options are read from the intent extras on each call.
 */
package com.drarezo.contacts.choose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.activity.McBaseActivity;
import com.branoro.map.en.R;
import com.branoro.model.ShareInfo;
import com.drarezo.base.BaseActivity;
import com.drarezo.contacts.adapter.SelectedGroupAdapter;
import com.drarezo.contacts.choose.handler.AddMemberHandler;
import com.drarezo.contacts.choose.handler.CordovaPluginSelectHandler;
import com.drarezo.contacts.choose.handler.CreateGroupHandler;
import com.drarezo.contacts.choose.handler.ForwardSelectHandler;
import com.drarezo.contacts.choose.handler.ImageShareHandler;
import com.drarezo.contacts.choose.handler.SelectHandler;
import com.drarezo.contacts.choose.handler.ShareSelectHandler;
import com.drarezo.contacts.choose.handler.SysShareHandler;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.search.V5SearchActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The contact chooser. The "actionType" extra names what is done with the selection, through
 * its SelectHandler: 0 forwards messages, 3 adds group members, 4 creates a group, 5 shares a
 * link card, 7 and 10 send an image (QR code card, viewed picture), 15 takes a system share; a
 * caller that asks to pick ("isChoonse") gets the picked users back (CordovaPluginSelectHandler). The
 * selection lives in the shared SelectedViewModel, so the caller can preselect items in it.
 */
public class ChooseActivity extends McBaseActivity implements ChooseEnv {
    /**
     * Values of the "actionType" extra. createHandler maps each one to its handler, and 7 and 10
     * share one handler.
     */
    public static final int ACTION_FORWARD = 0;
    public static final int ACTION_ADD_MEMBER = 3;
    public static final int ACTION_CREATE_GROUP = 4;
    public static final int ACTION_SHARE = 5;
    public static final int ACTION_SHARE_QR_CODE = 7;
    public static final int ACTION_SHARE_IMAGE = 10;
    public static final int ACTION_SYSTEM_SHARE = 15;
    /**
     * Request code of the search screen, matched in onActivityResult.
     */
    private static final int REQUEST_SEARCH = 1;

    private SelectedViewModel viewModel;
    private SelectHandler selectHandler;
    /**
     * Snapshot of the start selection. It decides which items are fixed and is restored by
     * clearSelected.
     */
    private Set<SelectedItem> originalSelectedItems;
    /**
     * Can only be switched on later, by forceMultiple.
     */
    private boolean multiple;
    private TextView selectedView;
    private Button confirmView;

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_contacts_activity_choose);
        viewModel = SelectedViewModel.Companion.attachViewModelProvider(this);
        // "isChoonse" wins over actionType. Without it, a missing actionType (-1) or an unknown
        // one makes createHandler throw, so the activity fails to start.
        selectHandler = getIntent().getBooleanExtra("isChoonse", false) ? new CordovaPluginSelectHandler(this) : createHandler(getActionType());
        // A missing extras bundle becomes an empty one, so the handler always gets a bundle.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        // a copy: the shared model's read-only set is emptied when the selection is cleared
        originalSelectedItems = new LinkedHashSet<>(selectHandler.getOriginalSelectedItems(extras));
        // isSingle=true with forceMulti=false gives single mode; isSingle=true with
        // forceMulti=true gives multiple; with neither extra set, the mode is multiple.
        multiple = !getIntent().getBooleanExtra("isSingle", false) || getIntent().getBooleanExtra("forceMulti", false);
        setToolbarTitle(selectHandler.title());
        selectedView = findViewById(R.id.choose_selected);
        confirmView = findViewById(R.id.choose_confirm);
        selectedView.setOnClickListener(v -> showSelected());
        confirmView.setOnClickListener(v -> confirm());
        // The observer covers later changes, and the direct call fills the bar for any preselected
        // items.
        viewModel.observe(this, items -> refreshBar());
        refreshBar();
        // After recreation the fragment manager restores the shown screen and its back stack, so
        // the first screen is added only on a fresh start.
        if (savedInstanceState == null) {
            McChooseFragment index = selectHandler.getIndexFragment(extras);
            index.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.choose_container, index)
                    .commit();
        }
    }

    private SelectHandler createHandler(int actionType) {
        switch (actionType) {
            case ACTION_FORWARD:
                return new ForwardSelectHandler(this);
            case ACTION_ADD_MEMBER:
                return new AddMemberHandler(this);
            case ACTION_CREATE_GROUP:
                return new CreateGroupHandler(this);
            case ACTION_SHARE:
                return new ShareSelectHandler(this);
            case ACTION_SHARE_QR_CODE:
            case ACTION_SHARE_IMAGE:
                return new ImageShareHandler(this);
            case ACTION_SYSTEM_SHARE:
                return new SysShareHandler(this);
            default:
                throw new IllegalArgumentException("No chooser action " + actionType);
        }
    }

    /**
     * Opens a deeper screen of the chooser; back returns to the one before.
     */
    public void showFragment(McChooseFragment fragment) {
        fragment.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.choose_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    private McChooseFragment currentFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.choose_container);
        // Null when the container is empty or holds another kind of fragment; callers then skip
        // the screen update.
        return fragment instanceof McChooseFragment ? (McChooseFragment) fragment : null;
    }

    private void refreshBar() {
        int count = selectedCount();
        selectedView.setText(getString(R.string.p_contacts_choose_selected_format, count));
        confirmView.setText(getString(R.string.p_contacts_choose_confirm_format, count));
        // Confirm is enabled once the count reaches the minimum (1 by default). In single mode the
        // bar is hidden and a tap ends the choice through setResult.
        confirmView.setEnabled(count >= minSelectedCount());
        findViewById(R.id.choose_bottom_bar).setVisibility(multiple ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    private int selectedCount() {
        // The handler chooses the counting mode. Two users plus an item whose count() is 5 give 7
        // when counts are summed, and 3 otherwise.
        if (!selectHandler.useSelectedSetCount()) {
            return getSelectedItemSet().size();
        }
        int count = 0;
        for (SelectedItem item : getSelectedItemSet()) {
            count += item.count();
        }
        return count;
    }

    private void confirm() {
        // The minimum is checked again here, apart from the button state. The tip shows the
        // minimum.
        if (selectedCount() < minSelectedCount()) {
            showTips(3, getString(R.string.p_contacts_choose_min_tip, minSelectedCount()));
            return;
        }
        // The handler gets the extras, or an empty bundle when there are none.
        selectHandler.handleResult(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
    }

    /**
     * The search started from a chooser screen (request 1) hands back a single pick as its "item"
     * extra; a multiple selection it made is already in the shared selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests and a cancelled search change nothing.
        if (requestCode != REQUEST_SEARCH || resultCode != RESULT_OK) {
            return;
        }
        // A single pick goes through setResult, so the same checks as a tap apply.
        if (data != null && data.getSerializableExtra(V5SearchActivity.EXTRA_ITEM) instanceof SelectedItem) {
            setResult((SelectedItem) data.getSerializableExtra(V5SearchActivity.EXTRA_ITEM));
            return;
        }
        // Otherwise the screen's checkboxes and the bar are redrawn for the selection changes made
        // in search.
        McChooseFragment fragment = currentFragment();
        if (fragment != null) {
            fragment.notifyDataSetChanged();
        }
        refreshBar();
    }

    @Override
    public void onBackPressed() {
        McChooseFragment fragment = currentFragment();
        // A screen that handles back itself stops the back stack from popping and the activity
        // from finishing.
        if (fragment != null && fragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public Set<SelectedItem> getSelectedItemSet() {
        return viewModel.getSelectedItems();
    }

    @Override
    public Set<SelectedItem> getOriginalSelectedItemSet() {
        return originalSelectedItems;
    }

    @Override
    public boolean isMultiple() {
        return multiple;
    }

    @Override
    public void forceMultiple() {
        // Only the first call does anything: it switches the current screen and shows the bar.
        if (!multiple) {
            multiple = true;
            McChooseFragment fragment = currentFragment();
            if (fragment != null) {
                fragment.setMultiMode(true);
            }
            refreshBar();
        }
    }

    private boolean isOwn(SelectedItem item) {
        // The user's own entry is a user item whose key equals the signed-in uid.
        return item.isUser() && TextUtils.equals(item.uniqueKey(), MucSdk.uid());
    }

    private boolean isFixed(SelectedItem item) {
        // An item is fixed only when originals may not be removed and the item was in the start
        // snapshot.
        return !canRemoveOrigin() && originalSelectedItems != null && originalSelectedItems.contains(item);
    }

    @Override
    public boolean checkSelected(SelectedItem item) {
        // Used for both checking and unchecking. Fixed items are refused without a tip.
        if (isFixed(item)) {
            return false;
        }
        if (!canChooseOwn() && isOwn(item)) {
            showTips(3, getString(R.string.p_contacts_choose_own_tip));
            return false;
        }
        // The maximum applies only when adding, so an item already selected can always be removed.
        // With a maximum of 3 and a count of 2, an item counting 2 gives 4 and is refused.
        if (!getSelectedItemSet().contains(item) && selectedCount() + item.count() > maxSelectedCount()) {
            showTips(3, getString(R.string.p_contacts_choose_max_tip, maxSelectedCount()));
            return false;
        }
        // The handler's own rule runs only after the shared rules pass.
        return selectHandler.checkSelect(item);
    }

    @Override
    public void setCheckBoxCanChooseOwn(CompoundButton checkbox, SelectedItem item) {
        // The box is disabled for the user's own entry when that is not allowed, and for fixed
        // items. Its ticked state always follows the model.
        checkbox.setEnabled(!(isOwn(item) && !canChooseOwn()) && !isFixed(item));
        checkbox.setChecked(getSelectedItemSet().contains(item));
    }

    @Override
    public void addSelected(SelectedItem item) {
        viewModel.addSelectedItem(item);
        // The model change refreshes the bar through the observer, and this call redraws the
        // item's row on the current screen.
        notifyItemChange(item);
    }

    @Override
    public void removeSelected(SelectedItem item) {
        viewModel.removeSelectedItem(item);
        notifyItemChange(item);
    }

    private void notifyItemChange(SelectedItem item) {
        McChooseFragment fragment = currentFragment();
        if (fragment != null) {
            fragment.notifyItemChange(item);
        }
    }

    /**
     * Keeps the items that may not be removed.
     */
    @Override
    public void clearSelected() {
        // Clearing empties the whole model and then puts the fixed originals back. When removal is
        // allowed, the start items are cleared as well.
        viewModel.clear();
        if (!canRemoveOrigin() && originalSelectedItems != null) {
            viewModel.addSelectedItem(new ArrayList<>(originalSelectedItems));
        }
        McChooseFragment fragment = currentFragment();
        if (fragment != null) {
            fragment.notifyDataSetChanged();
        }
    }

    @Override
    public void setResult(SelectedItem item) {
        // The handler receives the item and the intent only after the same checks a tap would
        // pass.
        if (checkSelected(item)) {
            selectHandler.handleSingleSelect(item, getIntent());
        }
    }

    @Override
    public void showSelected() {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets a copy of the selection. Removals reach the model only through
        // removeSelected.
        SelectedGroupAdapter adapter = new SelectedGroupAdapter(0, new ArrayList<>(getSelectedItemSet()), this);
        // a listed item's remove button takes it out of the selection; fixed items show none
        adapter.setOnItemClickListener(new SelectedGroupAdapter.OnItemClickListener() {
            @Override
            public void onTitleClick(SelectedGroupAdapter adapter, int groupId, boolean collapse) {
                adapter.setCollapse(collapse);
            }

            @Override
            public void onItemClick(SelectedGroupAdapter adapter, SelectedGroupAdapter.ItemHolder holder, SelectedItem item) {
            }

            @Override
            public void onItemRemove(SelectedGroupAdapter adapter, SelectedGroupAdapter.ItemHolder holder, SelectedItem item) {
                // The row leaves the dialog list first; removeSelected then updates the model, the
                // screen's row and, through the observer, the bar.
                adapter.removeItem(item);
                removeSelected(item);
            }
        });
        list.setAdapter(adapter);
        new AlertDialog.Builder(this)
                .setView(list)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public SelectHandler getSelectHandler() {
        return selectHandler;
    }

    @Override
    public BaseActivity<?> context() {
        return this;
    }

    @Override
    public boolean canRemoveOrigin() {
        // The model decides whether the start items may be removed.
        return viewModel.getCanRemove();
    }

    @Override
    public int minSelectedCount() {
        // Defaults to 1 when the extra is absent.
        return getIntent().getIntExtra("minSelectedCount", 1);
    }

    @Override
    public int maxSelectedCount() {
        // With no extra, there is no upper limit.
        return getIntent().getIntExtra("maxSelectedCount", Integer.MAX_VALUE);
    }

    @Override
    public boolean supportFileTransfer() {
        return selectHandler.supportFileTransfer();
    }

    @Override
    public int getActionType() {
        // -1 when absent, which createHandler rejects.
        return getIntent().getIntExtra("actionType", -1);
    }

    @Override
    public boolean canChooseOwn() {
        return getIntent().getBooleanExtra("canChooseOwn", true);
    }

    /**
     * The chooser's intent: the action and its options.
     */
    public static class IntentBuilder {
        /**
         * Fills the extras the activity and its handlers read. "isChoonse" is not set by this
         * builder.
         */
        private final Context context;
        private final Intent intent;

        IntentBuilder(Context context) {
            this.context = context;
            this.intent = new Intent(context, ChooseActivity.class);
        }

        public IntentBuilder actionType(int actionType) {
            intent.putExtra("actionType", actionType);
            return this;
        }

        public IntentBuilder isSingle(boolean single) {
            intent.putExtra("isSingle", single);
            return this;
        }

        public IntentBuilder forceMulti(boolean forceMulti) {
            intent.putExtra("forceMulti", forceMulti);
            return this;
        }

        public IntentBuilder canChooseOwn(boolean canChooseOwn) {
            intent.putExtra("canChooseOwn", canChooseOwn);
            return this;
        }

        public IntentBuilder supportCustomerTitle(boolean supportCustomerTitle) {
            intent.putExtra("supportCustomerTitle", supportCustomerTitle);
            return this;
        }

        public IntentBuilder minSelectedCount(int minSelectedCount) {
            intent.putExtra("minSelectedCount", minSelectedCount);
            return this;
        }

        public IntentBuilder sid(String sid) {
            intent.putExtra("sid", sid);
            return this;
        }

        public IntentBuilder share(ShareInfo shareInfo) {
            // The key comes from ShareSelectHandler, which reads this extra.
            intent.putExtra(ShareSelectHandler.SHARE_EXTRA, shareInfo);
            return this;
        }

        public IntentBuilder qrCodePath(String qrCodePath) {
            intent.putExtra("qrCodePath", qrCodePath);
            return this;
        }

        public IntentBuilder imageFile(String imageFile) {
            intent.putExtra("imageFile", imageFile);
            return this;
        }

        public IntentBuilder messages(List<IMMessage> messages) {
            // A null list becomes empty. The list is copied into an ArrayList, which is
            // Serializable, before it is stored.
            intent.putExtra("messages", (Serializable) new ArrayList<>(messages == null
                    ? Collections.<IMMessage>emptyList() : messages));
            return this;
        }

        public Intent get() {
            return intent;
        }

        public void start() {
            context.startActivity(intent);
        }
    }
}
