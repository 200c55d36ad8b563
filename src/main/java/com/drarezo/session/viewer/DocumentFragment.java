/*
 * Base fragment for previewing a document. It inflates a shared layout holding a progress bar,
 * asks the subclass for the document view and inserts it, and offers a menu action that hands the
 * file to another app. Subclasses supply the view through onCreatedDocumentView and the outgoing
 * Intent through getExtIntent. They also call showLoading and hideLoading around loading, set
 * mFilePath, and report progress through mDocumentLoadListener. The listener gets the document
 * view once the hierarchy exists, so it must be set before the view is created to receive that
 * call.
 */
package com.drarezo.session.viewer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drarezo.util.ToastUtils;
import com.branoro.map.en.R;

/**
 * 文件预览-文档控制器基类
 * 统一管理了进度条、将子类创建的 documentView 添加到根布局
 * 统一了菜单问题，比如选择其它应用中打开
 */
public abstract class DocumentFragment extends Fragment implements DocumentController {

    /**
     * 由子类创建并插入根布局的文档视图
     */
    private View documentView;
    private ProgressBar progressBar;
    /**
     * Protected so subclasses can report load, error and page events. It may be null, so every use
     * is null-checked.
     */
    protected DocumentLoadListener mDocumentLoadListener;

    /**
     * Set by the subclass when it opens a file, and read by its getExtIntent. It stays null until
     * then.
     */
    protected String mFilePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the open-in-other-app item never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.viewer_fragment_document, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        ViewGroup vContainer = (ViewGroup) view;
        documentView = onCreatedDocumentView(vContainer);
        vContainer.addView(documentView, 0);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (mDocumentLoadListener != null) {
            mDocumentLoadListener.onDocumentViewCreated(documentView);
        }
    }

    public void setDocumentLoadListener(DocumentLoadListener listener) {
        this.mDocumentLoadListener = listener;
    }

    protected abstract View onCreatedDocumentView(ViewGroup parent);

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_document, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A null Intent falls through to the default handling. If no app can handle the Intent, a
        // toast is shown instead of a crash.
        if (item.getItemId() == R.id.action_more) {
            try {
                Intent extIntent = getExtIntent();
                if (extIntent == null) return super.onOptionsItemSelected(item);
                // From Android N, the file is shared as a content URI, so the receiving app needs
                // this read grant.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    extIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//给目标应用一个临时授权
                }
                startActivity(extIntent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showShort(getContext(), getString(R.string.viewer_open_other_app_failed));
            }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * @return Intent Android使用外部APP打开本地文件
     */
    protected abstract Intent getExtIntent();

    /**
     * The progress bar is null before onCreateView, so calls that early do nothing.
     */
    public void showLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("DocumentFragment", "DocumentFragment onActivityCreated" + newConfig.toString());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("DocumentFragment", "DocumentFragment onActivityCreated");
        if (savedInstanceState != null) {
            Log.d("DocumentFragment", savedInstanceState.toString());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("DocumentFragment", "DocumentFragment onSaveInstanceState:" + outState.toString());
    }
}
