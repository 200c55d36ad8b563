/*
 * Previews a local PDF with the barteksc PDFView. Every open overload leads to open(File, String),
 * which ignores the cypher argument. That method records the path, shows the progress bar and
 * configures the view. Load completion and errors both hide the bar and notify
 * mDocumentLoadListener, and page changes are forwarded one-based. The view must already exist, so
 * open is only usable after onCreateView.
 */
package com.drarezo.session.viewer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.drarezo.util.FileProvider7;
import com.branoro.map.en.R;

import java.io.File;

/**
 * 本地 pdf 文件预览
 */
public final class PdfFragment extends DocumentFragment {
    private PDFView pdfView;

    @Override
    protected View onCreatedDocumentView(ViewGroup parent) {
        // Created in code with a fixed id and set to fill the parent, since the base class inserts
        // it into its own layout.
        pdfView = new PDFView(parent.getContext(), null);
        pdfView.setId(R.id.viewer_pdf_view);
        pdfView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return pdfView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Depends on mFilePath, so it needs a prior open call. The file is wrapped in a FileProvider7
     * URI with the PDF MIME type, and the base class adds the read grant.
     */
    protected Intent getExtIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = FileProvider7.getUriForFile(getContext(), new File(mFilePath));
        intent.setDataAndType(uri, "application/pdf");
        return intent;
    }

    @Override
    public void open(File filePath) {
        this.open(filePath, null);
    }

    @Override
    public void open(String filePath) {
        this.open(new File(filePath), null);
    }

    @Override
    public void open(String filePath, String password) {
        this.open(new File(filePath), password);
    }

    /**
     * The cypher is dropped, and only the path and password reach the loader.
     */
    @Override
    public void open(File filePath, String password, String cypher) {
        this.open(filePath, password);
    }

    @Override
    public void open(String filePath, String password, String cypher) {
        this.open(filePath, password);
    }

    @Override
    public void open(File filePath, String password) {
        // The path is recorded first so that getExtIntent can share the same file while loading is
        // still running.
        mFilePath = filePath.getPath();
        final PDFView.Configurator configurator = pdfView.fromFile(filePath);
        // Shown before loading starts. Both the load and error callbacks hide it again, so one of
        // them must fire to clear it.
        showLoading();
        configurator
                .enableAnnotationRendering(true)
                .password(password)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        hideLoading();
                        if (mDocumentLoadListener != null) {
                            mDocumentLoadListener.onDocumentLoaded(nbPages);
                        }
                    }
                })
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        hideLoading();
                        if (mDocumentLoadListener != null) {
                            mDocumentLoadListener.onError(filePath, null, t);
                        }
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        if (mDocumentLoadListener != null) {
                            // The library numbers pages from zero. Page 0 of 12 is reported as
                            // onPageChange(1, 12).
                            mDocumentLoadListener.onPageChange(page + 1, pageCount);
                        }
                    }
                })
                .load();

    }
}
