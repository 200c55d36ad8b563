/*
 * Shows PDF documents taken from one of three intent sources, checked in order: a JSON list of
 * title/url entries, a plain list of URLs, or a local file path; with none of these it shows a
 * toast and finishes. Remote entries are mapped to a cache file on an io thread, downloaded, and
 * then rendered by display() into a new PDFView placed in the container. The 1-based page field is
 * shared by next/pre, refreshTitle and clickReload as the position in whichever list is active.
 * With several entries the arrows switch files; with one entry or a local file they move through
 * pages of the open document. Download or render failures hide the document and show the reload
 * panel.
 */
package com.branoro.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.drarezo.filedownloader.MideaFileDownloadListener;
import com.drarezo.filedownloader.MideaFileDownloader;
import com.drarezo.log.MLog;
import com.drarezo.util.ToastUtils;
import com.branoro.bean.DifferentBean;
import com.branoro.common.sdk.util.URL;
import com.branoro.commonui.util.MD5Util;
import com.branoro.map.en.R;
import com.branoro.utils.TouchDelegateUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.reactivestreams.Subscription;

@Deprecated
public class PdfDisplayActivity extends McBaseActivity implements View.OnClickListener {
    public final static String  PDF_FROM  = "pdf_from";
    /**
     * Intent extra keys read in onCreate; afterViews gives PDFS_JSON priority over PDFS, and PDFS
     * priority over PDF_PATH.
     */
    public static final String  PDFS      = "pdfs";
    public static final String  PDF_TITLE = "title";
    public static final String  PDFS_JSON = "pdfs_json";
    public static final String  PDF_PATH  = "path";
    public static final int     QRC       = 1024;
    /**
     * Replaced by display() for each rendered file and null until the first one, which is why page
     * navigation checks it before use.
     */
    private             PDFView pdfView;
    @BindView(com.branoro.wrap.R.id.container)
    FrameLayout     container;
    @BindView(R.id.tv_amount)
    TextView        tv_amount;
    @BindView(R.id.tv_pageno)
    TextView        tv_pageno;
    @BindView(R.id.relayout)
    RelativeLayout  relayout;
    @BindView(R.id.bt_next)
    ImageButton     bt_next;
    @BindView(R.id.bt_pre)
    ImageButton     bt_pre;
    @BindView(R.id.tv_reload)
    View            tv_reload;
    String                       path;
    String                       title;
    String                       pdfsJson;
    /**
     * Filled from pdfsJson; when non-null it decides navigation and titles ahead of pdfs.
     */
    ArrayList<PdfEntity>         pdfEntitys;
    ArrayList<String>            pdfs;
    /**
     * The most recent download task, paused in onDestroy so it does not keep running after the
     * screen is gone.
     */
    private BaseDownloadTask  mTask;
    /**
     * 1-based index into the active list, so list access is always get(page - 1); for example page
     * 2 of 3 reads index 1.
     */
    private int page = 1;

    /**
     * Gson fills these fields by name from each JSON object in the pdfs_json array.
     */
    private class PdfEntity implements Serializable {
        String title;
        String url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation request is made before super.onCreate and the content view are set up.
        if (DifferentBean.getInstance().adjustScreenOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_display);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Fields stay null when there is no intent, which sends afterViews to the not-found
        // branch.
        if (intent != null) {
            pdfsJson = intent.getStringExtra(PDFS_JSON);
            pdfs = intent.getStringArrayListExtra(PDFS);
            path = intent.getStringExtra(PDF_PATH);
            title = intent.getStringExtra(PDF_TITLE);
        }
        afterViews();
    }

    void afterViews() {
        final String titleAll = getString(R.string.other_file);
        setToolbarTitle(TextUtils.isEmpty(title) ? titleAll : title);
        // The JSON list wins even if PDFS or PDF_PATH are also present.
        if (!TextUtils.isEmpty(pdfsJson)) {
            Type type = new TypeToken<ArrayList<PdfEntity>>() {}.getType();
            pdfEntitys = new Gson().fromJson(pdfsJson, type);
            if (pdfEntitys != null) {
                tv_amount.setText(String.valueOf(pdfEntitys.size()));
                PdfEntity entity = pdfEntitys.get(page - 1);
                // An entry without a url is not downloaded, but its title is still applied below.
                if (entity != null && !TextUtils.isEmpty(entity.url)) {
                    downloadUrl(entity.url);
                }
                refreshTitle();
            }
        } else if (pdfs != null) {
            tv_amount.setText(String.valueOf(pdfs.size()));
            downloadUrl(pdfs.get(page - 1));
        } else if (!TextUtils.isEmpty(path)) {//加载本地文件路径
            File file = new File(path);
            display(file);
        } else {
            ToastUtils.showShort(this, R.string.file_err_not_found);
            finish();
        }
        // page is still 1 here, so the counter starts at the first entry or page.
        tv_pageno.setText(String.valueOf(page));
        tv_reload.setOnClickListener(this);
        bt_next.setOnClickListener(this);
        bt_pre.setOnClickListener(this);
        // Enlarges the tap area of each arrow by 30 on every side so the small buttons are easier
        // to hit.
        TouchDelegateUtil.expandViewTouchDelegate(findViewById(R.id.bt_pre), 30, 30, 30, 30);
        TouchDelegateUtil.expandViewTouchDelegate(findViewById(R.id.bt_next), 30, 30, 30, 30);
    }

    /**
     * Uses the current entry's title only when it is non-empty, so an untitled entry keeps the
     * previous toolbar title; without a JSON list it falls back to the title extra or the
     * other_file string.
     */
    private void refreshTitle() {
        final String titleAll = getString(R.string.other_file);
        if (pdfEntitys != null) {
            PdfEntity entity = pdfEntitys.get(page - 1);
            if (entity != null && !TextUtils.isEmpty(entity.title)) {
                setToolbarTitle(entity.title);
            }
        } else {
            setToolbarTitle(TextUtils.isEmpty(title) ? titleAll : title);
        }
    }

    /**
     * Hides the reload panel and downloads the current pdfs URL again when that list is in use.
     */
    private void clickReload() {
        relayout.setVisibility(View.GONE);
        if (pdfs != null) {
            downloadUrl(pdfs.get(page - 1));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_next:
                clickNext();
                break;
            case R.id.bt_pre:
                clickPre();
                break;
            case R.id.tv_reload:
                clickReload();
                break;
        }
    }

    /**
     * Three modes: JSON entries, URL list, or a single local file. In local mode it wraps around,
     * e.g. on the last of 5 pages (index 4) turnPage becomes 5, exceeds 4, resets to 0, and the
     * label shows 1.
     */
    private void clickNext() {
        if (pdfEntitys != null) {
            next(pdfEntitys.size(), new UrlCallback() {
                @Override
                public String getUrl() {
                    // Runs after next() has already incremented page, so the title and URL belong
                    // to the newly selected entry.
                    refreshTitle();
                    return pdfEntitys.get(page - 1).url;
                }
            });
        } else if (pdfs != null) {
            next(pdfs.size(), new UrlCallback() {
                @Override
                public String getUrl() {
                    return pdfs.get(page - 1);
                }
            });
        } else {
            if (pdfView == null) {
                return;
            }
            int turnPage = pdfView.getCurrentPage() + 1;
            if (turnPage > pdfView.getPageCount() - 1) {
                turnPage = 0;
            }
            pdfView.jumpTo(turnPage);
            tv_pageno.setText(String.valueOf(turnPage + 1));
        }
    }

    /**
     * Mirror of clickNext; in local mode stepping back from index 0 gives -1, which wraps to the
     * last page, pageCount - 1.
     */
    private void clickPre() {
        if (pdfEntitys != null) {
            pre(pdfEntitys.size(), new UrlCallback() {
                @Override
                public String getUrl() {
                    refreshTitle();
                    return pdfEntitys.get(page - 1).url;
                }
            });
        } else if (pdfs != null) {
            pre(pdfs.size(), new UrlCallback() {
                @Override
                public String getUrl() {
                    return pdfs.get(page - 1);
                }
            });
        } else {
            if (pdfView == null) {
                return;
            }
            int turnPage = pdfView.getCurrentPage() - 1;
            if (turnPage < 0) {
                turnPage = pdfView.getPageCount() - 1;
            }
            pdfView.jumpTo(turnPage);
            tv_pageno.setText(String.valueOf(turnPage + 1));
        }
    }

    /**
     * A one-item list moves to the next page inside the open document instead of changing files.
     * Otherwise it stops with a toast at the last entry, or pre-increments page before asking the
     * callback, e.g. page 2 of 3 becomes 3 and the callback reads index 2.
     */
    private void next(int total, UrlCallback urlCallback) {
        if (total == 1) {
            if (pdfView != null) {
                pdfView.jumpTo(pdfView.getCurrentPage() + 1);//下一页
            }
        } else {
            if (page == total) {
                ToastUtils.showShort(this, R.string.pdf_last_page);
            } else {
                tv_pageno.setText(String.valueOf(++page));
                if (urlCallback != null) {
                    downloadUrl(urlCallback.getUrl());
                }
            }
        }
    }

    /**
     * Same as next() in reverse: a one-item list steps back a page in the document, and page 1 is
     * the lower bound, reported with a toast.
     */
    private void pre(int total, UrlCallback urlCallback) {
        if (total == 1) {
            if (pdfView != null) {
                pdfView.jumpTo(pdfView.getCurrentPage() - 1);//上一页
            }
        } else {
            if (page == 1) {
                ToastUtils.showShort(this, R.string.pdf_first_page);
            } else {
                tv_pageno.setText(String.valueOf(--page));
                if (urlCallback != null) {
                    downloadUrl(urlCallback.getUrl());
                }
            }
        }
    }

    /**
     * 显示文件
     */
    private void display(File file) {
        // The file is handed to the main thread because the view work below must run there;
        // bindToLifecycle() from the base activity ties the chain to this screen's lifecycle.
        Flowable.just(file).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Consumer<File>() {
            @Override
            public void accept(final File file) throws Exception {
                container.setVisibility(View.VISIBLE);
                try {
                    // Old views are removed so only one PDFView is shown at a time; a missing file
                    // leaves the container empty but visible.
                    container.removeAllViews();
                    if (file.exists()) {
                        pdfView = new PDFView(getContext(), null);
                        container.addView(pdfView);
                        PDFView.Configurator configurator = pdfView.fromFile(file);
                        // Only a single downloaded URL gets live page tracking, because only then
                        // do the arrows page inside the document and the labels show its page
                        // number and page count.
                        if (pdfs != null && pdfs.size() == 1) {
                            configurator.onPageChange(new OnPageChangeListener() {
                                @Override
                                public void onPageChanged(int page, int pageCount) {
                                    tv_pageno.setText(String.valueOf(page + 1));
                                    tv_amount.setText(String.valueOf(pageCount));
                                }
                            });
                        }
                        // Load completion re-enables the arrows that were disabled right after
                        // load(), so they cannot be used while a document is still opening.
                        configurator.onLoad(new OnLoadCompleteListener() {
                                    @Override
                                    public void loadComplete(int nbPages) {
                                        hideTipsDialog();
                                        bt_next.setEnabled(true);
                                        bt_pre.setEnabled(true);
                                        if (pdfView != null && pdfs != null && pdfs.size() == 1) {
                                            tv_pageno.setText(String.valueOf(pdfView.getCurrentPage() + 1));
                                            tv_amount.setText(String.valueOf(pdfView.getPageCount()));
                                        } else if (!TextUtils.isEmpty(path)) {
                                            tv_amount.setText(String.valueOf(nbPages));
                                        }
                                    }
                                })
                                .onError(new OnErrorListener() {
                                    @Override
                                    public void onError(Throwable t) {
                                        // A downloaded copy that failed to open is deleted so a
                                        // broken copy is not left at this path.
                                        if (pdfEntitys != null || pdfs != null) {
                                            file.delete();
                                        }
                                        showReload();
                                    }
                                });
                        configurator.load();
                        // Disabled after load() is called; loadComplete turns them back on, while
                        // a load error leaves them disabled behind the reload panel.
                        bt_next.setEnabled(false);
                        bt_pre.setEnabled(false);
                    }
                } catch (Exception e) {
                    hideTipsDialog();
                    MLog.e(e);
                    showReload();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideTipsDialog();
                MLog.e(throwable);
            }
        });
    }

    /**
     * 从URL中获取文件名
     */
    private final String getFilename(String url) {
        String formats = "avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe|txt|html|zip|java|doc|pdf|xls";
        Pattern pat;
        Matcher mc;
        pat = Pattern.compile("[\\w]+[\\.]+(" + formats + ")");
        mc = pat.matcher(url);
        while (mc.find()) {
            return mc.group();
        }
        return MD5Util.getMd5(url);
    }

    /**
     * 下载文件
     *
     * @param fileUrl 文件地址
     */
    private void downloadUrl(final String fileUrl) {
        Flowable.just(fileUrl).map(new Function<String, File>() {
            @Override
            public File apply(String s) throws Exception {
                File file;
                // Expects &sys=, &fd= and &page= in that order. The offsets +5, +4 and +6 skip
                // those markers, so a URL with &sys=A&fd=B&page=C&midea... caches to
                // CACHE_PATH/A/B/C-pdfview.pdf. If the markers are out of order, substring throws
                // and the error consumer logs it.
                if (fileUrl.contains("&sys=")) {
                    int sysIndex = fileUrl.indexOf("&sys=");
                    int fdIndex = fileUrl.indexOf("&fd=");
                    int pageIndex = fileUrl.indexOf("&page=");
                    int midea = fileUrl.indexOf("&midea");
                    String sysid = fileUrl.substring(sysIndex + 5, fdIndex);
                    String fdid = fileUrl.substring(fdIndex + 4, pageIndex);
                    String fileName;
                    if (midea >= 0) {
                        fileName = fileUrl.substring(pageIndex + 6, midea);
                    } else {
                        // Without &midea the page value is not used as a name, and the MD5 of the
                        // full URL names the file instead.
                        fileName = MD5Util.getMd5(fileUrl);
                    }

                    String path = "/" + sysid + "/" + fdid;
                    File pathFile = new File(URL.CACHE_PATH + path);
                    file = new File(pathFile.getAbsolutePath(), fileName + "-pdfview.pdf");
                    // Rejects any computed path whose canonical form falls outside the cache root,
                    // for example one built from segments containing "..". The IOException reaches
                    // the error consumer.
                    if (!isInsideDir(new File(URL.CACHE_PATH), file)) {
                        throw new IOException("Invalid file path: " + file.getPath());
                    }
                    if (!pathFile.exists()) {
                        pathFile.mkdirs();
                    }
                } else {
                    // All other URLs share one downFiles folder, named by getFilename, so two URLs
                    // with the same file name map to the same file.
                    File fdirs = new File(URL.CACHE_PATH + "/downFiles/");
                    fdirs.mkdirs();
                    String fileName = getFilename(fileUrl);
                    file = new File(fdirs.getAbsolutePath(), fileName);
                }
                return file;
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Subscription>() {
            @Override
            public void accept(Subscription subscription) throws Exception {
                showLoading(false);
            }
        }).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {

            @Override
            public void accept(File file) throws Exception {
                // Downloads to the computed path with progress callbacks ignored. Completion opens
                // the file only if it exists on disk, and an error shows a timeout toast and the
                // reload panel.
                mTask = MideaFileDownloader.getInstance()
                        .newTask(fileUrl, file.getAbsolutePath(), new MideaFileDownloadListener() {
                            @Override
                            protected void completed(BaseDownloadTask task) {
                                super.completed(task);
                                File downloadedFile = new File(task.getTargetFilePath());
                                if (downloadedFile.exists()) {
                                    PdfDisplayActivity.this.display(downloadedFile);
                                }
                            }

                            @Override
                            public void error(BaseDownloadTask task, Throwable e) {
                                ToastUtils.showShort(PdfDisplayActivity.this, R.string.pdf_connect_timeout);
                                showReload();
                            }
                        })
                        .setCallbackProgressIgnored();
                mTask.start();
            }
        }, e -> {
            hideTipsDialog();
            MLog.e(e);
        });
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved first. The separator is
     * appended so that, for example, /data/cache2/x is not treated as inside /data/cache.
     */
    private static boolean isInsideDir(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return filePath.startsWith(basePath);
    }

    private void showReload() {
        // An empty Flowable completes at once, so doOnComplete runs this UI work on the main
        // thread. This lets download and render callbacks call showReload from any thread.
        Flowable.empty().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                hideTipsDialog();
                relayout.setVisibility(View.VISIBLE);
                container.setVisibility(View.INVISIBLE);
            }
        }).subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTask != null) {
            mTask.pause();
        }
    }

    /**
     * Supplies the URL for the new position; it is called only after next/pre has changed page.
     */
    private interface UrlCallback {
        String getUrl();
    }
}
