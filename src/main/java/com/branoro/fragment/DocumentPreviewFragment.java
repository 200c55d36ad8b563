/*
 * Displays a local PDF whose path is fixed when the fragment is made. The views are bound in
 * onCreateView, and the load starts in onViewCreated, which relies on that binding.
 */
package com.branoro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branoro.map.en.R;
import com.drarezo.log.MLog;
import com.drarezo.util.ToastUtils;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

/**
 * Shows a downloaded PDF in the app (DocumentDownloadFragment opens it for PDFs). The progress
 * bar shows until the document is open or has failed to open.
 */
public class DocumentPreviewFragment extends McBaseFragment {
    private static final String ARG_PATH = "path";

    @BindView(R.id.viewer_pdf_view)
    PDFView pdfView;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    /**
     * The path goes into the arguments bundle, which the system keeps when it re-creates the
     * fragment, unlike a plain field.
     */
    public static DocumentPreviewFragment newInstance(String path) {
        DocumentPreviewFragment fragment = new DocumentPreviewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_document_preview, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String path = getArguments() == null ? null : getArguments().getString(ARG_PATH);
        // Without a path nothing is loaded, so the spinner is simply hidden and the viewer stays
        // empty.
        if (path == null) {
            progressBar.setVisibility(View.GONE);
            return;
        }
        pdfView.fromFile(new File(path))
                .onLoad(pages -> progressBar.setVisibility(View.GONE))
                .onError(t -> {
                    MLog.e(t);
                    progressBar.setVisibility(View.GONE);
                    // The error callback can arrive after the fragment has left its host, when
                    // getContext is null and no toast can be shown.
                    if (getContext() != null) {
                        ToastUtils.showShort(getContext(), R.string.viewer_pdf_open_failed);
                    }
                })
                .load();
    }
}
