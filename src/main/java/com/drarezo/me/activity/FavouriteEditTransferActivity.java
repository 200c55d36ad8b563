/*
 * Lets the user edit the body of a favourited IM message and then forward it. start passes the
 * message as a serializable extra, and onCreate reads it into the message field and prefills the
 * editor. The toolbar's transfer action writes the edited text back into that object before
 * forwarding it. Cancel and back both ask for confirmation first, and an OK result from a launched
 * screen returns to FavoritesActivity.
 */
package com.drarezo.me.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.favorites.FavoritesActivity;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.session.chat.ChatMessageHelper;
import com.branoro.activity.McBaseActivity;
import com.branoro.map.sdk.util.SystemUtil;
import com.branoro.wrap.R;

public class FavouriteEditTransferActivity extends McBaseActivity {

    @BindView(R.id.content)
    EditText content;

    public static void start(Activity activity, IMMessage message) {
        Intent intent = new Intent(activity, FavouriteEditTransferActivity.class);
        // IMMessage must be Serializable, because onCreate reads this extra back with
        // getSerializableExtra.
        intent.putExtra("favEntity", message);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.branoro.map.en.R.layout.activity_favourite_edit_transfer);
        ButterKnife.bind(this);
        // The extra must have been set, as start does; otherwise message is null and the next
        // lines fail.
        message = (IMMessage) getIntent().getSerializableExtra("favEntity");
        content.setText(null);
        content.append(message.getBody());

        getToolbar().findViewById(R.id.action_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtil.hideSoftInput(FavouriteEditTransferActivity.this);
                // This goes through the overridden onBackPressed, so cancel also shows the
                // confirmation dialog.
                onBackPressed();
            }
        });

        getToolbar().findViewById(com.branoro.map.en.R.id.action_transfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtil.hideSoftInput(FavouriteEditTransferActivity.this);
                // The edited text replaces the body of the stored message before it is forwarded.
                message.setBody(content.getText().toString());
                ChatMessageHelper.forwardMessage(FavouriteEditTransferActivity.this, message, true);
            }
        });
    }

    @Override
    public int getCustomActionBarLayout() {
        return com.branoro.map.en.R.layout.layout_edit_transfer;
    }

    @Override
    public boolean hasBackButton() {
        // The default back button is hidden; the custom bar supplies its own cancel action.
        return false;
    }

    IMMessage message;

    @Override
    public void onBackPressed() {
        // Only the positive button leaves the screen, by calling the superclass onBackPressed; the
        // negative button just dismisses the dialog.
        new AlertDialog.Builder(this).setTitle(android.R.string.dialog_alert_title).setMessage(com.branoro.map.en.R.string.mc_cancel_edit_tips)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        FavouriteEditTransferActivity.super.onBackPressed();
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        Intent intent = new Intent(this, FavoritesActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing FavoritesActivity and finishes the
        // screens above it, including this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
