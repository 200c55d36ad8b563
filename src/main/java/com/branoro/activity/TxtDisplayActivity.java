/*
 * Shows the text of a .txt file in a scrolling view, reading the path or address, cache name and
 * title from the intent. Addresses beginning with http or ftp go through a chain that checks the
 * network, builds a cache path and starts a download whose listener shows the file; other values
 * are read as a local path. Failures end in showReload, and onDestroy pauses any pending download.
 */
package com.branoro.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.drarezo.filedownloader.MideaFileDownloadListener;
import com.drarezo.filedownloader.MideaFileDownloader;
import com.drarezo.log.MLog;
import com.drarezo.util.ToastUtils;
import com.branoro.common.sdk.util.URL;
import com.branoro.utils.ChatUtil;
import com.branoro.utils.NetWorkUtil;
import com.branoro.wrap.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.reactivestreams.Subscription;

public class TxtDisplayActivity extends McBaseActivity {

	private String url;
	private String identifier;
	private String title;

	@BindView(R.id.content)
	TextView content;

	@BindView(com.branoro.map.en.R.id.tv_reload)
	TextView tvReload;
	private BaseDownloadTask mTask;

	public static final String TXT_URL = "txt_url";
	public static final String TXT_IDENTIFIER = "txt_identifier";
	public static final String TXT_TITLE = "txt_title";

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.branoro.map.en.R.layout.activity_txt_display);
		ButterKnife.bind(this);
		url = getIntent().getStringExtra(TXT_URL);
		identifier = getIntent().getStringExtra(TXT_IDENTIFIER);
		title = getIntent().getStringExtra(TXT_TITLE);
		afterViews();
	}

	private void afterViews() {
		setToolbarTitle(title);
		content.setMovementMethod(ScrollingMovementMethod.getInstance());
		if (!TextUtils.isEmpty(url)) {
			String lc = url.toLowerCase();
			if (isDownloadUrl(lc)) {
				downloadTxt(url);
			} else {
				display(new File(url));
			}
		}
	}

	private boolean isDownloadUrl(String url){
		return url.startsWith("http") || url.startsWith("ftp");
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		if (mTask != null) {
			mTask.pause();
		}
	}

	private void downloadTxt(final String url) {
		Flowable.create(new FlowableOnSubscribe<Boolean>() {
			@Override public void subscribe(FlowableEmitter<Boolean> e) throws Exception {
				e.onNext(NetWorkUtil.isNetworkAvailable(getContext()));
				e.onComplete();
			}
		}, BackpressureStrategy.LATEST)
			.subscribeOn(Schedulers.io())
			.subscribeOn(AndroidSchedulers.mainThread())
			.doOnSubscribe(new Consumer<Subscription>() {
				@Override public void accept(Subscription subscription) throws Exception {
					// Loading starts as soon as the chain is subscribed; doOnTerminate below calls
					// hideTipsDialog once the chain completes or fails.
					showLoading(false);
				}
			})
			.observeOn(AndroidSchedulers.mainThread())
			.filter(isNetWork -> {
				// With no network the value is dropped after a toast, so the chain completes
				// without reaching the download step.
				if (!isNetWork) {
					ToastUtils.showShort(this, R.string.tips_network_fail);
				}
				return isNetWork;
			})
			.observeOn(Schedulers.io())
			.map(isNetWork -> {
				// Target path for the downloaded txt file
				File file = new File(URL.CACHE_PATH + "/txt");
				// The cache directory is created on the io scheduler before the path is passed on;
				// for identifier abc the target is CACHE_PATH/txt/abc.txt.
				if (!file.exists()) {
					file.mkdirs();
				}
				File fileTxt = new File(file.getAbsolutePath(), identifier
					+ ".txt");
				return fileTxt.getAbsolutePath();
			})
			.compose(bindToLifecycle())
			.observeOn(AndroidSchedulers.mainThread())
			.doOnTerminate(new Action() {
				@Override public void run() throws Exception {
					hideTipsDialog();
				}
			})
			.subscribe(new Consumer<String>() {
				@Override public void accept(String path) {
					// The task is kept in mTask so onDestroy can pause it; only completed and
					// error are overridden here, with progress callbacks ignored.
					mTask = MideaFileDownloader.getInstance()
							.newTask(url, path, new MideaFileDownloadListener() {
								@Override protected void completed(BaseDownloadTask task) {
									super.completed(task);
									File txtFile = new File(task.getTargetFilePath());
									// A completed task whose target file is absent is treated as a
									// failure and offers reload.
									if (txtFile.exists()) {
										display(txtFile);
									} else {
										showReload();
									}
								}

								@Override
								public void error(BaseDownloadTask task, Throwable e) {
									MLog.e(e);
									ToastUtils.showShort(TxtDisplayActivity.this,
											com.branoro.map.en.R.string.pdf_connect_timeout);
									showReload();
								}
							}).setSyncCallback(true)
							            .setCallbackProgressIgnored();
					mTask.start();
				}
			}, throwable -> {
				// An error anywhere in the chain is logged, shows reload, and closes the screen
				// with RESULT_CANCELED.
				MLog.e(throwable);
				showReload();
				setResult(RESULT_CANCELED);
				finish();
			});
	}

	private void display(final File file) {
		ChatUtil.displayText(file.getPath(), new ChatUtil.TxtCallback() {
			@Override public void onResult(String result) {
				tvReload.setVisibility(View.GONE);
				content.setText(result);
			}

			@Override public void onError() {
				showReload();
			}
		},false);
	}

	private void showReload(){
		// Posted to the UI thread so the download listener and stream callbacks can call it from
		// any thread.
		runOnUiThread(new Runnable() {
			@Override public void run() {
				hideTipsDialog();
				tvReload.setVisibility(View.VISIBLE);
				content.setVisibility(View.INVISIBLE);
			}
		});
	}

}
