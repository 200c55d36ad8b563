/*
 * Checks how ResultParser classifies decoded text, and how ResultHandler turns a parsed card into
 * an insert-contact intent. Each case wraps the text in a ZXing Result with null raw bytes, points
 * and format, so only the text decides the parse.
 */
package com.branoro.brcode.result;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.ContactsContract;

import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResultParserTest {

    private static ParsedResult parse(String text) {
        return ResultParser.parseResult(new Result(text, null, null, null));
    }

    @Test
    public void parsesUrlVCardAndText() {
        assertEquals(ParsedResultType.URI, parse("https://example.com/a?b=1").getType());
        // A bare www host with no scheme is still classed as URI.
        assertEquals(ParsedResultType.URI, parse("www.example.com").getType());

        // A vCard with an X-IDENTIFY line parses as the richer card type. The shorter card without
        // that line, checked below, falls back to plain ADDRESS_BOOK.
        ParsedResult card = parse("BEGIN:VCARD\nVERSION:3.0\nFN:Ann Lee\nTEL;TYPE=work:12345\n"
                + "X-IDENTIFY:pkg#chat#u1#key1\nEND:VCARD");
        assertEquals(ParsedResultType.MIDEA_ADDRESS_BOOK, card.getType());
        MideaAddressBookParsedResult own = (MideaAddressBookParsedResult) card;
        assertEquals("pkg#chat#u1#key1", own.getXIdentify());
        assertArrayEquals(new String[]{"Ann Lee"}, own.getNames());
        assertArrayEquals(new String[]{"12345"}, own.getPhoneNumbers());
        assertEquals(ParsedResultType.ADDRESS_BOOK, parse("BEGIN:VCARD\nFN:Bo\nEND:VCARD").getType());

        ParsedResult text = parse("hello world");
        assertEquals(ParsedResultType.TEXT, text.getType());
        // A null activity is enough for getDisplayContents, which for plain text gives the text
        // unchanged.
        assertEquals("hello world", new ResultHandler(null, text).getDisplayContents().toString());
    }

    @Test
    public void addContactTakesAPhoneWithoutType() {
        // Two numbers: the typed work number first, then an untyped one.
        MideaAddressBookParsedResult card = (MideaAddressBookParsedResult) parse("BEGIN:VCARD\nVERSION:3.0\nFN:Ann Lee\n"
                + "TEL;TYPE=work:12345\nTEL:67890\nX-IDENTIFY:pkg#chat#u1#key1\nEND:VCARD");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // addContact starts its intent from the given activity. The two nulls fill the slots
        // between the instant messenger and the org.
        new ResultHandler(activity, card).addContact(card.getNames(), card.getNicknames(), card.getPronunciation(),
                card.getPhoneNumbers(), card.getPhoneTypes(), card.getEmails(), card.getEmailTypes(), card.getNote(),
                card.getInstantMessenger(), null, null, card.getOrg(), card.getTitle(), card.getURLs(),
                card.getBirthday(), card.getGeo());
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The untyped second number is expected under SECONDARY_PHONE.
        assertEquals("67890", started.getStringExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE));
    }
}
