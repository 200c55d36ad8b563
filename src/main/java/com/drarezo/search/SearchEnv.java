/*
 * Lets search screens expose their keyword, selection mode, tab switching and per-tab result
 * fragments, and offers a helper that collects a searched user's phone numbers. The helper shows
 * the numbers in an action sheet where a tap dials the chosen one, or shows a tip when there are
 * none.
 */
package com.drarezo.search;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.drarezo.base.BaseFragment;
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.search.fragment.SearchResultFragment;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.map.en.R;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public interface SearchEnv extends ChooseEnv {
    
    String getKeyword();
    
    boolean selectable();
    
    void setCurrentTab(int tabId);
    
    ArrayMap<Integer, SearchResultFragment> getFragmentArrayMap();

    /**
     * A null user returns at once, without any tip.
     */
    static void call(BaseFragment fragment, OrganizationUser searchUser, boolean shortPhones) {
        if (searchUser == null) {
            return;
        }

        List<String> list = new ArrayList<>();
        // The mobile number and the short numbers are listed only when shortPhones is true, while
        // the telephone number is always considered.
        if (!TextUtils.isEmpty(searchUser.getMobile()) && shortPhones) {
            list.add(fragment.getString(R.string.p_search_mobile_format, searchUser.getMobile()));
        }
        if (!TextUtils.isEmpty(searchUser.getContactExtras()) && shortPhones) {
            try {
                // optString gives an empty string for a missing key, so absent keys are skipped,
                // and malformed JSON is only logged while the other numbers are still offered.
                JSONObject object = new JSONObject(searchUser.getContactExtras());
                String shortPhone = object.optString("short_phone");
                String shortTel = object.optString("short_tel");
                if (!TextUtils.isEmpty(shortPhone)) {
                    list.add(fragment.getString(R.string.p_search_phone_no_format, shortPhone));
                }
                if (!TextUtils.isEmpty(shortTel)) {
                    list.add(fragment.getString(R.string.p_search_phone_no_format, shortTel));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(searchUser.getTelephonenumber())) {
            list.add(fragment.getString(R.string.p_search_tel_format, searchUser.getTelephonenumber()));
        }

        if (list.isEmpty()) {
            fragment.showTips(4, fragment.getString(R.string.p_search_no_contact_number));
        } else {
            McActionSheet.ListAdapter<String> listAdapter = new McActionSheet.ListAdapter<>(list.toArray(new String[0]));
            // The dialled number is the second space-separated token of the label, so each format
            // string must yield a label such as "X 12345", where "12345" is dialled.
            listAdapter.setOnItemClickListener((McActionSheet.OnItemClickListener<String>) (sheet, holder, id) -> AppUtil.doCallAction(id.split(" ")[1], fragment.getContext()));
            new McActionSheet.Builder().setAdapter(listAdapter).build().show(fragment.getFragmentManager());
        }
    }
}
