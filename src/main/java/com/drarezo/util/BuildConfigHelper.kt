/*
 * Loads the bundled properties lazily, on the first lookup that no override answers, and caches
 * them for the life of the process. string() is the path every accessor goes through: override
 * first, then the file, then the caller's default. The named getters only fix a key and a default,
 * so adding a setting means adding one line naming its key.
 */
package com.drarezo.util

import android.content.Context
import com.drarezo.base.BaseApplication
import java.util.Properties

/**
 * Server addresses and feature flags of this build, read from the one settings file shipped with
 * the app (assets/app_config.properties). A JVM system property "config.<key>" takes the place of
 * the file's value, so a run or a test can point every server at this machine.
 */
class BuildConfigHelper {
    companion object {
        private const val CONFIG_FILE = "app_config.properties"
        private const val OVERRIDE_PREFIX = "config."

        @Volatile
        private var config: Properties? = null

        private fun config(): Properties {
            // The fast path skips the lock once loaded. The second check inside the lock stops two
            // racing first callers from both reading the file.
            config?.let { return it }
            synchronized(this) {
                config?.let { return it }
                // Without an application Context this throws and caches nothing, so a later call
                // tries again.
                val app: Context = BaseApplication.getInstance() ?: currentApplication()
                    ?: throw IllegalStateException("BuildConfigHelper read before the application was created")
                val properties = Properties()
                // use closes the asset stream. If the file is missing or cannot be read, the
                // IOException propagates and config stays null, so the next lookup retries.
                app.assets.open(CONFIG_FILE).use { properties.load(it) }
                config = properties
                return properties
            }
        }

        /**
         * The process's application when it is not a BaseApplication (e.g. a plain host in tests).
         */
        private fun currentApplication(): Context? = try {
            // The method is static, hence invoke(null). Any reflection failure yields null and
            // leaves config() to report the missing application.
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
        } catch (e: ReflectiveOperationException) {
            null
        }

        @JvmStatic
        @JvmOverloads
        fun string(key: String, def: String? = null): String? {
            // The elvis operator short-circuits, so a set system property answers without calling
            // config(), even before the application exists. def applies only when the file lacks
            // the key; a key present with an empty value returns that empty value.
            return System.getProperty(OVERRIDE_PREFIX + key) ?: config().getProperty(key, def)
        }

        @JvmStatic
        fun intV(key: String, def: Int): Int = string(key)?.trim()?.toIntOrNull() ?: def

        /**
         * Only a case-insensitive "true" counts as true. Any other present value, such as "yes" or
         * "1", is false, and def is used only when the key is absent.
         */
        private fun bool(key: String, def: Boolean = false): Boolean = string(key)?.trim()?.toBoolean() ?: def

        /**
         * The default makes getProperty non-null, so !! cannot fail; a missing key reads as an
         * empty value rather than null.
         */
        private fun value(key: String): String = string(key, "")!!

        @JvmStatic fun appKey(): String = value("appKey")
        @JvmStatic fun buglyKey(): String = value("buglyKey")
        @JvmStatic fun qqAppSecret(): String = value("qqAppSecret")
        @JvmStatic fun weixinAppSecret(): String = value("weixinAppSecret")
        @JvmStatic fun sidDelimiter(): String = value("sidDelimiter")
        @JvmStatic fun api(): String = value("api")
        @JvmStatic fun baseHost(): String = value("baseHost")
        @JvmStatic fun mucApi(): String = value("mucApi")
        @JvmStatic fun mamApi(): String = value("mamApi")
        @JvmStatic fun mopApi(): String = value("mopApi")
        @JvmStatic fun immApi(): String = value("immApi")
        @JvmStatic fun mpmApi(): String = value("mpmApi")
        @JvmStatic fun contactsApi(): String = value("contactsApi")
        @JvmStatic fun masApi(): String = value("masApi")
        @JvmStatic fun pushApi(): String = value("pushApi")
        @JvmStatic fun pushSecret(): String = value("pushSecret")
        @JvmStatic fun translateApi(): String = value("translateApi")
        @JvmStatic fun serviceImgtextDetailApi(): String = value("serviceImgtextDetailApi")
        @JvmStatic fun imMsgHost(): String = value("imMsgHost")
        /**
         * A missing or non-integer key yields the numeric default: 0 for both ports and 30 for
         * groupNameLength.
         */
        @JvmStatic fun imMsgPort(): Int = intV("imMsgPort", 0)
        @JvmStatic fun imFileHost(): String = value("imFileHost")
        @JvmStatic fun imFilePort(): Int = intV("imFilePort", 0)
        @JvmStatic fun groupNameLength(): Int = intV("groupNameLength", 30)

        @JvmStatic fun fAppBrand(): Boolean = bool("fAppBrand")
        @JvmStatic fun fAudioProgress(): Boolean = bool("fAudioProgress")
        @JvmStatic fun fCallerInfo(): Boolean = bool("fCallerInfo")
        @JvmStatic fun fCoco(): Boolean = bool("fCoco")
        @JvmStatic fun fDefaultHideAppBanner(): Boolean = bool("fDefaultHideAppBanner")
        @JvmStatic fun fDepartGroup(): Boolean = bool("fDepartGroup")
        @JvmStatic fun fDisableCocoGroup(): Boolean = bool("fDisableCocoGroup")
        @JvmStatic fun fDisableForwardVoice(): Boolean = bool("fDisableForwardVoice")
        @JvmStatic fun fEditImage(): Boolean = bool("fEditImage")
        @JvmStatic fun fGetEmpNew(): Boolean = bool("fGetEmpNew")
        @JvmStatic fun fH5QuickEnter(): Boolean = bool("fH5QuickEnter")
        @JvmStatic fun fIdmToken(): Boolean = bool("fIdmToken")
        @JvmStatic fun fMailCount(): Boolean = bool("fMailCount")
        @JvmStatic fun fManagerRecall(): Boolean = bool("fManagerRecall")
        @JvmStatic fun fShortCut(): Boolean = bool("fShortCut")
        @JvmStatic fun fShowMergeLanguageName(): Boolean = bool("fShowMergeLanguageName")
        @JvmStatic fun fShowNonTrace(): Boolean = bool("fShowNonTrace")
        @JvmStatic fun fTranslate(): Boolean = bool("fTranslate")
        @JvmStatic fun fZoom(): Boolean = bool("fZoom")
    }
}
