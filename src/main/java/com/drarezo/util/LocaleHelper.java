/*
 * Keeps the user's chosen language code in private shared preferences and turns it into a Locale:
 * zh, en and ja map to Simplified Chinese, US English and Japan, and any other code maps to a
 * locale with only a language. onAttach and setLocale both end in updateResources, which sets the
 * JVM default locale and returns a context whose configuration carries that locale. The nested
 * wrapper keeps the application's assets and metrics but forwards text and string lookups to
 * resources built for the chosen language.
 */
package com.drarezo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The app language, chosen by the user and kept apart from the system language. Codes are the
 * language part of a locale ("zh", "en", "ja").
 */
public final class LocaleHelper {

    /**
     * This file name and key hold the saved choice; renaming either loses choices saved earlier.
     */
    private static final String PREFS_NAME = "locale_helper";
    private static final String KEY_LANGUAGE = "language";

    private LocaleHelper() {
    }

    /**
     * A context whose resources use the app language; called from attachBaseContext.
     */
    public static Context onAttach(Context context) {
        return updateResources(context, getLocale(context));
    }

    /**
     * The saved language code, or the system one when none was chosen.
     */
    public static String getLanguage(Context context) {
        String language = prefs(context).getString(KEY_LANGUAGE, null);
        // An empty saved value also counts as unset. The current default language then applies;
        // for example, "fr" on a device set to French.
        return TextUtils.isEmpty(language) ? Locale.getDefault().getLanguage() : language;
    }

    public static Locale getLocale(Context context) {
        String language = getLanguage(context);
        if (Locale.CHINESE.getLanguage().equals(language)) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        if (Locale.ENGLISH.getLanguage().equals(language)) {
            return Locale.US;
        }
        if (Locale.JAPANESE.getLanguage().equals(language)) {
            return Locale.JAPAN;
        }
        // Example: "de" yields a Locale with only a language and no country.
        return new Locale(language);
    }

    /**
     * Saves the language and applies it to the context's resources.
     */
    public static Context setLocale(Context context, String language) {
        // commit writes to storage before returning. getLocale then reads the saved code back, so
        // the given code goes through the same mapping as at attach time.
        prefs(context).edit().putString(KEY_LANGUAGE, language).commit();
        return updateResources(context, getLocale(context));
    }

    private static SharedPreferences prefs(Context context) {
        // The application context is used when there is one, so every caller shares the same
        // preferences file. Otherwise the given context is used.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("deprecation")
    private static Context updateResources(Context context, Locale locale) {
        // This changes the process-wide default. Later getLanguage calls with nothing saved fall
        // back to this locale, not to the system one.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // A copy is edited, so the resources' live configuration is untouched until the version
        // branch decides how to apply it.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // From API 24 on, a new context carries the configuration and the original resources stay
        // as they were. Before that, the shared resources are updated in place and the same
        // context is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.createConfigurationContext(configuration);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    /**
     * Application resources whose texts come from resources of the app language; the locale
     * resources can be replaced when the language changes.
     */
    public static class ResourcesLocaleWrapper extends Resources {

        /**
         * This field is volatile, so a replacement set on one thread is seen by lookups on
         * another.
         */
        private volatile Resources localeResources;

        @SuppressWarnings("deprecation")
        public ResourcesLocaleWrapper(Resources localeResources, Resources base) {
            // The base's assets, display metrics and configuration serve every lookup not
            // overridden here, such as drawables, dimensions and colors.
            super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
            this.localeResources = localeResources;
        }

        /**
         * After the language changes, the next text lookups use the new resources.
         */
        public void setLocaleResources(Resources localeResources) {
            this.localeResources = localeResources;
        }

        @Override
        public CharSequence getText(int id) throws NotFoundException {
            return localeResources.getText(id);
        }

        @Override
        public CharSequence getText(int id, CharSequence def) {
            return localeResources.getText(id, def);
        }

        @Override
        public String getString(int id) throws NotFoundException {
            return localeResources.getString(id);
        }

        @Override
        public String getString(int id, Object... formatArgs) throws NotFoundException {
            return localeResources.getString(id, formatArgs);
        }

        @Override
        public CharSequence[] getTextArray(int id) throws NotFoundException {
            return localeResources.getTextArray(id);
        }

        @Override
        public String[] getStringArray(int id) throws NotFoundException {
            return localeResources.getStringArray(id);
        }

        @Override
        public CharSequence getQuantityText(int id, int quantity) throws NotFoundException {
            return localeResources.getQuantityText(id, quantity);
        }

        @Override
        public String getQuantityString(int id, int quantity) throws NotFoundException {
            return localeResources.getQuantityString(id, quantity);
        }

        @Override
        public String getQuantityString(int id, int quantity, Object... formatArgs) throws NotFoundException {
            return localeResources.getQuantityString(id, quantity, formatArgs);
        }
    }
}
