/*
 * Initialises StickerCore with a localhost address and an app key, then checks the registered
 * emoji list and how EmojiconTextView replaces known face tokens with ImageSpans.
 */
package com.drarezo.sticker;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.drarezo.sticker.core.StickerCore;
import com.drarezo.sticker.emojicon.EmojiconTextView;
import com.drarezo.sticker.emojicon.Normal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Emoji: after sticker init the emoji page lists the registered faces, and a text view shows each
 * known face token as a picture, leaving unknown bracketed text alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmojiconTest {

    @Test
    public void faceTokensBecomePictures() {
        Application app = RuntimeEnvironment.getApplication();
        StickerCore.init(app, "http://localhost:1/", "appKey");
        // Init registers 72 faces, with "[OK]" at index 70.
        assertEquals(72, Normal.DATA.size());
        assertEquals("[OK]", Normal.DATA.get(70).value());

        EmojiconTextView view = new EmojiconTextView(app);
        view.setText("ok [OK][nope] [+1]");
        Spanned text = (Spanned) view.getText();
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(2, spans.length);
        // In "ok [OK][nope] [+1]" the first span covers chars 3 to 7, right after "ok "; "[nope]"
        // gets none, so there are two spans and the second covers "[+1]".
        assertEquals(3, text.getSpanStart(spans[0]));
        assertEquals(7, text.getSpanEnd(spans[0]));
        assertEquals("[+1]", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());

        // An unclosed "[see " before a known token does not stop "[OK]" from getting its span.
        view.setText("[see [OK]");
        text = (Spanned) view.getText();
        assertEquals(1, text.getSpans(0, text.length(), ImageSpan.class).length);
    }
}
