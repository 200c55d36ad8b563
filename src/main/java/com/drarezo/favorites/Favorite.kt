/*
 * Favorite holds one saved item: either a chat message kept as JSON in content, or a subscription
 * entry whose content is a raw string. serial() parses content into an IMMessage, an
 * ElementShareInfo or the raw string, depending on favoriteType and favoriteSubtype, and caches
 * the result in obj. toMessage() builds on that to give back a sendable IMMessage; for
 * subscription images it first downloads, re-uploads and rebuilds the image. Equality and hashing
 * depend only on id, and the Parcel writes and reads must stay in the same field order.
 */
package com.drarezo.favorites

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType
import com.drarezo.im.model.IMElementFile
import com.drarezo.imfile.FileSDK
import com.drarezo.imfile.api.IMFileEvent
import com.drarezo.imfile.api.request.From
import com.branoro.bean.MessageBuilder
import com.branoro.utils.BitmapUtil
import io.reactivex.Observable
import java.io.File
import java.util.concurrent.TimeUnit

data class Favorite(
        val appId: String?,
        val content: String?,
        val favoriteMip: String?,
        val favoriteSubtype: Int,
        val favoriteTime: Long,
        val favoriteType: Int,
        val id: String,
        val mid: String?,
        val mip: String?,
        val sourceName: String,
        val state: Int,
        val title: String?,
        val username: String?
) : Parcelable {

    companion object {
        //会话消息
        const val CHAT = 1
        //订阅消息
        const val SUBSCRIPTION = 2

        /**
         * The id is always empty here, so every Favorite built by this method equals every other
         * one built here.
         */
        fun fromMessage(message: IMMessage): Favorite {
            return Favorite(
                appId = null,
                content = message.toString(),
                favoriteMip = null,
                favoriteSubtype = message.subType,
                favoriteType = CHAT,
                id = "",
                mid = null,
                mip = message.fId,
                sourceName = message.fName,
                favoriteTime = 0,
                state = 0,
                title = null,
                username = message.fName
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Favorite> = Favorite.Creator()

    }

    /**
     * The obj cache is not written to the Parcel, so an instance rebuilt from a Parcel parses
     * content again on its first serial() call.
     */
    private var obj: Any? = null

    fun serial(): Any? {
        if (obj == null) {
            // A favoriteType other than CHAT or SUBSCRIPTION leaves obj null, so serial() returns
            // null.
            when (favoriteType) {
                CHAT -> {
                    obj = IMMessage.getGson().fromJson(content, IMMessage::class.java)
                    (obj as IMMessage)?.serial()
                }
                SUBSCRIPTION -> {
                    when (favoriteSubtype) {
                        MessageType.SubType.MESSAGE_CHAT_SHARE.value -> {
                            // Shared-chat subscriptions are parsed with a plain Gson; all other
                            // subscription subtypes keep content unparsed.
                            obj = Gson().fromJson(content, IMMessage.ElementShareInfo::class.java)
                        }
                        else -> {
                            obj = content
                        }
                    }
                }
            }
        }
        return obj
    }

    fun toMessage(context: Context): Observable<IMMessage>? {
        when (favoriteType) {
            CHAT -> {
                // Chat favorites emit the message cached by serial() directly.
                return Observable.just(serial() as IMMessage)
            }

            SUBSCRIPTION -> {
                when (favoriteSubtype) {
                    MessageType.SubType.MESSAGE_CHAT_IMAGE.value -> {
                        // Here content is the image source passed to Glide; when FileSDK.v5Sender
                        // is false the filter drops it and the stream completes without emitting.
                        return Observable.just(content)
                            .filter {
                                FileSDK.v5Sender
                            }
                            .map {
                                try {
                                    // This blocks the subscribing thread for up to 5 seconds; any
                                    // failure, including a timeout, is rethrown as
                                    // ImageDownloadError.
                                    Glide.with(context).download(it)
                                        .submit()
                                        .get(5, TimeUnit.SECONDS)
                                } catch (e: Throwable) {
                                    throw ImageDownloadError()
                                }
                            }
                            .flatMap {
                                FileSDK.getImFileManagerV5().uploadV5(From.IM, it.path, null).get()
                            }.doOnNext {
                                // An ERROR event ends the stream with an IOException that carries
                                // the error code.
                                if (it.state == IMFileEvent.STATE.ERROR) {
                                    throw java.io.IOException("upload failed: " + it.errorCode)
                                }
                            }.map {
                                // The message is rebuilt from the uploaded file: its name and
                                // size, the task requestId as fileKey, and width and height from
                                // entries 0 and 1 of BitmapUtil's result.
                                val entity = File(it.imFileTask.filePath)
                                val elf = IMElementFile()
                                elf.fName = entity.name
                                elf.fSize = entity.length()
                                elf.online = 0
                                elf.fileKey = it.imFileTask.requestId
                                val imageWidthHeight = BitmapUtil.getImageWidthHeight(entity.path)
                                elf.width = imageWidthHeight[0]
                                elf.height = imageWidthHeight[1]
                                MessageBuilder.builder()
                                    .subType(MessageType.SubType.MESSAGE_CHAT_IMAGE)
                                    .body(elf.toJson())
                                    .build()
                            }

                    }
                    else -> {
                        // fromCallable defers building until subscription, and sends the raw
                        // content as the body of a share message.
                        return Observable.fromCallable {
                            MessageBuilder.builder()
                                .subType(MessageType.SubType.MESSAGE_CHAT_SHARE)
                                .body(content)
                                .build()
                        }
                    }
                }
            }

            else -> {
            }
        }
        // Reached only for an unknown favoriteType, so callers must handle a null Observable.
        return null
    }

    /**
     * This overrides the data-class hash so that it agrees with equals; two favorites with the
     * same id but different content count as equal.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Favorite) {
            return false
        }
        if (id == other.id) {
            return true
        }
        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel exactly, or the fields
     * shift.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appId)
        parcel.writeString(content)
        parcel.writeString(favoriteMip)
        parcel.writeInt(favoriteSubtype)
        parcel.writeLong(favoriteTime)
        parcel.writeInt(favoriteType)
        parcel.writeString(id)
        parcel.writeString(mid)
        parcel.writeString(mip)
        parcel.writeString(sourceName)
        parcel.writeInt(state)
        parcel.writeString(title)
        parcel.writeString(username)
    }

    class Creator : Parcelable.Creator<Favorite> {
        override fun createFromParcel(parcel: Parcel): Favorite {
            // id and sourceName are non-null properties, so a null string read for either throws.
            return Favorite(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Favorite?> {
            return arrayOfNulls(size)
        }
    }
}
