/*
 * Entry screen for searching a session's message records. It shows buttons for member, date, file
 * and media searches, chosen by the bit mask in EXTRA_TYPE, and runs keyword searches through a
 * RecordLoaderFragment that starts hidden. Each category button starts its activity with a copy of
 * the incoming intent. Submitting a non-empty query builds a query bundle and passes it to the
 * fragment, which replaces the category layout with results. Clearing the text brings the
 * categories back. A sync dialog is shown with the incoming extras each time the activity is
 * created.
 */
package com.drarezo.session.roaming;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.base.StatusBarUtil;
import com.drarezo.search.fragment.RecordLoaderFragment;
import com.drarezo.util.KeyboardUtils;
import com.drarezo.util.SqlUtils;
import com.drarezo.widget.McSearchView;
import com.branoro.activity.McBaseActivity;
import com.branoro.map.en.R;

public class RoamingIndexActivity extends McBaseActivity {
    public static final String EXTRA_TYPE = "extra_type";

    /**
     * Default mask: 255 has bits 1, 2, 4 and 8 set, so all four category buttons are shown.
     */
    public static final int TYPE_MASK = 255;

    /**
     * Each flag is a separate bit, so flags combine. For example, TYPE_MEMBER | TYPE_FILE = 5
     * shows only the member and file buttons.
     */
    public static final int TYPE_MEMBER = 1;
    public static final int TYPE_DATE = 2;
    public static final int TYPE_FILE = 4;
    public static final int TYPE_MEDIA = 8;

    @BindView(R.id.search_view)
    McSearchView searchView;

    @BindView(R.id.search_group_member_btn)
    TextView searchGroupMemberBtn;
    @BindView(R.id.search_date_btn)
    TextView searchDateBtn;
    @BindView(R.id.search_file_btn)
    TextView searchFileBtn;
    @BindView(R.id.search_media_btn)
    TextView searchMediaBtn;
    @BindView(R.id.category_layout)
    View categoryLayout;

    private RecordLoaderFragment fragment;

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public boolean hasActionbar() {
        return false;
    }

    @Override
    public void setStatusBarColor(int color) {
        StatusBarUtil.setColorForSwipeBack(this, color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_session_activity_roaming_index);
        ButterKnife.bind(this);

        int type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_MASK);

        searchGroupMemberBtn.setVisibility((type & TYPE_MEMBER) == TYPE_MEMBER ? View.VISIBLE : View.GONE);
        searchGroupMemberBtn.setOnClickListener(v ->
                startActivity(new Intent(getIntent()).setClass(getContext(), RoamingGroupMemberActivity.class))
        );
        searchDateBtn.setVisibility((type & TYPE_DATE) == TYPE_DATE ? View.VISIBLE : View.GONE);
        searchDateBtn.setOnClickListener(v ->
                startActivity(new Intent(getIntent()).setClass(getContext(), RoamingDateActivity.class))
        );
        searchFileBtn.setVisibility((type & TYPE_FILE) == TYPE_FILE ? View.VISIBLE : View.GONE);
        searchFileBtn.setOnClickListener(v ->
                startActivity(new Intent(getIntent()).setClass(getContext(), RoamingFileActivity.class))
        );
        searchMediaBtn.setVisibility((type & TYPE_MEDIA) == TYPE_MEDIA ? View.VISIBLE : View.GONE);
        searchMediaBtn.setOnClickListener(v ->
                startActivity(new Intent(getIntent()).setClass(getContext(), RoamingMediaActivity.class))
        );
        // A fragment restored after recreation is reused. A new one is added hidden, so no results
        // area shows before the first search.
        fragment = (RecordLoaderFragment) getSupportFragmentManager().findFragmentById(R.id.frame_container);
        if (fragment == null) {
            fragment = RecordLoaderFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_container, fragment).hide(fragment).commit();
        }

        searchView.setOnCancelListener(v -> finish());
        searchView.getEditText().setOnEditorActionListener((searchText, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty query is ignored, and returning false leaves the action to the default
                // handling.
                if (searchText.getText().length() > 0) {
                    // The views are switched only while the results are hidden, which avoids an
                    // extra transaction on repeated searches.
                    if (fragment.isHidden())
                        showCategoryLayout(false);
                    // The escaped keyword is wrapped in % so LIKE matches it anywhere. The escape
                    // character must match the ESCAPE '/' used in the selection.
                    String selectionArgs = "%" + SqlUtils.sqliteEscape(searchText.getText().toString()) + "%";
                    // Starts from the incoming extras so "sid" and the other extras reach the
                    // fragment together with the query keys.
                    Bundle queryArgs = new Bundle(getIntent().getExtras());
                    queryArgs.putString("path", "/table/message,json_each(content)");
                    // The CASE turns each message subtype into a JSON array of objects with a text
                    // key. Subtype 1 uses the body, 7 the file name, 2 the title, and 11 uses the
                    // body as it is. json_each in the path then yields one row per piece, and each
                    // piece's text is matched.
                    queryArgs.putStringArray("projection",
                            new String[]{
                                    "CASE WHEN message.subType = 1 THEN " +
                                            "json_array(json_object('text',message.body)) WHEN message.subType = 7 THEN "+
                                            "json_array(json_object('text',json_extract(message.body,'$.fName'))) WHEN message.subType = 11 THEN "+
                                            "message.body WHEN message.subType = 2 THEN "+
                                            "json_array(json_object('text',json_extract(message.body,'$.title'))) END AS content " +
                                            ",message.* "
                            });
                    // Keeps messages of types 1, 7, 11 and 2 in the given session that are
                    // visible, not deleted and in a delivery state other than 3. The keyword must
                    // match either a text piece or the message's fName.
                    queryArgs.putString("selection", "(" +
                            "message.type = 1 OR message.type = 7 OR message.type = 11 OR message.type = 2 )AND " +
                            "message.sid = ? AND " +
                            "message.visible = 1 AND " +
                            "message.msgDeliveryState <> 3 AND " +
                            "message.msgIsDeleted = 0 AND " +
                            "(json_extract(json_each.value,'$.text') LIKE ? ESCAPE '/' OR " +
                            "message.fName LIKE ? ESCAPE '/' )");
                    // The arguments follow the order of the ? placeholders: the session id, then
                    // the same pattern for both LIKE clauses.
                    queryArgs.putStringArray("selectionArgs",new String[]{
                            getIntent().getStringExtra("sid"),
                           selectionArgs, selectionArgs});
                    queryArgs.putString("sortOrder", "message.timestamp desc");
                    // The keyword is passed unescaped and without the % wrapping.
                    fragment.setKeyword(searchText.getText().toString());
                    fragment.search(queryArgs);
                    KeyboardUtils.hideSoftInput(getActivity());
                    // Returning true consumes the search action.
                    return true;
                }
            }
            return false;
        });
        searchView.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The categories come back only when the text becomes empty while the results are
                // showing.
                if (s.length() == 0 && fragment.isVisible())
                    showCategoryLayout(true);
            }
        });
        // Runs on every onCreate, including recreation, with the same extras that the searches
        // use.
        RoamingSyncDialogFragment.showDialog(getSupportFragmentManager(), getIntent().getExtras());
    }

    /**
     * Passing true hides the results and shows the categories. Passing false does the reverse.
     */
    private void showCategoryLayout(boolean show) {
        if (show) {
            getSupportFragmentManager().beginTransaction().hide(fragment).commit();
            categoryLayout.setVisibility(View.VISIBLE);
        } else {
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
            categoryLayout.setVisibility(View.GONE);
        }
    }
}
