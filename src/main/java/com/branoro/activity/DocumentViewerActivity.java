/*
 * Shows a document through DocumentDownloadFragment and, once it is downloaded, offers to open it
 * in another app or share it. The fragment gets the intent extras and reports the saved file
 * through downloadCompleted, which sets localPath. The overflow menu's actions read localPath and
 * show a toast while it is still empty. A privacy sheet is shown until the user agrees once, and
 * the agreement is kept in McPreferences.
 */
package com.branoro.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.drarezo.util.FileProvider7;
import com.drarezo.util.McPreferences;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.fragment.DocumentDownloadFragment;
import com.branoro.map.en.R;
import com.branoro.share.McShareType;
import com.branoro.share.ShareAction;
import com.branoro.utils.FragmentUtil;
import com.branoro.utils.MIMEUtil;
import com.branoro.widget.McPrivacyActionSheet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DocumentViewerActivity extends McBaseActivity implements DocumentDownloadFragment.DocumentListener {
    public static final String EXTRA_PATH = "path";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TYPE = "type";
    public static final String SCHEME_HTTP = "http";
    public static final String SCHEME_HTTPS = "https";
    public static final String EXTRA_MODULE_NAME = "moduleName";
    public static final String EXTRA_PREVIEW_OTHER = "previewByOther";
    /**
     * Null until downloadCompleted is called, so the menu actions cannot run before the download
     * finishes.
     */
    private String localPath;
    /* 是否已同意隐私声明 */
    private static final String SHOW_PRIVACY = "SHOW_PRIVACY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_viewer);
        Fragment fragment = new DocumentDownloadFragment();
        // Passes all intent extras unchanged, so the fragment reads whatever keys the caller set.
        fragment.setArguments(getIntent().getExtras());

        FragmentUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.flContent);
        // Defaults to false, so the sheet appears on first use and on every later launch until
        // onAgress stores true.
        if (!McPreferences.getDefault().getBoolean(SHOW_PRIVACY, false)) {
            showPrivacyActionSheet();
        }
        getToolbar().setBackgroundResource(R.drawable.underline_drawable_gray_1dp);
    }

    @Override
    public void onBackPressed() {
        // Fragments on the back stack are popped first; the activity only closes when the stack is
        // empty.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mc_menu_document, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_more) {
            clickMore();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void clickMore() {

        // Items are string resource ids, used both as the row title via getString and as the
        // switch key below.
        List<Integer> items = new ArrayList<>();
        items.add(R.string.viewer_open_way);
        items.add(R.string.mc_chat_pop_menu_transfer);

        McActionSheet.ListAdapter<Integer> arrayAdapter = new McActionSheet.ListAdapter<Integer>(items) {
            @Override
            public String getTitle(Context context, Integer item) {
                return context.getString(item);
            }
        };
        arrayAdapter.setOnItemClickListener(new McActionSheet.OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(McActionSheet actionSheet, McActionSheet.ItemHolder holder, Integer item) {
                actionSheet.dismiss();
                // TextUtils.isEmpty treats both null and an empty path as not yet downloaded.
                if (!TextUtils.isEmpty(localPath)) {
                    switch (item) {
                        case R.string.viewer_open_way:
                            // 调用第三方APP
                            openByOtherApp(localPath);
                            break;
                        case R.string.mc_chat_pop_menu_transfer:
                            // 转发出去
                            new ShareAction(McShareType.SYSTEM).shareFileBySystem(DocumentViewerActivity.this, localPath);
                            break;
                    }
                } else {
                    ToastUtils.showShort(DocumentViewerActivity.this, getString(R.string.no_download));
                }
            }
        });
        McActionSheet close = new McActionSheet.Builder().setAdapter(arrayAdapter).build();
        close.show(getSupportFragmentManager());
    }

    /**
     * 显示隐私声明
     */
    private void showPrivacyActionSheet() {
        McPrivacyActionSheet mcPrivacyActionSheet = new McPrivacyActionSheet.Builder()
                .setOnBtnClickListsner(new McPrivacyActionSheet.OnBtnClickListener() {
                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onAgress() {
                        McPreferences.getDefault().putBoolean(SHOW_PRIVACY, true);
                    }

                    @Override
                    public void onDisAgress() {
                        finish();
                    }
                }).build();
        // The sheet cannot be cancelled, so the user must pick agree, disagree or cancel; disagree
        // and cancel both finish the activity.
        mcPrivacyActionSheet.setCancelable(false);
        mcPrivacyActionSheet.show(getSupportFragmentManager());
    }

    @Override
    public void openByOtherApp(String localPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(localPath);
        Uri uri = FileProvider7.getUriForFile(getContext(), file);
        //判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N the receiving app needs read permission granted for the uri in order
            // to open the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, MIMEUtil.getMIMEType(localPath));
        startActivity(Intent.createChooser(intent, getString(R.string.crop_choose_please)));
    }

    @Override
    public void downloadCompleted(String path) {
        // Only stores the path; the menu actions read it later.
        this.localPath = path;
    }

    @Override
    public boolean isSliding() {
        return false;
    }

}
