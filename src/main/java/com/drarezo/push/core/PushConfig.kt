/*
 * Holds push settings for the push clients. It can only be created through Builder because the
 * constructor is private. url and secret are fixed at construction and are required. build()
 * applies !! to them, so it throws NullPointerException if setUrl or setSecret was never called.
 * The other settings are copied from the builder into mutable properties. account, imToken and
 * model have no builder setter and stay null until assigned on the instance.
 */
package com.drarezo.push.core

import okhttp3.OkHttpClient

class PushConfig private constructor(val url: String, val secret: String) {
    /**
     * Builder never sets these three, so they must be assigned directly after build().
     */
    var account: String? = null
    var imToken: String? = null
    var channelId: String? = null
    var icon: String? = null
    var model: String? = null
    var imHost: String? = null
    /**
     * Port 80 is the default both here and in Builder, so an unset port stays 80.
     */
    var imPort: Int = 80
    var appKey: String? = null
    var okHttpClientBuilder: OkHttpClient.Builder? = null
    var oppoAppKey: String? = null
    var oppoAppSecret: String? = null
    var xiaomiAppId: String? = null
    var xiaomiAppKey: String? = null
    var jpushAppKey: String? = null//极光推送的app key

    /**
     * Every setter stores its value and returns the same builder, so calls can be chained. Calling
     * a setter again overwrites the earlier value.
     */
    class Builder {
        private var mUrl: String? = null
        private var mSecret: String? = null
        private var mChannelId: String? = null
        private var mIcon: String? = null
        private var mOkHttpClientBuilder: OkHttpClient.Builder? = null
        private var mOppoAppKey: String? = null
        private var mOppoAppSecret: String? = null
        private var mXiaomiAppId: String? = null
        private var mXiaomiAppKey: String? = null
        private var mJpushAppKey: String? = null
        private var mImHost: String? = null

        private var mImPort: Int = 80
        private var mAppKey:String? = null

        fun setUrl(url: String): Builder {
            mUrl = url
            return this
        }

        fun setSecret(secret: String): Builder {
            mSecret = secret
            return this
        }

        fun setChannelId(channelId: String): Builder {
            mChannelId = channelId
            return this
        }

        fun setIcon(icon: String): Builder {
            mIcon = icon
            return this
        }

        fun setOkHttpClientBuilder(okHttpClientBuilder: OkHttpClient.Builder): Builder {
            mOkHttpClientBuilder = okHttpClientBuilder
            return this
        }

        fun setOppoAppKey(oppoAppKey: String): Builder {
            mOppoAppKey = oppoAppKey
            return this
        }

        fun setOppoAppSecret(oppoAppSecret: String): Builder {
            mOppoAppSecret = oppoAppSecret
            return this
        }

        fun setXiaomiAppId(xiaomiAppId: String): Builder {
            mXiaomiAppId = xiaomiAppId
            return this
        }

        fun setXiaomiAppKey(xiaomiAppKey: String): Builder {
            mXiaomiAppKey = xiaomiAppKey
            return this
        }

        fun setJpushAppKey(jpushAppKey: String): Builder {
            mJpushAppKey = jpushAppKey
            return this
        }


        fun setImHost(host: String): Builder {
            mImHost = host
            return this
        }


        fun setImPort(port: Int): Builder {
            mImPort = port
            return this
        }

        fun setAppKey(appkey: String):Builder{
            mAppKey = appkey
            return this
        }

        /**
         * Each call creates a new PushConfig. Values are assigned by reference, so the
         * OkHttpClient.Builder is the same object the builder holds.
         */
        fun build(): PushConfig {
            //必须填写
            return PushConfig(mUrl!!, mSecret!!).apply {
                channelId = mChannelId
                icon = mIcon
                okHttpClientBuilder = mOkHttpClientBuilder
                oppoAppKey = mOppoAppKey
                oppoAppSecret = mOppoAppSecret
                xiaomiAppId = mXiaomiAppId
                xiaomiAppKey = mXiaomiAppKey
                jpushAppKey = mJpushAppKey
                imHost = mImHost
                imPort = mImPort
                appKey = mAppKey
            }
        }
    }


}
