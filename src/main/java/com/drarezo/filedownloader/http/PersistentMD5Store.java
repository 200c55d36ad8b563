package com.drarezo.filedownloader.http;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Content-MD5 last answered for each download address, kept across starts so the next request
 * can send it back (Request-MD5) and the server can tell whether the file changed.
 */
public class PersistentMD5Store {

    private static final String PREF_NAME = "filedownloader_md5";

    private final SharedPreferences mPreferences;

    public PersistentMD5Store(Context context) {
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean contain(String url) {
        return mPreferences.contains(url);
    }

    public String get(String url) {
        return mPreferences.getString(url, null);
    }

    public void add(String url, String md5) {
        mPreferences.edit().putString(url, md5).apply();
    }

    public void remove(String url) {
        mPreferences.edit().remove(url).apply();
    }

    public void removeAll() {
        mPreferences.edit().clear().apply();
    }
}
