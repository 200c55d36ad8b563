/*
 * Shows a user's card as a QR code drawn on the device. The uid and app key come from the intent
 * or fall back to the current user's. The uid is shown at once while the stored organisation
 * user's name is looked up on the io scheduler. When the name arrives, the screen shows it, builds
 * the vCard text with cardContent, draws it with encode, and only then wires the share button.
 */
package com.drarezo.me.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.branoro.activity.McBaseActivity;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.map.en.R;
import com.branoro.model.OrganizationUser;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.setting.GroupQrCodeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A user's card as a QR code (extras uid, appkey; appkey defaults to the current user's). The code
 * is a vCard whose X-IDENTIFY is "package#chat#uid#appkey", which the scanner opens as this
 * user's card. Share sends the name and code as a picture, as a group's code is shared.
 */
public class MyQrCodeActivity extends McBaseActivity {

    /**
     * Side in pixels of both the QR matrix and the bitmap, so each bitmap holds 600 × 600 =
     * 360,000 pixels.
     */
    private static final int QR_SIZE = 600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qrcode);
        String uid = getIntent().getStringExtra("uid");
        String appKey = getIntent().getStringExtra("appkey");
        if (TextUtils.isEmpty(uid)) {
            uid = MucSdk.uid();
        }
        if (TextUtils.isEmpty(appKey)) {
            appKey = MucSdk.appKey();
        }
        final String cardUid = uid;
        final String cardAppKey = appKey;
        TextView nameTv = findViewById(R.id.qrcode_name);
        ImageView image = findViewById(R.id.qrcode_image);
        nameTv.setText(cardUid);
        Observable.fromCallable(() -> {
            OrganizationUser user = OrgDaoFactory.getUserDao(getContext()).searchUserByUid(cardUid, cardAppKey);
            // A missing user or an empty name falls back to the uid.
            return user == null || TextUtils.isEmpty(user.getName()) ? cardUid : user.getName();
        })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(name -> {
                    nameTv.setText(name);
                    // encode may throw WriterException. RxJava's lambda observer passes it to the
                    // error consumer MLog::e, so the share button then stays unwired.
                    image.setImageBitmap(encode(cardContent(name, cardUid, cardAppKey)));
                    findViewById(R.id.share_btn).setOnClickListener(v -> GroupQrCodeActivity.share(this,
                            "card_" + cardUid, findViewById(R.id.view_qr_code)));
                }, MLog::e);
    }

    private String cardContent(String name, String uid, String appKey) {
        // With uid 42 and app key k1, the identity line reads X-IDENTIFY:<package>#chat#42#k1,
        // where <package> is this app's package name.
        return "BEGIN:VCARD\nVERSION:3.0\nFN:" + name + "\nX-IDENTIFY:" + getPackageName() + "#chat#" + uid + "#" + appKey
                + "\nEND:VCARD";
    }

    private static Bitmap encode(String content) throws WriterException {
        // The UTF-8 hint lets names outside ASCII be encoded, and the matrix comes back at the
        // requested 600 × 600.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        int[] pixels = new int[QR_SIZE * QR_SIZE];
        for (int y = 0; y < QR_SIZE; y++) {
            for (int x = 0; x < QR_SIZE; x++) {
                // BitMatrix.get takes column then row while the array is row-major, so pixel (x,
                // y) sits at index y × 600 + x. Set modules become black.
                pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
    }

    @Override
    public int getActionBarTitle() {
        String uid = getIntent().getStringExtra("uid");
        // The title depends only on the uid extra. No uid, or the current user's uid, gives the
        // my-code title; any other uid gives the card title, whatever the app key.
        return TextUtils.isEmpty(uid) || uid.equals(MucSdk.uid()) ? R.string.p_me_my_qrcode : R.string.p_me_card_qrcode;
    }
}
