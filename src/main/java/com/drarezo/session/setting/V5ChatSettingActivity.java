/*
 * Shows settings for a one-to-one chat identified by the sid, uid, name and fApp intent extras,
 * which onCreate reads before anything uses them. The header shows the name and avatar, then
 * asynchronously fetches the other user's organization record to fill the position line and to
 * seed a group-creation flow. A switch reflects and updates the session's top flag through
 * SessionManager off the main thread. The history row opens the roaming screen and the clear row
 * wipes local messages. Every Rx chain is tied to the activity lifecycle with bindToLifecycle, and
 * the create-group button's visibility follows group access through UserAppAccess callbacks.
 */
package com.drarezo.session.setting;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.contacts.choose.SelectedViewModel;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.IMTime;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.session.roaming.RoamingIndexActivity;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.UserAppAccess;
import com.branoro.core.impl.Organization;
import com.branoro.fragment.McDialogFragment;
import com.branoro.glide.GlideUtil;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.rest.result.OrgObserver;
import com.branoro.utils.AvChatUtil;
import com.branoro.wrap.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class V5ChatSettingActivity extends McBaseActivity implements UserAppAccess.Observer {
  /**
   * Extra keys shared with IntentBuilder, so the names written by the builder match the ones
   * onCreate reads.
   */
  public static final String SID_EXTRA = "sid";
  public static final String UID_EXTRA = "uid";
  public static final String NAME_EXTRA = "name";
  public static final String FAPP_EXTRA = "fApp";
  private String uid;
  private String name;
  private String sid;
  private String appkey;
  /**
   * Filled when the organization lookup succeeds and null until then, so the create-group click
   * may have to build a minimal user itself.
   */
  private OrganizationUser theOther;
  @BindView(R.id.avatar)
  ImageView avatar;
  @BindView(com.branoro.map.en.R.id.link_app_img)
  ImageView linkAppImg;
  @BindView(R.id.name)
  TextView nameTv;
  @BindView(R.id.description)
  TextView description;
  @BindView(R.id.arrow)
  ImageView arrow;
  @BindView(com.branoro.map.en.R.id.sticky_switch)
  Switch stickySwitch;
  @BindView(com.branoro.map.en.R.id.history_tv)
  TextView historyTv;
  @BindView(com.branoro.map.en.R.id.clear_local_tv)
  TextView clearLocalTv;
  @BindView(com.branoro.map.en.R.id.create_group_btn)
  View createGroupBtn;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.branoro.map.en.R.layout.p_session_activity_chat_setting);
    // Binding must follow setContentView, since ButterKnife looks up the annotated views in the
    // inflated layout; every field below is null before this call.
    ButterKnife.bind(this);
    historyTv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), com.branoro.map.en.R.drawable.p_contacts_right_arrow_icon), null);
    clearLocalTv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), com.branoro.map.en.R.drawable.p_contacts_right_arrow_icon), null);
    sid = getIntent().getStringExtra(SID_EXTRA);
    uid = getIntent().getStringExtra(UID_EXTRA);
    name = getIntent().getStringExtra(NAME_EXTRA);
    appkey = getIntent().getStringExtra(FAPP_EXTRA);
    nameTv.setText(chatSettingName(appkey, name));
    // Registers this activity so UserAppAccess can call refreshAccess, which shows or hides
    // createGroupBtn; the lifecycle is passed along with the observer.
    UserAppAccess.addObserver(getLifecycle(),this);
    ((View) avatar.getParent()).setOnClickListener((view -> {
      Intent intent = new Intent(getContext(), V5VCardActivity.class);
      intent.putExtra("uid", uid);
      intent.putExtra("appkey", appkey);
      startActivity(intent);
    }));
    AvChatUtil.otherAppUserIcon(linkAppImg,appkey);
    GlideUtil.createContactHead(avatar, uid, appkey);
    refreshStickySwitch();
    // The user record is fetched on the io scheduler and delivered on the main thread, so
    // onSuccess can touch views. bindToLifecycle drops the result if the activity ends first. A
    // failure leaves description unchanged and theOther null.
    Organization.getInstance(getContext()).getUser(OrgRequestHeaderBuilder.min(), uid, appkey)
      .subscribeOn(Schedulers.io())
      .compose(bindToLifecycle())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new OrgObserver<OrganizationUser>(getContext()) {
        @Override
        public void onSuccess(OrganizationUser t) throws Exception {
          theOther = t;
          description.setText(t.getPositionname());
        }

        @Override
        public void onFailed(Throwable ex) {
        }
      });
    // If the lookup has not succeeded yet, a user carrying only uid, appkey and name is built
    // here, so the chooser still starts with this contact selected.
    createGroupBtn.setOnClickListener((v)->{
      if (theOther==null){
        theOther = new OrganizationUser();
        theOther.setUid(uid);
        theOther.setAppkey(appkey);
        theOther.setCn(name);
      }
      UserSelectedItem item = new UserSelectedItem(theOther);
      ArrayList selectedItems = new ArrayList<>(2);
      selectedItems.add(item);
      // The selection reaches the chooser through a view model attached to this activity, not
      // through the intent, so it must be set before start.
      SelectedViewModel.Companion.attachViewModelProvider(getActivity()).setSelectedItems(selectedItems,false);
      ChooseActivity.intent(getActivity())
        .actionType(ChooseActivity.ACTION_CREATE_GROUP)
        .forceMulti(true)
        .supportCustomerTitle(true)
        .start();
    });

  }

  /**
   * Loads the current top flag for sid off the main thread, then installs the listener that writes
   * changes back. A missing session reads as not top, so the switch starts unchecked.
   */
  private void refreshStickySwitch(){
    Observable.just(sid)
      .map(sid -> {
        IMSession session = SessionManager.get().query(sid);
        return session!=null&&session.isTop();
      })
      .subscribeOn(Schedulers.io())
      .compose(bindToLifecycle())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe((isTop)->{
        stickySwitch.setChecked(isTop);
      });
    //设置聊天置顶
    stickySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
      // Each toggle runs its own chain on the io scheduler, so SessionManager work does not run on
      // the UI thread.
      Observable.just(isChecked)
        .subscribeOn(Schedulers.io())
        .flatMap(val -> {
          IMSession session = SessionManager.get().query(sid);
          // With no session yet for sid, a new one is created from this chat's sid, uid and name
          // with the chosen top flag, zero unread and the current IM time as last activity.
          if (null == session) {
            SessionManager.get().createWithLatestMessage(IMSession.builder()
              .sid(sid)
              .last(IMTime.currentTimeMillis())
              .serviceNo("")
              .groupId("")
              .isShown(true)
              .isTop(val)
              .uid(uid)
              .name(name)
              .extra("clear")
              .unread(0));
          } else {
            SessionManager.get().toggleTopSession(session.getSid(), val);
          }
          // Only an existing session is passed on to notifyChanged; for a newly created one the
          // stream is empty, so doOnNext is not reached.
          return session == null ? Observable.<IMSession>empty() : Observable.just(session);
        })
        .compose(bindToLifecycle())
        .doOnNext(IMSession::notifyChanged)
        .subscribe(s -> {
        }, Throwable::printStackTrace);
    });
  }

  @OnClick(com.branoro.map.en.R.id.history_tv)
  public void clickHistory(View view) {
    // Copying the current intent carries every extra this screen received, including sid and uid,
    // on to RoamingIndexActivity; only the component and extra_type are changed.
    Intent intent = new Intent(getIntent());
    intent.setComponent(new ComponentName(getContext(), RoamingIndexActivity.class));
    intent.putExtra("extra_type", 254);
    startActivity(intent);
  }

  @OnClick(com.branoro.map.en.R.id.clear_local_tv)
  public void clickClear(View view) {
    // Messages for sid are cleared only after the positive button is pressed. The clear runs on
    // the io scheduler and is bound to the lifecycle, while cancel just dismisses the dialog.
    McDialogFragment deleteDialog = McDialogFragment.newInstance(new AlertDialog.Builder(this)
      .setMessage(com.branoro.map.en.R.string.p_session_group_setting_clear_history)
      .setPositiveButton(com.branoro.map.en.R.string.p_session_group_setting_delete_comfirm, (dialog, which) -> Observable.just(sid)
        .subscribeOn(Schedulers.io())
        .compose(bindToLifecycle())
        .doOnNext(s -> MessageManager.get().clear(s))
        .subscribe((sid) -> {
          ToastUtils.showShort(getContext(), com.branoro.map.en.R.string.chat_setting_finish_delete);
        }))
      .setNegativeButton(R.string.cancel, null)
      .create());
    deleteDialog.show(getSupportFragmentManager());
  }

  @Override
  public void refreshAccess() {
    // Called through UserAppAccess. GONE rather than INVISIBLE removes the button from the layout
    // entirely when group access is missing.
    createGroupBtn.setVisibility(UserAppAccess.hasGroupAccess()?View.VISIBLE:View.GONE);
  }

  /**
   * Fluent builder for this screen's intent. Each setter stores one extra and returns the builder;
   * start then launches the screen from the stored context, or get returns the intent for the
   * caller.
   */
  public static class IntentBuilder {
    private Context context;
    private Intent intent;

    /**
     * Private, so instances come only from the static intent method.
     */
    private IntentBuilder(Context context) {
      this.context = context;
      intent = new Intent(context, V5ChatSettingActivity.class);
    }

    public IntentBuilder sid(String sid) {
      intent.putExtra(SID_EXTRA, sid);
      return this;
    }

    public IntentBuilder uid(String uid) {
      intent.putExtra(UID_EXTRA, uid);
      return this;
    }

    public IntentBuilder name(String name) {
      intent.putExtra(NAME_EXTRA, name);
      return this;
    }

    public IntentBuilder appkey(String fApp) {
      intent.putExtra(FAPP_EXTRA, fApp);
      return this;
    }

    public void  start() {
      context.startActivity(intent);
    }

    public Intent get() {
      return intent;
    }
  }

  public static IntentBuilder intent(Context context) {
    return new IntentBuilder(context);
  }

  /**
   * Returns name unchanged; fApp has no effect on the result.
   */
  private String chatSettingName(String fApp, String name) {
    return name;
  }

  /**
   * Supplies the string resource that the base activity uses as this screen's title.
   */
  @Override
  public int getActionBarTitle() {
    return com.branoro.map.en.R.string.p_session_chat_setting;
  }
}
