package com.drarezo.contacts.model;

import com.branoro.map.en.R;
import com.drarezo.base.BaseActivity;
import com.drarezo.util.ToastUtils;

import io.reactivex.functions.Consumer;

/**
 * Tells the user whether a contact card's number was saved to the device's contacts.
 */
public class SaveContactConsumer implements Consumer<Boolean> {
    private final BaseActivity<?> activity;

    public SaveContactConsumer(BaseActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean saved) {
        ToastUtils.showShort(activity, saved ? R.string.p_contacts_vcard_save_contact_success
                : R.string.p_contacts_vcard_save_contact_fail);
    }
}
