/*
 * Stand-in for master.flame.danmaku.danmaku.model.android.BaseCacheStuffer of bilibili
 * DanmakuFlameMaster (not served): measures a danmaku and draws it (background, stroke, text); the
 * Proxy hears when a danmaku is about to be drawn and when its resources can go.
 */
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseCacheStuffer {

    public static abstract class Proxy {
        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        public abstract void releaseResource(BaseDanmaku danmaku);
    }

    protected Proxy mProxy;

    public void setProxy(Proxy proxy) {
        this.mProxy = proxy;
    }

    /** Sets the danmaku's paintWidth and paintHeight for the paint. */
    public abstract void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread);

    public abstract void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top);

    public abstract void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint);

    public abstract void drawText(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint);

    /** Draws the danmaku with its top-left corner at (left, top); strokePaint is null without a stroke. */
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint textPaint, Paint strokePaint) {
        if (mProxy != null) {
            mProxy.prepareDrawing(danmaku, false);
        }
        drawBackground(danmaku, canvas, left, top);
        if (strokePaint != null) {
            String text = danmaku.text == null ? "" : danmaku.text.toString();
            Paint.FontMetrics metrics = strokePaint.getFontMetrics();
            drawStroke(danmaku, text, canvas, left + danmaku.padding, top + danmaku.padding - metrics.ascent, strokePaint);
        }
        drawText(danmaku, canvas, left, top, textPaint);
    }

    public void releaseResource(BaseDanmaku danmaku) {
        if (mProxy != null) {
            mProxy.releaseResource(danmaku);
        }
    }
}
