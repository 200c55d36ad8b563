/*
 * Stand-in for master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer of bilibili
 * DanmakuFlameMaster (not served): measures and draws a danmaku's text (styled text through a
 * StaticLayout) inside its padding; a plain danmaku has no background.
 */
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class SpannedCacheStuffer extends BaseCacheStuffer {

    private static StaticLayout layout(BaseDanmaku danmaku, TextPaint paint) {
        CharSequence text = danmaku.text == null ? "" : danmaku.text;
        int width = (int) Math.ceil(StaticLayout.getDesiredWidth(text, paint));
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, width))
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(true)
                .build();
    }

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        StaticLayout staticLayout = layout(danmaku, paint);
        danmaku.paintWidth = staticLayout.getWidth() + danmaku.padding * 2;
        danmaku.paintHeight = staticLayout.getHeight() + danmaku.padding * 2;
    }

    @Override
    public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
        // no background: subclasses paint one here
    }

    @Override
    public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        canvas.drawText(lineText, left, top, paint);
    }

    @Override
    public void drawText(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint) {
        // A new layout is built on every draw and measure in this stub, while the library's
        // stuffer keeps the layout made in measure with the danmaku and reuses it.
        StaticLayout staticLayout = layout(danmaku, paint);
        canvas.save();
        canvas.translate(left + danmaku.padding, top + danmaku.padding);
        staticLayout.draw(canvas);
        canvas.restore();
    }
}
