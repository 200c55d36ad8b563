package com.branoro.brcode.result;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.branoro.brcode.R;
import com.branoro.commonui.CommonApplication;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a scanned text into a {@link ParsedResult}. The product's own codes come first:
 * a JSON object with an "action" (MXP when it names a ServiceNumber, else MIDEA_JSON), and a URL of
 * the app's own scheme (MIDEA_WALLET for the "wallet" option, else MIDEA). Everything else goes to
 * the zxing parser: a vCard becomes an address book result (MIDEA_ADDRESS_BOOK when it carries
 * X-IDENTIFY), a URL URI, and so on; plain text TEXT.
 */
public final class ResultParser {

    private static final String WALLET_OPTION = "wallet";
    private static final String WALLET_RECEIPT = "receipt";
    private static final Pattern X_IDENTIFY = Pattern.compile("^X-IDENTIFY(?:;[^:\\r\\n]*)?:([^\\r\\n]*)",
            Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);

    private ResultParser() {
    }

    public static ParsedResult parseResult(Result theResult) {
        Context context = CommonApplication.getInstance();
        return parseResult(theResult, context == null ? null : context.getString(R.string.url_scheme));
    }

    /**
     * @param appScheme the app's own URL scheme; null recognises no own URL
     */
    static ParsedResult parseResult(Result theResult, String appScheme) {
        String text = theResult.getText() == null ? "" : theResult.getText();
        String trimmed = text.trim();
        if (trimmed.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(trimmed);
                if (json.has("action")) {
                    return new ParsedResult(trimmed.contains("ServiceNumber") ? ParsedResultType.MXP : ParsedResultType.MIDEA_JSON, trimmed);
                }
            } catch (JSONException e) {
                // not JSON: parsed as text below
            }
        }
        if (!TextUtils.isEmpty(appScheme) && trimmed.regionMatches(true, 0, appScheme + "://", 0, appScheme.length() + 3)) {
            return parseOwnUrl(trimmed);
        }
        com.google.zxing.client.result.ParsedResult parsed = com.google.zxing.client.result.ResultParser.parseResult(theResult);
        if (parsed instanceof AddressBookParsedResult) {
            Matcher matcher = X_IDENTIFY.matcher(text);
            String xIdentify = matcher.find() && !matcher.group(1).trim().isEmpty() ? matcher.group(1).trim() : null;
            return new MideaAddressBookParsedResult((AddressBookParsedResult) parsed, xIdentify);
        }
        return new ParsedResult(ParsedResultType.valueOf(parsed.getType().name()), parsed.getDisplayResult());
    }

    private static ParsedResult parseOwnUrl(String text) {
        Uri uri = Uri.parse(text);
        String option = uri.getHost() == null ? "" : uri.getHost();
        if (WALLET_OPTION.equalsIgnoreCase(option)) {
            HashMap<String, String> value = new HashMap<>();
            for (String name : uri.getQueryParameterNames()) {
                value.put(name, uri.getQueryParameter(name));
            }
            String kind = uri.getLastPathSegment();
            return new MideaWalletParsedResult(text,
                    WALLET_RECEIPT.equalsIgnoreCase(kind) ? MideaWalletParsedResult.MideaWalletQRCodeType.RECEIPT : null, value);
        }
        HashMap<String, Object> value = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            value.put(name, uri.getQueryParameter(name));
        }
        return new MideaParsedResult(text, option, value);
    }

}
