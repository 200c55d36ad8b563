/*
 * Shares one ShareInfo item from the result extras with each chosen contact, group or session.
 * Both selection paths, the whole selected set or one tapped item, open a confirmation dialog that
 * previews the share and takes an optional comment. Confirming builds one send Observable per
 * target and zips them together. On success the activity closes with RESULT_OK and the targets'
 * keys. Each target is routed to a group chat or a one-to-one chat by its item type and session
 * type, and items of other types are skipped.
 */
package com.drarezo.contacts.choose.handler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.type.SidType;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.branoro.bean.ChatBean;
import com.branoro.glide.GlideApp;
import com.branoro.map.en.R;
import com.branoro.model.ShareInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ShareSelectHandler extends SelectHandler {
    public static final String SHARE_EXTRA = "share";

    public ShareSelectHandler(ChooseEnv env) {
        super(env);
    }

    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public boolean showRecentGroup() {
        return true;
    }

    @Override
    public void handleResult(Bundle extras) {
        // Every item currently in the environment's selected set becomes a target.
        showShareDialog(env().getSelectedItemSet(), extras);
    }

    @Override
    public void handleSingleSelect(SelectedItem item, Intent data) {
        // A single tap shares to that item alone, so this intent's extras must carry the ShareInfo
        // under SHARE_EXTRA.
        showShareDialog(Collections.singletonList(item), data.getExtras());
    }

    private void showShareDialog(Collection<SelectedItem> selectedItems, Bundle extras) {
        // Expects a ShareInfo under SHARE_EXTRA; its image, title and subtitle fill the preview.
        ShareInfo shareInfo = extras.getParcelable(SHARE_EXTRA);
        View view = LayoutInflater.from(context()).inflate(R.layout.dialog_share_content, null);
        ImageView shareIcon = view.findViewById(R.id.iv_share);
        TextView title = view.findViewById(com.drarezo.contacts.R.id.title);
        TextView content = view.findViewById(com.drarezo.contacts.R.id.content);
        EditText et_comment = view.findViewById(R.id.et_comment);
        GlideApp.with(shareIcon).load(shareInfo.getImageUrl()).into(shareIcon);
        title.setText(shareInfo.getTitle());
        content.setText(shareInfo.getSubTitle());
        // The comment text is read when OK is pressed, not when the dialog is built, so whatever
        // the user typed is sent; Cancel only dismisses.
        new AlertDialog.Builder(context()).setView(view).setPositiveButton(android.R.string.ok, (dialog, which) -> shareToMission(shareInfo, selectedItems, et_comment.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    private Observable<Boolean> shareToMissionObservable(ShareInfo shareInfo, SelectedItem selectedItem, String comment) {
        // Writes this target's key into the ShareInfo before the message is built from it.
        shareInfo.setSendJid(selectedItem.uniqueKey());
        // only sessions carry a sid to resolve the cross-domain app key from
        String receiveAppKey = selectedItem instanceof SessionSelectedItem
                ? SidManager.get().getCrossDomainAppkey(((SessionSelectedItem) selectedItem).getSession().getSid())
                : null;
        String currentAppKey = MIMClient.getAppKey();
        // Group route: a GroupSelectedItem, or a session whose sid resolves to GROUPCHAT, sends to
        // its unique key, used as both sid and target.
        if (selectedItem instanceof GroupSelectedItem || (selectedItem instanceof SessionSelectedItem && SidType.GROUPCHAT == SidManager.get().getType(((SessionSelectedItem) selectedItem).getSession().getSid(), receiveAppKey, currentAppKey))) {
            return ChatBean.getInstance().chatMessage(context(), selectedItem.uniqueKey(), selectedItem.uniqueKey(), shareInfo, comment, selectedItem.appkey());
        } else if (selectedItem instanceof UserSelectedItem ||  selectedItem instanceof SessionSelectedItem) {
            // One-to-one route: derives the chat sid between the current uid and the item's avatar
            // key, then makes it unique across the current and the target's app keys.
            String mySid = SidManager.get().getChatSid(MucSdk.uid(), selectedItem.avatarKey().toString());
            String toSid = SidManager.get().createUniqueSid(mySid, MIMClient.getAppKey(), selectedItem.appkey());
            return ChatBean.getInstance().chatMessage(context(), toSid, selectedItem.avatarKey().toString(), shareInfo, comment, selectedItem.appkey());
        }
        // Items of any other type, such as departments, get no message; the caller drops this
        // null.
        return null;
    }

    private void shareToMission(ShareInfo shareInfo, Collection<SelectedItem> selectedItems, String comment) {
        List<Observable<Boolean>> observables = new ArrayList<>(selectedItems.size());
        for (SelectedItem item : selectedItems) {
            Observable<Boolean> observable = shareToMissionObservable(shareInfo, item, comment);
            if (observable != null) {
                observables.add(observable);
            }
        }
        // Waits for one Boolean from every send and folds them into {successes, total}; three
        // targets with two true give {2, 3}. With no routable target the list is empty, and zip
        // completes without emitting, so onSuccess is not reached. The sends run on the io
        // scheduler and results come back on the main thread. Loading shows at subscription and
        // hides on termination, and the lifecycle binding ties the chain to the activity.
        Observable.zip(observables, objects -> {
            int[] result = new int[]{0, objects.length};
            for (Object o : objects) {
                if ((Boolean) o) {
                    result[0] += 1;
                }
            }
            return result;
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> context().showLoading(false))
                .doOnTerminate(() -> context().hideTipsDialog())
                .compose(context().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<int[]>(context()) {
                    @Override
                    public void onSuccess(int[] integers) throws Exception {
                        // Shows success and closes with RESULT_OK whatever the counts are; they
                        // are not checked. "mips" names the targets, as the share's callers read.
                        context().showTips(2, context().getString(R.string.mc_tran_success));
                        // The key list covers all selected items, including any that were skipped
                        // as unroutable.
                        context().setResult(Activity.RESULT_OK, new Intent().putExtra("mips",
                                selectedItems.stream().map(SelectedItem::uniqueKey).toArray(String[]::new)));
                        context().finish();
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        // Failures are only logged here; nothing in this method closes the
                        // activity.
                        MLog.e(throwable);
                    }

                    // Empty body: this observer adds no failure reporting of its own.
                    @Override
                    public void report(Context context, Throwable throwable) {
                    }

                    @Override
                    public void onFinal() {
                        // Skips hiding the tips dialog once onSuccess has finished the activity.
                        if (!context().isFinishing()) {
                            context().hideTipsDialog();
                        }
                    }
                });
    }
}
