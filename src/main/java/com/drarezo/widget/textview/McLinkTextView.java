package com.drarezo.widget.textview;

import android.content.Context;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.drarezo.widget.link.McLinkMovementMethod;

/**
 * A text view for message text with links: links take the link colour; with
 * setNeedForceEventToParent(true) a touch that is not on a link is left to the parent (the message
 * bubble's own click and long press). Web addresses, mail addresses and phone numbers in the text
 * become links (text that brings its own links, e.g. from HTML, keeps them), tapped through
 * McLinkMovementMethod (the screen's LinkObserver takes them).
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

    @Override
    public void setText(CharSequence text, BufferType type) {
        boolean ownLinks = text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), URLSpan.class).length > 0;
        setAutoLinkMask(ownLinks ? 0 : Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        super.setText(text, type);
        if ((ownLinks || getMovementMethod() instanceof LinkMovementMethod) && !(getMovementMethod() instanceof McLinkMovementMethod)) {
            setMovementMethod(McLinkMovementMethod.getInstance());
        }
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
