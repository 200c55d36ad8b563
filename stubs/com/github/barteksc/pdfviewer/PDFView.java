/*
 * Stand-in for com.github.barteksc.pdfviewer.PDFView of barteksc AndroidPdfViewer (not served; it
 * renders with native pdfium). fromFile(...).load() opens the document on a worker thread: a file that
 * is not a PDF is reported to onError; otherwise the page count comes from the platform
 * android.graphics.pdf.PdfRenderer, or, where that cannot run (a JVM host), from the document's page
 * objects. Then, on the main thread, onLoad gets the count and the first page is shown (onPageChange).
 * jumpTo moves between pages; the current page is drawn when PdfRenderer is available.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Opens a PDF on a worker thread and takes its page count from PdfRenderer, or failing that from a
 * text scan of the file. On the main thread it then reports the count, shows page 0 and draws one
 * page at a time as jumpTo moves. recycle drops the renderer, descriptor and bitmap before each
 * load and on detach.
 */
public class PDFView extends RelativeLayout {
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern PAGE_COUNT = Pattern.compile("/Count\\s+(\\d+)");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Rect drawRect = new Rect();
    private OnPageChangeListener onPageChangeListener;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    private Bitmap pageBitmap;
    private int renderedPage = -1;
    private int pageCount;
    private int currentPage;
    private boolean loaded;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setWillNotDraw(false);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void jumpTo(int page) {
        if (!loaded || pageCount == 0) {
            return;
        }
        currentPage = Math.max(0, Math.min(pageCount - 1, page));
        invalidate();
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    public class Configurator {
        private final File file;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;
        private OnPageChangeListener onPageChangeListener;
        /**
         * Stored but never read, so annotations are not drawn, whereas in AndroidPdfViewer
         * enableAnnotationRendering(true) makes it draw them.
         */
        private boolean annotationRendering;
        /**
         * Never used to open the file; here it only changes the no-pages error message, while
         * AndroidPdfViewer passes the password to pdfium to open an encrypted document.
         */
        private String password;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onErrorListener = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        public void load() {
            recycle();
            PDFView.this.onPageChangeListener = onPageChangeListener;
            new Thread(this::open, "PDFView-load").start();
        }

        private void open() {
            try {
                checkHeader(file);
                int count = openWithRenderer(file);
                if (count <= 0) {
                    count = countPageObjects(file);
                }
                if (count <= 0) {
                    throw new IOException("The document has no pages" + (password != null ? " or needs another password" : ""));
                }
                final int pages = count;
                mainHandler.post(() -> {
                    pageCount = pages;
                    currentPage = 0;
                    loaded = true;
                    if (onLoadCompleteListener != null) {
                        onLoadCompleteListener.loadComplete(pages);
                    }
                    jumpTo(0);
                });
            } catch (final IOException | RuntimeException e) {
                mainHandler.post(() -> {
                    if (onErrorListener != null) {
                        onErrorListener.onError(e);
                    }
                });
            }
        }
    }

    private static void checkHeader(File file) throws IOException {
        byte[] head = new byte[1024];
        int read;
        try (InputStream in = new FileInputStream(file)) {
            read = in.read(head);
        }
        String start = read > 0 ? new String(head, 0, read, StandardCharsets.ISO_8859_1) : "";
        if (!start.contains("%PDF-")) {
            throw new IOException("File is not a PDF: " + file.getName());
        }
    }

    /** Opens the platform renderer; 0 when it cannot run here. */
    private int openWithRenderer(File file) {
        ParcelFileDescriptor fd = null;
        try {
            fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer pdfRenderer = new PdfRenderer(fd);
            int count = pdfRenderer.getPageCount();
            if (count > 0) {
                descriptor = fd;
                renderer = pdfRenderer;
                return count;
            }
            pdfRenderer.close();
        } catch (Throwable unavailable) {
            closeQuietly(fd);
            return 0;
        }
        closeQuietly(fd);
        return 0;
    }

    /** Counts the page objects; falls back to the largest page-tree count. */
    private static int countPageObjects(File file) throws IOException {
        String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        int pages = 0;
        Matcher page = PAGE_OBJECT.matcher(content);
        while (page.find()) {
            pages++;
        }
        if (pages > 0) {
            return pages;
        }
        Matcher count = PAGE_COUNT.matcher(content);
        while (count.find()) {
            pages = Math.max(pages, Integer.parseInt(count.group(1)));
        }
        return pages;
    }

    private static void closeQuietly(ParcelFileDescriptor fd) {
        if (fd == null) {
            return;
        }
        try {
            fd.close();
        } catch (IOException e) {
            Log.w("PDFView", "closing " + fd, e);
        }
    }

    private void recycle() {
        loaded = false;
        pageCount = 0;
        currentPage = 0;
        renderedPage = -1;
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        closeQuietly(descriptor);
        descriptor = null;
        if (pageBitmap != null) {
            pageBitmap.recycle();
            pageBitmap = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws only the current page, fitted to the view's width, with no scrolling between pages
        // and no zoom, unlike AndroidPdfViewer, which lays pages out for swiping and supports
        // pinch and double-tap zoom.
        super.onDraw(canvas);
        if (renderer == null || !loaded || getWidth() == 0) {
            return;
        }
        if (renderedPage != currentPage || pageBitmap == null) {
            PdfRenderer.Page page = renderer.openPage(currentPage);
            int width = getWidth();
            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
            if (pageBitmap != null) {
                pageBitmap.recycle();
            }
            pageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            pageBitmap.eraseColor(Color.WHITE);
            page.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            renderedPage = currentPage;
        }
        drawRect.set(0, 0, pageBitmap.getWidth(), pageBitmap.getHeight());
        canvas.drawBitmap(pageBitmap, null, drawRect, null);
    }
}
