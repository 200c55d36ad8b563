/*
 * Stand-in for zhy.com.highlight.HighLight of the highlight guide library (isanwenyu/hongyang, not
 * served): a first-use guide over an activity. show() lays a dark mask over the activity's content
 * with the highlighted views cut out (by their LightShape) and each tip layout placed by its
 * position callback; with enableNext() the highlights come one at a time and next() moves on
 * (removing the guide after the last). intercept(true) makes the mask take the touches; with
 * autoRemove a tap on it removes the guide.
 */
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HighLight {

    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    public interface LightShape {
        /** Draws the cut-out for a view whose rectangle is viewRect, with the clearing paint. */
        void shape(Canvas canvas, RectF viewRect, Paint paint);
    }

    private static final int MASK_COLOR = 0xCC000000;

    private static class Entry {
        final int viewId;
        final int decorLayoutId;
        final OnPosCallback onPosCallback;
        final LightShape lightShape;

        Entry(int viewId, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
            this.viewId = viewId;
            this.decorLayoutId = decorLayoutId;
            this.onPosCallback = onPosCallback;
            this.lightShape = lightShape;
        }
    }

    private final Context context;
    private final List<Entry> entries = new ArrayList<>();
    private boolean autoRemove = true;
    private boolean intercept = true;
    private boolean next;
    private int position;
    private MaskView maskView;

    public HighLight(Context context) {
        this.context = context;
    }

    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    public HighLight intercept(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    public HighLight enableNext() {
        this.next = true;
        return this;
    }

    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        entries.add(new Entry(viewId, decorLayoutId, onPosCallback, lightShape));
        return this;
    }

    public boolean isShowing() {
        return maskView != null;
    }

    public boolean isNext() {
        return next;
    }

    public HighLight show() {
        if (isShowing() || !(context instanceof Activity)) {
            return this;
        }
        ViewGroup anchor = ((Activity) context).findViewById(android.R.id.content);
        if (anchor == null) {
            return this;
        }
        position = 0;
        maskView = new MaskView(context);
        if (intercept) {
            maskView.setOnClickListener(v -> {
                if (autoRemove) {
                    remove();
                }
            });
        }
        anchor.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        maskView.show(next ? entries.subList(0, Math.min(1, entries.size())) : entries);
        return this;
    }

    public HighLight next() {
        if (!isShowing()) {
            return this;
        }
        position++;
        if (position >= entries.size()) {
            remove();
        } else {
            maskView.show(entries.subList(position, position + 1));
        }
        return this;
    }

    public HighLight remove() {
        if (maskView != null && maskView.getParent() instanceof ViewGroup) {
            ((ViewGroup) maskView.getParent()).removeView(maskView);
        }
        maskView = null;
        position = 0;
        return this;
    }

    /** The mask: dark over everything but the highlighted views, with the tips on top. */
    private static class MaskView extends FrameLayout {
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<Entry> shown = new ArrayList<>();

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        void show(List<Entry> list) {
            shown.clear();
            shown.addAll(list);
            removeAllViews();
            if (getWidth() == 0) {
                post(() -> layoutTips());
            } else {
                layoutTips();
            }
            invalidate();
        }

        /** The target view's rectangle inside this mask; null when the view is not there. */
        private RectF rectOf(Entry entry) {
            View target = ((View) getParent()).findViewById(entry.viewId);
            if (target == null || target == this) {
                return null;
            }
            int[] maskAt = new int[2];
            int[] targetAt = new int[2];
            getLocationInWindow(maskAt);
            target.getLocationInWindow(targetAt);
            float left = targetAt[0] - maskAt[0];
            float top = targetAt[1] - maskAt[1];
            return new RectF(left, top, left + target.getWidth(), top + target.getHeight());
        }

        private void layoutTips() {
            if (getParent() == null) {
                return;
            }
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (Entry entry : shown) {
                RectF rect = rectOf(entry);
                if (rect == null) {
                    continue;
                }
                MarginInfo margins = new MarginInfo();
                entry.onPosCallback.getPos(getWidth() - rect.right, getHeight() - rect.bottom, rect, margins);
                View tip = inflater.inflate(entry.decorLayoutId, this, false);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.leftMargin = (int) margins.leftMargin;
                params.topMargin = (int) margins.topMargin;
                params.rightMargin = (int) margins.rightMargin;
                params.bottomMargin = (int) margins.bottomMargin;
                params.gravity = (margins.rightMargin != 0 ? Gravity.RIGHT : Gravity.LEFT)
                        | (margins.bottomMargin != 0 ? Gravity.BOTTOM : Gravity.TOP);
                addView(tip, params);
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(MASK_COLOR);
            for (Entry entry : shown) {
                RectF rect = rectOf(entry);
                if (rect != null) {
                    entry.lightShape.shape(canvas, rect, clearPaint);
                }
            }
            canvas.restoreToCount(layer);
            super.dispatchDraw(canvas);
        }
    }
}
