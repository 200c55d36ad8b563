/*
 * Decides whether a chat message should offer translation, and sends its text to a remote
 * translation service. suit filters by feature flags, an already stored translation, message
 * subtype and text shape, then checks for characters foreign to the device locale. translate posts
 * the text with the target language through a lazily built Retrofit client, passes the response
 * through McFunction and parses it into a TranslateResult.
 */
package com.drarezo.tanslate

import android.content.Context
import android.text.TextUtils

import com.google.gson.GsonBuilder
import com.drarezo.http.core.HttpClientFactory
import com.drarezo.http.rx.McFunction
import com.drarezo.im.api.manager.isNonTrackMsg
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType
import com.drarezo.muc.api.interceptor.MucRestInterceptor
import com.drarezo.session.chat.ChatMessageHelper
import com.drarezo.util.BuildConfigHelper
import com.drarezo.util.LocaleHelper
import com.drarezo.util.RegexUtils
import com.branoro.bean.UserAppAccess

import io.reactivex.Observable

import okhttp3.OkHttpClient

import java.util.Locale
import java.util.concurrent.TimeUnit

class TranslateHelper {
    companion object {

        /**
         * Built on the first getTransClient call and reused for every later request.
         */
        private var client: TranslateRestClient? = null

        fun suit(context: Context, message: IMMessage): Boolean {
            if (!BuildConfigHelper.fTranslate() || !UserAppAccess.hasIM_TRANSLATE()) return false

            // A non-empty stored translation means the message was already translated, so it is
            // not offered again.
            val tran = message.getLocalExtValue("extra_translate_content") as CharSequence?
            if (!TextUtils.isEmpty(tran)) return false
            if (isNonTrackMsg(message)) return false
            if (message.messageSubType != MessageType.SubType.MESSAGE_CHAT_COMMON &&
                    message.messageSubType != MessageType.SubType.MESSAGE_CHAT_RICHTEXT) {
                return false
            }
            val text = ChatMessageHelper.getCommonText(context, message)
            // Pure digit strings, URLs and email addresses are never offered for translation, even
            // when they contain foreign characters.
            if (text == null || TextUtils.isEmpty(text) || TextUtils.isDigitsOnly(text) || RegexUtils.isURL(text)
                    || RegexUtils.isEmail(text)) {
                return false
            }
            // A locale string such as "zh_CN" selects which character set counts as local in
            // containOtherLocalChar.
            val languageCode = LocaleHelper.getLocale(context).toString()

           return  containOtherLocalChar(languageCode, text)
        }


        /**
         * The target language is the context's language code, and the Result wrapper goes through
         * McFunction before its data string is parsed.
         */
        fun translate(context: Context, query: String): Observable<TranslateResult> {
            return getTransClient().trans(
                    query, LocaleHelper.getLanguage(context)).concatMap((McFunction(context)))
                    .map(TranslateResultMapper)
        }

        private fun getTransClient(): TranslateRestClient {
            if (client == null) {
                val builder = OkHttpClient.Builder()
                        .readTimeout(30, TimeUnit.SECONDS)
                        .addInterceptor(MucRestInterceptor())
                // Lenient Gson tolerates loosely formatted JSON. The base URL comes from build
                // config, and reads time out after 30 seconds.
                client = HttpClientFactory.Builder().gson(GsonBuilder().setLenient().create())
                        .okHttpClientBuilder(builder).url(BuildConfigHelper.translateApi())
                        .build(TranslateRestClient::class.java)
            }
            return client!!
        }

        /**
         * Returns true at the first character outside the locale's allowed set plus ASCII digits
         * and space. For zh_CN, "你好!" returns true on '!'. Empty content, or any locale other than
         * zh_CN, en_US or ja_JP, yields false.
         */
        private fun containOtherLocalChar(locale: String, content: String): Boolean {
            val cs = content.toCharArray()
            for (c in cs) {
                if (locale == Locale.SIMPLIFIED_CHINESE.toString()) {
                    if (c < '\u4e00' || c > '\u9fa5') {//中文范围0x4e00-0x9fa5
                        if (c < '0' || c > '9') {//数字
                            if (c != ' ') {//空格
                                return true
                            }
                        }
                    }
                } else if (locale == Locale.US.toString()) {
                    // en_US accepts only ASCII letters, digits and space, so accented Latin
                    // letters count as foreign.
                    if (c < 'A' || c > 'Z') {
                        if (c < 'a' || c > 'z') {
                            if (c < '0' || c > '9') {
                                if (c != ' ') {
                                    return true
                                }
                            }
                        }
                    }
                } else if (locale == Locale.JAPAN.toString()) {//日语语系
                    if (c < '\u0800' || c > '\u9fa5') {
                        if (c < '0' || c > '9') {
                            if (c != ' ') {
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

    }

}
