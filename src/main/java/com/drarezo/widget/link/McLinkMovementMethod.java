package com.drarezo.widget.link;

import android.content.Context;
import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Link clicks for message text: a tap on a link opens it; a touch elsewhere is not consumed, so
 * the row's own click and long press still work. A web, phone or mail link goes to the screen's
 * LinkObserver as a local broadcast (address in "linkData"); with no observer it opens as a plain
 * link.
 */
public class McLinkMovementMethod extends LinkMovementMethod {

    private static McLinkMovementMethod sInstance;

    public static McLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new McLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        if (widget.getLayout() == null) {
            return false;
        }
        int line = widget.getLayout().getLineForVertical(y);
        int offset = widget.getLayout().getOffsetForHorizontal(line, x);
        ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
        if (links.length == 0) {
            Selection.removeSelection(buffer);
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            if (!(links[0] instanceof URLSpan) || !sendLinkClick(widget.getContext(), ((URLSpan) links[0]).getURL())) {
                links[0].onClick(widget);
            }
        } else {
            Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
        }
        return true;
    }

    /** True when a LinkObserver took the link. */
    private static boolean sendLinkClick(Context context, String url) {
        String action = "actionWebUrlLinkClick";
        String data = url;
        if (url.startsWith("tel:")) {
            action = "actionTelLinkClick";
            data = url.substring(4);
        } else if (url.startsWith("mailto:")) {
            action = "actionMailLinkClick";
            data = url.substring(7);
        }
        return LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action).putExtra("linkData", data));
    }
}
