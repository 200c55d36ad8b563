/*
 * Displays one module, passed as a Parcelable extra, and keeps its action button in step with
 * download progress. onCreate fills the static fields once, wires the button and the comment link,
 * draws the button and subscribes to EventBus. Progress events write the state and percentage into
 * the local module. Change, failure and interruption events reload the module from ModuleDao by
 * identifier. refreshButton works out the label and the enabled state from the module each time it
 * runs.
 */
package com.drarezo.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drarezo.log.MLog;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.event.DownloadInterruption;
import com.branoro.map.sdk.event.RefreshModuleChangeEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Detail page of an app-store module: icon, name, version, size and release note, a button that
 * adds, downloads, updates or opens it (following its download), and the way to its comments.
 */
public class ModuleDetailActivity extends McBaseActivity {
    private static final String EXTRA_MODULE = "module";

    private ModuleInfo module;
    private Button actionButton;

    public static void start(Context context, ModuleInfo module) {
        Intent intent = new Intent(context, ModuleDetailActivity.class);
        // The cast to Parcelable picks that putExtra overload, and onCreate reads the module back
        // with getParcelableExtra.
        intent.putExtra(EXTRA_MODULE, (android.os.Parcelable) module);
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a context that is not an Activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_detail);
        module = getIntent().getParcelableExtra(EXTRA_MODULE);
        // Without a module the page closes at once, and nothing below runs, including the EventBus
        // registration.
        if (module == null) {
            finish();
            return;
        }
        setToolbarTitle(module.getName());
        // The size shown below is multiplied by 1024 before formatting, so it is read as
        // kilobytes: 2048 becomes 2097152 bytes.
        GlideUtil.loadModuleIcon((ImageView) findViewById(R.id.icon_iv), module.getIcon());
        ((TextView) findViewById(R.id.name_tv)).setText(module.getName());
        ((TextView) findViewById(R.id.version_tv)).setText(getString(R.string.app_new_version_format, module.getVersion()));
        ((TextView) findViewById(R.id.size_tv)).setText(getString(R.string.app_size_format, android.text.format.Formatter.formatShortFileSize(this, module.getSize() * 1024L)));
        ((TextView) findViewById(R.id.release_note_tv)).setText(module.getReleaseNote());
        findViewById(R.id.comment_tv).setOnClickListener(v ->
                AppCommentActivity.startForResult(this, AppCommentActivity.REQUEST_CODE, module.getIdentifier()));
        actionButton = findViewById(R.id.action_btn);
        actionButton.setOnClickListener(v -> {
            // The first press on a module that is not yet a favourite only adds it; later presses
            // go to ModuleUIHelper.handleModuleClick.
            if (!module.isFavorite()) {
                ModuleBean.getInstance(this).addFavorite(module);
            } else {
                ModuleUIHelper.handleModuleClick(this, module);
            }
        });
        // Registration comes after the first draw, so events only refine the initial state.
        refreshButton();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The button tells what a press does: add, wait, download with its progress, install, update
     * or open.
     */
    private void refreshButton() {
        // A busy module gets a disabled button whatever label it shows.
        actionButton.setEnabled(!module.isBusy());
        // States 6, 5, 2 and 7 decide the label alone; any other state falls through to the
        // favourite checks below.
        switch (module.getState()) {
            case 6:
                actionButton.setText(R.string.waiting);
                return;
            case 5:
                Object progress = module.getTag();
                // The tag holds the last progress: a tag of 42 gives the downloading text plus "
                // 42%", and no tag gives the text alone.
                actionButton.setText(getString(R.string.downloading) + (progress == null ? "" : " " + progress + "%"));
                return;
            case 2:
            case 7:
                actionButton.setText(R.string.install_app);
                return;
            default:
                break;
        }
        // The order matters: a non-favourite shows add, a favourite that isExits does not find
        // shows download, an updatable one shows update, and anything else shows open.
        if (!module.isFavorite()) {
            actionButton.setText(R.string.add_app);
        } else if (!ModuleBean.getInstance(this).isExits(module)) {
            actionButton.setText(R.string.download);
        } else if (module.isUpdatable()) {
            actionButton.setText(R.string.to_update);
        } else {
            actionButton.setText(R.string.open_app);
        }
    }

    private void reloadModule() {
        try {
            // Reads the stored copy; if none exists or the query throws, the current object stays
            // and the button is still redrawn.
            ModuleInfo stored = ModuleDao.getInstance(this).queryForIdentifier(module.getIdentifier());
            if (stored != null) {
                module = stored;
            }
        } catch (Exception e) {
            MLog.e(e);
        }
        refreshButton();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleChangeEvent event) {
        // A change to any module reloads this one.
        reloadModule();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleFailEvent event) {
        if (TextUtils.equals(event.getModuleId(), module.getIdentifier())) {
            reloadModule();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {
        // Only events for this module are used, and the progress is applied in memory rather than
        // read from the database.
        if (TextUtils.equals(event.getModuleId(), module.getIdentifier())) {
            module.setState(event.getState());
            module.setTag(event.getProgress());
            refreshButton();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInterruption event) {
        reloadModule();
    }
}
