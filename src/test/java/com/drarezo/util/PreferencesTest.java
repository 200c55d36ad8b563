/*
 * Checks two preference helpers. McPreferences is initialised, then a named store takes over keys
 * from an old SharedPreferences file once. LocaleHelper saves an app language, maps it to a Locale
 * and applies it to an attached context.
 */
package com.drarezo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** Preferences: MMKV-backed stores take over old SharedPreferences once; the app language is kept apart from the system's. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void sharedPreferencesAreImportedOnce() {
        Context context = ApplicationProvider.getApplicationContext();
        // init runs before newInstance opens a named store.
        McPreferences.init(context);
        McPreferences store = McPreferences.newInstance("import-test", McPreferences.SINGLE_PROCESS_MODE);
        // Clearing first removes values an earlier run may have left in the store.
        store.clear();
        SharedPreferences old = context.getSharedPreferences("old", Context.MODE_PRIVATE);
        old.edit().putString("user", "alice").commit();

        store.importFromSharedPreferences(old);
        assertEquals("alice", store.getString("user", null));
        // The import moves keys rather than copying them: they leave the old file.
        assertFalse(old.contains("user"));

        // A second import is skipped: later old values do not overwrite the store.
        old.edit().putString("user", "bob").commit();
        store.importFromSharedPreferences(old);
        assertEquals("alice", store.getString("user", null));
    }

    @Test
    public void appLanguageIsSavedAndApplied() {
        Context context = ApplicationProvider.getApplicationContext();
        // setLocale saves the code "ja", which getLanguage returns unchanged and getLocale maps to
        // Locale.JAPAN.
        LocaleHelper.setLocale(context, "ja");
        assertEquals("ja", LocaleHelper.getLanguage(context));
        assertEquals(Locale.JAPAN, LocaleHelper.getLocale(context));
        // onAttach returns a context whose configuration lists the saved locale first.
        Context attached = LocaleHelper.onAttach(context);
        assertEquals(Locale.JAPAN, attached.getResources().getConfiguration().getLocales().get(0));
        LocaleHelper.setLocale(context, "zh");
        // The identity check shows getLocale returns the Locale.SIMPLIFIED_CHINESE constant
        // itself, not just an equal object.
        assertTrue(LocaleHelper.getLocale(context) == Locale.SIMPLIFIED_CHINESE);
    }
}
