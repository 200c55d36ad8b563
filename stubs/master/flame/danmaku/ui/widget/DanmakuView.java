/*
 * Stand-in for master.flame.danmaku.ui.widget.DanmakuView of bilibili DanmakuFlameMaster (not served;
 * it draws on its own thread with native helpers). This view draws the danmakus itself on the UI
 * thread: prepare() takes the parser's danmakus and reports prepared(); after start() a clock runs
 * (pause/resume stop and restart it) and each danmaku is drawn from its time on, scrolling across
 * (about 3.8 s times the scroll-speed factor) or fixed at the top/bottom, one per line, within the
 * context's line limits; a danmaku that finds no free line where overlapping is prevented is dropped.
 * hide()/show() switch the danmakus off and on; isShown() is true only while they are shown.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    private static final long BASE_DURATION = 3800;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private final Danmakus danmakus = new Danmakus();
    private final Map<BaseDanmaku, Integer> lines = new IdentityHashMap<>();
    private DrawHandler.Callback callback;
    private DanmakuContext config;
    private boolean prepared;
    private boolean running;
    private boolean paused;
    private boolean danmakuVisible = true;
    private long timeBase;
    private long resumedAt;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xFF000000);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public DanmakuContext getConfig() {
        return config;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        parser.setConfig(config);
        for (BaseDanmaku danmaku : parser.getDanmakus().items()) {
            danmakus.addItem(danmaku);
        }
        prepared = true;
        // prepared() is posted to the main thread here, so it arrives on the UI thread after
        // prepare() has returned. In DanmakuFlameMaster it comes from the view's drawing handler
        // thread.
        mainHandler.post(() -> {
            if (prepared && callback != null) {
                callback.prepared();
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void start() {
        if (!prepared) {
            return;
        }
        timeBase = 0;
        resumedAt = SystemClock.uptimeMillis();
        running = true;
        paused = false;
        invalidate();
    }

    public void pause() {
        if (running) {
            timeBase = getCurrentTime();
            running = false;
            paused = true;
        }
    }

    public void resume() {
        if (prepared && paused) {
            resumedAt = SystemClock.uptimeMillis();
            running = true;
            paused = false;
            invalidate();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void show() {
        danmakuVisible = true;
        invalidate();
    }

    public void hide() {
        danmakuVisible = false;
        invalidate();
    }

    @Override
    public boolean isShown() {
        return danmakuVisible && super.isShown();
    }

    public void release() {
        running = false;
        paused = false;
        prepared = false;
        for (BaseDanmaku danmaku : danmakus.items()) {
            release(danmaku);
        }
        callback = null;
        invalidate();
    }

    /** Switches between drawing into a hardware layer (the library's drawing cache) and drawing directly. */
    public void enableDanmakuDrawingCache(boolean enable) {
        setLayerType(enable ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
    }

    /** The danmaku clock in milliseconds: time run since start(), pauses excluded. */
    public long getCurrentTime() {
        return timeBase + (running ? SystemClock.uptimeMillis() - resumedAt : 0);
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        if (danmaku == null || !prepared) {
            return;
        }
        if (config != null && config.isDuplicateMergingEnabled()) {
            for (BaseDanmaku other : danmakus.items()) {
                if (other.getType() == danmaku.getType() && String.valueOf(other.text).equals(String.valueOf(danmaku.text))) {
                    return;
                }
            }
        }
        danmakus.addItem(danmaku);
        invalidate();
    }

    private void release(BaseDanmaku danmaku) {
        danmakus.removeItem(danmaku);
        lines.remove(danmaku);
        if (config != null) {
            config.getCacheStuffer().releaseResource(danmaku);
        }
    }

    private long duration(BaseDanmaku danmaku) {
        boolean scrolls = danmaku.getType() == BaseDanmaku.TYPE_SCROLL_RL || danmaku.getType() == BaseDanmaku.TYPE_SCROLL_LR;
        return scrolls && config != null ? (long) (BASE_DURATION * config.getScrollSpeedFactor()) : BASE_DURATION;
    }

    /** Where the danmaku's left edge is at the given time. */
    private float left(BaseDanmaku danmaku, long now) {
        float progress = (now - danmaku.getTime()) / (float) duration(danmaku);
        switch (danmaku.getType()) {
            case BaseDanmaku.TYPE_SCROLL_RL:
                return getWidth() - progress * (getWidth() + danmaku.paintWidth);
            case BaseDanmaku.TYPE_SCROLL_LR:
                return -danmaku.paintWidth + progress * (getWidth() + danmaku.paintWidth);
            default:
                return (getWidth() - danmaku.paintWidth) / 2f;
        }
    }

    /** The first line free for the danmaku, -1 when none is and overlapping is prevented. */
    private int findLine(BaseDanmaku danmaku, long now) {
        float lineHeight = danmaku.paintHeight + config.getDanmakuMargin();
        int lineCount = Math.max(1, (int) (getHeight() / Math.max(1f, lineHeight)));
        int maxLines = config.getMaximumLines(danmaku.getType());
        if (maxLines > 0) {
            lineCount = Math.min(lineCount, maxLines);
        }
        for (int line = 0; line < lineCount; line++) {
            boolean free = true;
            for (Map.Entry<BaseDanmaku, Integer> placed : lines.entrySet()) {
                BaseDanmaku other = placed.getKey();
                if (placed.getValue() != line || other.getType() != danmaku.getType()) {
                    continue;
                }
                float otherLeft = left(other, now);
                boolean entered = danmaku.getType() == BaseDanmaku.TYPE_SCROLL_RL
                        ? otherLeft + other.paintWidth < getWidth()
                        : danmaku.getType() == BaseDanmaku.TYPE_SCROLL_LR && otherLeft > 0;
                if (!entered) {
                    free = false;
                    break;
                }
            }
            if (free) {
                return line;
            }
        }
        return config.isPreventOverlapping(danmaku.getType()) ? -1 : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!prepared || config == null || (!running && !paused)) {
            return;
        }
        long now = getCurrentTime();
        timer.update(now);
        if (callback != null) {
            // updateTimer() is called from onDraw, on the UI thread, once per drawn frame.
            // DanmakuFlameMaster calls it from its drawing handler thread.
            callback.updateTimer(timer);
        }
        boolean stroke = config.getDanmakuStyle() == IDisplayer.DANMAKU_STYLE_STROKEN;
        strokePaint.setStrokeWidth(config.getStrokeWidth());
        boolean hadDanmakus = danmakus.size() > 0;
        List<BaseDanmaku> due = new ArrayList<>();
        for (BaseDanmaku danmaku : danmakus.items()) {
            if (danmaku.getTime() > now) {
                break;
            }
            if (now >= danmaku.getTime() + duration(danmaku)) {
                release(danmaku);
            } else {
                due.add(danmaku);
            }
        }
        for (BaseDanmaku danmaku : due) {
            float size = (danmaku.textSize > 0 ? danmaku.textSize : textPaint.getTextSize()) * config.getScaleTextSize();
            textPaint.setTextSize(size);
            textPaint.setColor(danmaku.textColor);
            strokePaint.setTextSize(size);
            if (!danmaku.isMeasured()) {
                config.getCacheStuffer().measure(danmaku, textPaint, false);
            }
            Integer line = lines.get(danmaku);
            if (line == null) {
                int found = findLine(danmaku, now);
                if (found < 0) {
                    release(danmaku);
                    continue;
                }
                line = found;
                lines.put(danmaku, line);
                if (callback != null) {
                    callback.danmakuShown(danmaku);
                }
            }
            if (!danmakuVisible) {
                continue;
            }
            float lineHeight = danmaku.paintHeight + config.getDanmakuMargin();
            float top = danmaku.getType() == BaseDanmaku.TYPE_FIX_BOTTOM
                    ? getHeight() - (line + 1) * lineHeight : line * lineHeight;
            config.getCacheStuffer().drawDanmaku(danmaku, canvas, left(danmaku, now), top, textPaint, stroke ? strokePaint : null);
        }
        if (hadDanmakus && danmakus.size() == 0 && callback != null) {
            callback.drawingFinished();
        }
        if (running) {
            postInvalidateOnAnimation();
        }
    }
}
