/*
 * Edits the user's personal signature and shows a live count of the characters left out of 30,
 * then sends it when the send menu item is chosen. The text goes to the server through the contact
 * client. When the server reports success it is also written to the local user table and a
 * RefreshExtInfoEvent is posted. The new text then goes back to the caller under EXTRA_SIGNATURE
 * and the screen finishes.
 */
package com.branoro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.muc.api.MucSdk;
import com.branoro.bean.ContactBean;
import com.branoro.map.sdk.util.SystemUtil;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.events.RefreshExtInfoEvent;
import com.branoro.map.en.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 签名
 */
public class SignatureActivity extends McBaseActivity{
	/**
	 * Result key under which the saved signature text is returned.
	 */
	public static final String EXTRA_SIGNATURE = "signature";
	@BindView(R.id.input)
	EditText input;
	@BindView(R.id.word_number)
	TextView word_number;
	/**
	 * Prefilled text from the oldSignature extra; when it is null the field starts empty.
	 */
	String oldSignature;
	String signature;
	ContactBean contactBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signature);
		ButterKnife.bind(this);
		oldSignature = getIntent().getStringExtra("oldSignature");
		signature = getString(R.string.signature);
		afterViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.send, menu);
		return super.onCreateOptionsMenu(menu);
	}

	void afterViews(){
		setToolbarTitle(signature);
		contactBean = ContactBean.getInstance(getContext());
		input.setText(oldSignature);
		input.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Remaining count is 30 minus the current length, so 12 characters show 18/30.
				word_number.setText(String.valueOf(30 - s.length()));
				word_number.append("/30");
			}
		});
		// The starting text was set before the watcher was added, so the counter is filled here
		// once by hand.
		int length = input.getText().length();
		word_number.setText(String.valueOf(30 - length));
		word_number.append("/30");
		// Puts the cursor after the prefilled text.
		input.setSelection(length);
	}

	/**
	 * Sends the current text of the field together with the app key and uid. Loading is shown on
	 * subscribe and hidden when the stream ends either way.
	 */
	void updateSignature(String signature){
		SystemUtil.hideSoftInput(this);
		contactBean.getRxRestClient()
				.updatePersonalSign(MucSdk.appKey(), MucSdk.uid(), input.getText().toString())
				.subscribeOn(Schedulers.io())
				.subscribeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(disposable -> showLoading())
				.doOnNext(result -> {
					// The local write happens only when the server reports success, and before the
					// result moves to the main thread.
					if(result!=null&&result.isSuccess()){
						// Only the local copy has its single quotes replaced; the server receives
						// the text as typed.
						String localSignature = input.getText().toString().replaceAll("'","‘");  //单引号需要转
						OrgDaoFactory.getUserDao(getContext()).updateUserSignature(MucSdk.empId(), MucSdk.appKey(), localSignature);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.doOnTerminate(this::hideTipsDialog)
				.compose(bindToLifecycle())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new McObserver<Result<String>>(getApplicationContext()) {
					@Override
					public void onSuccess(Result<String> stringResult) {
						// Posted for RefreshExtInfoEvent subscribers, then the text is handed back
						// as the activity result.
						EventBus.getDefault().post(new RefreshExtInfoEvent());
						Intent intent = new Intent();
						intent.putExtra(EXTRA_SIGNATURE, input.getText().toString());
						setResult(RESULT_OK, intent);
						finish();
					}

					@Override
					public boolean showToast(Throwable e) {
						return true;
					}

					@Override
					public void report(Context context, Throwable e) {

					}

					@Override
					public void onFailed(Throwable e) {
					}
				});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_send) {
			Editable edit = this.input.getEditableText();
			String signature = edit.toString();
			// Empty text is never sent, so choosing send with an empty field does nothing.
			if(!TextUtils.isEmpty(signature)) {
				updateSignature(signature);
			}
		}
		return super.onOptionsItemSelected(item);
	}
}
