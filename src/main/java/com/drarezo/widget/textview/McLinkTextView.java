package com.drarezo.widget.textview;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view for message text with links: links take the link colour; with
 * setNeedForceEventToParent(true) a touch that is not on a link is left to the parent (the message
 * bubble's own click and long press).
 */
public class McLinkTextView extends AppCompatTextView {

    private boolean mNeedForceEventToParent;

    public McLinkTextView(Context context) {
        super(context);
    }

    public McLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public McLinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLinkColor(int color) {
        setLinkTextColor(color);
    }

    public void setNeedForceEventToParent(boolean needForceEventToParent) {
        mNeedForceEventToParent = needForceEventToParent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mNeedForceEventToParent && !isOnLink(event)) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    private boolean isOnLink(MotionEvent event) {
        CharSequence text = getText();
        if (!(text instanceof Spanned) || getLayout() == null) {
            return false;
        }
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = getLayout().getLineForVertical(y);
        int offset = getLayout().getOffsetForHorizontal(line, x);
        return ((Spanned) text).getSpans(offset, offset, ClickableSpan.class).length > 0;
    }
}
