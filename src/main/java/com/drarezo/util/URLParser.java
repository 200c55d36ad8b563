/*
 * Wraps an android.net.Uri so query parameters can be read, added, replaced and removed, treating
 * a non-empty fragment as a nested URI with its own parser. Each edit rebuilds mUri through
 * mUriBuilder. Lookups merge main-query results with fragment results, main query first. Edits
 * made only in the fragment parser reach mUri once toString or toStringWithOutEncode writes the
 * fragment back.
 */
package com.drarezo.util;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.net.MalformedURLException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class URLParser {

    private Uri mUri;
    private Uri.Builder mUriBuilder;
    private URLParser mFragmentParser;

    public URLParser(String uri) throws MalformedURLException {
        mUri = Uri.parse(uri);

        if (!TextUtils.isEmpty(mUri.getFragment())) {
            mFragmentParser = new URLParser(mUri.getFragment());
        }
    }

    public void addParam(@NonNull String key, @NonNull String value) {
        addParams(key, Collections.singletonList(value));
    }

    public void addParams(@NonNull String key, @NonNull List<String> values) {
        if (mFragmentParser != null) {
            mFragmentParser.addParams(key, values);
        } else {
            mUriBuilder = mUri.buildUpon();
            for (String value : values) {
                mUriBuilder.appendQueryParameter(key, value);
            }
            mUri = mUriBuilder.build();
        }
    }

    public void removeParams(@NonNull String key) {
        mUriBuilder = mUri.buildUpon();

        Set<String> keys = mUri.getQueryParameterNames();
        // The query is rebuilt from the remaining keys. Each kept key retains only its first
        // value, since getQueryParameter returns the first occurrence. The key is also removed
        // from the fragment.
        mUriBuilder.clearQuery();
        for (String queryKey : keys) {
            if (!queryKey.equals(key)) {
                mUriBuilder.appendQueryParameter(queryKey, mUri.getQueryParameter(queryKey));
            }
        }
        mUri = mUriBuilder.build();

        if (mFragmentParser != null) {
            mFragmentParser.removeParams(key);
        }
    }

    public void updateParams(@NonNull String key, @NonNull String... values) {
        // This delegates to the fragment only when the main query is empty; otherwise the key is
        // replaced in the main query, and removeParams drops it from the fragment as well.
        if (TextUtils.isEmpty(mUri.getQuery()) && mFragmentParser != null) {
            mFragmentParser.removeParams(key);
            mFragmentParser.updateParams(key, values);
        } else {
            // This must run first, because it leaves mUriBuilder holding the rebuilt query that
            // the new values are appended to.
            removeParams(key);
            for (String value : values) {
                mUriBuilder.appendQueryParameter(key, value);
            }
            mUri = mUriBuilder.build();
        }
    }

    public void updateParamsWithOutEncode(@NonNull String key, @NonNull String... values) {
        if (TextUtils.isEmpty(mUri.getQuery()) && mFragmentParser != null) {
            mFragmentParser.removeParams(key);
            mFragmentParser.updateParamsWithOutEncode(key, values);
        } else {
            removeParams(key);
            String query = mUri.getQuery();
            StringBuilder queryBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(query)) {
                queryBuilder.append(query);
            }
            for (String value : values) {
                // Values are joined without percent-encoding, so key k with value a/b?c appends
                // k=a/b?c verbatim.
                String param = key + "=" + value;
                if (queryBuilder.length() > 0) {
                    queryBuilder.append("&");
                }
                queryBuilder.append(param);
            }

            mUriBuilder.clearQuery();
            mUriBuilder.encodedQuery(queryBuilder.toString());
            mUri = mUriBuilder.build();
        }
    }

    public List<String> getRawParams(@NonNull String key) {
        List<String> rawValues = new ArrayList<>();
        String encodedQuery = mUri.getEncodedQuery();
        if (!TextUtils.isEmpty(encodedQuery)) {
            // Names are compared after decoding, but values stay encoded. A pair with no '='
            // yields an empty value: in a=1&a=2&b, key b gives one empty string and key a gives 1
            // and 2.
            for (String pair : encodedQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq >= 0 ? pair.substring(0, eq) : pair;
                if (Uri.decode(name).equals(key)) {
                    rawValues.add(eq >= 0 ? pair.substring(eq + 1) : "");
                }
            }
        }
        if (mFragmentParser != null) {
            rawValues.addAll(mFragmentParser.getRawParams(key));
        }

        return rawValues;
    }

    public String getRawParam(@NonNull String key) {
        List<String> values = getRawParams(key);
        // Null means the key appears nowhere. Main-query values come before fragment values, so
        // the main query wins.
        if (values == null || values.isEmpty()) {
            return null;
        } else {
            return values.get(0);
        }
    }

    public String getParam(@NonNull String key) {
        String rawValue = getRawParam(key);
        if (rawValue == null) {
            return null;
        } else {
            // Only percent escapes in the chosen raw value are decoded.
            return Uri.decode(rawValue);
        }
    }

    public List<String> getParams(@NonNull String key) {
        // getQueryParameters returns decoded values; fragment values are appended after them.
        List<String> values = new ArrayList<>(mUri.getQueryParameters(key));
        if (mFragmentParser != null) {
            values.addAll(mFragmentParser.getParams(key));
        }
        return values;
    }


    public Map<String, String> getSimple() {
        Map<String, String> result = new HashMap<>();

        Set<String> keys = mUri.getQueryParameterNames();
        // This keeps the first value of each key. Fragment entries added afterwards overwrite
        // main-query entries with the same key.
        for (String key : keys) {
            if (!result.containsKey(key)) {
                result.put(key, mUri.getQueryParameter(key));
            }
        }

        if (mFragmentParser != null) {
            result.putAll(mFragmentParser.getSimple());
        }

        return result;
    }

    public String getHost() {
        return mUri.getHost();
    }

    public Integer getPort() {
        // Uri.getPort gives -1 when the URI has no explicit port.
        return mUri.getPort();
    }


    public String getProtocol() {
        return mUri.getScheme();
    }

    public String getPath() {
        return mUri.getPath();
    }

    public String getUserInfo() {
        return mUri.getUserInfo();
    }

    public String getCharset() {
        // This is UTF-8 whatever the URI contains.
        return StandardCharsets.UTF_8.toString();
    }

    public String getQuery() {
        return mUri.getQuery();
    }

    @Override
    public String toString() {
        if (mFragmentParser != null) {
            // This writes the fragment parser's current string back into mUri, so the call also
            // updates the stored fragment.
            mUri = mUri.buildUpon().encodedFragment(mFragmentParser.toString()).build();
        }
        return mUri.toString();
    }
    public String toStringWithOutEncode() {
        if (mFragmentParser != null) {
            mUri = mUri.buildUpon().encodedFragment(mFragmentParser.toStringWithOutEncode()).build();
        }
        // Percent escapes anywhere in the string, fragment included, are decoded.
        return Uri.decode(mUri.toString());
    }
}
