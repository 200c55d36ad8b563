/*
 * Reads the user's followed colleagues from the contact groups cached as JSON under
 * "user_contacts" and can write that cache back after a removal. It also inserts a colleague into
 * the phone's address book, either directly as a batch or through the system's insert-or-edit
 * screen. The REST client is built lazily on the base given to init. isFriend and removeContact
 * parse the cache afresh on each call, so they always see its latest saved state.
 */
package com.branoro.bean;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.branoro.model.ContactGroup;
import com.branoro.model.ContactUserMap;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.ContactRestClient;
import com.drarezo.http.core.HttpClientFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;

/**
 * The user's own contacts (the people they follow), read from the copy of the contact groups the
 * contacts screen caches under "user_contacts"; and saving a colleague into the phone's contacts.
 */
public class ContactBean {

    /**
     * The key starts with "user_", so ConfigBean keeps it in the last logged-in user's store
     * rather than in the global one.
     */
    private static final String KEY_USER_CONTACTS = "user_contacts";

    private static String apiBase;
    private static ContactBean instance;

    /**
     * Holds the application context, so the singleton does not keep an activity alive.
     */
    private final Context context;
    private final Gson gson = new Gson();
    private ContactRestClient restClient;

    private ContactBean(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Sets the base of the contact requests (the IM server's API).
     */
    public static void init(String api) {
        apiBase = api;
    }

    /**
     * The first caller's context creates the instance; the context passed on later calls is
     * ignored.
     */
    public static synchronized ContactBean getInstance(Context context) {
        if (instance == null) {
            instance = new ContactBean(context);
        }
        return instance;
    }

    /**
     * The contact REST client on the base set by init, built once.
     */
    public ContactRestClient getRxRestClient() {
        // init must be called before the first call here: the client is created once and keeps the
        // base it was built with, and a later init does not rebuild it.
        if (restClient == null) {
            restClient = new HttpClientFactory.Builder().url(apiBase).build(ContactRestClient.class);
        }
        return restClient;
    }

    private List<ContactGroup> groups() {
        String json = ConfigBean.getInstance().get(KEY_USER_CONTACTS);
        // An absent or empty cache yields an empty list, so callers need no null checks.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<ContactGroup> groups = gson.fromJson(json, new TypeToken<List<ContactGroup>>() {
        }.getType());
        // Gson returns null for the JSON literal null, which is mapped to an empty list as well.
        return groups == null ? new ArrayList<>() : groups;
    }

    /**
     * Whether the user with this uid and app key is among the user's contacts.
     */
    public boolean isFriend(String uid, String appKey) {
        for (ContactGroup group : groups()) {
            // Groups whose member list is null are skipped instead of failing.
            if (group.getContactUserMaps() == null) {
                continue;
            }
            for (ContactUserMap map : group.getContactUserMaps()) {
                // A match needs both the uid and the app key, because the same uid can exist under
                // different app keys; TextUtils.equals treats two nulls as equal.
                if (TextUtils.equals(map.getUid(), uid) && TextUtils.equals(map.getAppKey(), appKey)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Takes the user out of the cached contact groups, after the server has removed them.
     */
    public void removeContact(String uid, String appKey) {
        // Works on a freshly parsed copy and then saves the whole list back, so the cache is
        // rewritten even when nothing matched.
        List<ContactGroup> groups = groups();
        for (ContactGroup group : groups) {
            if (group.getContactUserMaps() == null) {
                continue;
            }
            Iterator<ContactUserMap> iterator = group.getContactUserMaps().iterator();
            while (iterator.hasNext()) {
                ContactUserMap map = iterator.next();
                if (TextUtils.equals(map.getUid(), uid) && TextUtils.equals(map.getAppKey(), appKey)) {
                    // The iterator's remove is used so the list can shrink during the loop; every
                    // matching entry in every group goes, not only the first.
                    iterator.remove();
                }
            }
        }
        ConfigBean.getInstance().config(KEY_USER_CONTACTS, gson.toJson(groups));
    }

    /**
     * Saves the colleague as a new phone contact with this number; emits whether it was saved.
     */
    public static Observable<Boolean> addContacts(Context context, OrganizationUser user, String phoneNumber) {
        // fromCallable defers the work until subscription, so the caller's scheduler decides which
        // thread touches the contacts provider.
        return Observable.fromCallable(() -> {
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();
            // This must stay first: the later inserts use a back reference to index 0 to take this
            // raw contact's new id. Null account type and name make it a local contact.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                    .build());
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, user.getCn())
                    .build());
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumber)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                    .build());
            // An email row is added only when the user has a mail address.
            if (!TextUtils.isEmpty(user.getMail())) {
                ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, user.getMail())
                        .withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                        .build());
            }
            // Any failure of the batch is reported as false rather than as an error in the stream.
            try {
                context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
                return true;
            } catch (Exception e) {
                return false;
            }
        });
    }

    /**
     * Lets the user pick an existing phone contact to add this number (and name) to.
     */
    public static void saveExist(OrganizationUser user, Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, user.getCn());
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK on Android.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
