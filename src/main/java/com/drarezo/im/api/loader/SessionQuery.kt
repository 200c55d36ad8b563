/*
 * Shared helpers that turn session rows into IMSession objects. createQuery builds the ORMLite
 * query that the direct and preparing loads run. parseCursor maps a raw cursor row for
 * cursor-based loading, and decorate fills in a session's message from its extra data. Both
 * parseCursor and decorate end by applying mute state through SessionManager.
 */
package com.drarezo.im.api.loader

import com.j256.ormlite.stmt.PreparedQuery
import com.j256.ormlite.stmt.QueryBuilder
import com.drarezo.im.api.manager.LogManager
import com.drarezo.im.api.manager.SessionManager
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.model.IMSession
import com.drarezo.im.api.type.SessionFilterType
import com.drarezo.im.api.utils.LruCache
import com.drarezo.im.core.ImSidDelimiter
import com.drarezo.im.database.IUserHelper
import com.tencent.wcdb.Cursor
import kotlin.jvm.JvmStatic

class SessionQuery {
    companion object {
        /**
         * Looked up by the session's mid before any message JSON is parsed.
         */
        private val lruCache = LruCache<String, IMMessage>(64)

        @JvmStatic
        fun createQuery(filterType: SessionFilterType, aidType: Int): PreparedQuery<IMSession> {
            val helper = IUserHelper.get()
            val queryBuilder: QueryBuilder<IMSession, Int> = helper.sessionDao.queryBuilder()
            // Every filter starts from an exact aid_type match, and each filter's clauses are
            // ANDed onto it.
            val where = queryBuilder.where().eq("aid_type", aidType)

            when (filterType) {
                // UNREAD keeps only sessions with unread greater than 0.
                SessionFilterType.UNREAD -> {
                    where.and().gt("unread", 0)
                }
                // GROUP excludes three kinds of sid. It drops sids that start with "service_no"
                // followed by at least one character, since an underscore in LIKE matches any
                // single character. It also drops sids that contain the delimiter and sids that
                // start with "sn_aid".
                SessionFilterType.GROUP -> {
                    where.and().not().like("sid", "service_no_%").and().not().like("sid", "%" + ImSidDelimiter.getDelimiter() + "%").and().not().like("sid", "sn_aid%")
                }
                // This uses ORMLite's clause-stack form. The or pops the two likes, and the and
                // joins that result with the aid_type clause, giving aid_type = X AND (sid LIKE
                // 'service_no_%' OR sid LIKE 'sn_aid%').
                SessionFilterType.SERVICE_NO ->
                    where.and(where, where.or(where.like("sid", "service_no_%"), where.like("sid", "sn_aid%")))

                // ALL, and any other type, adds nothing beyond the aid_type match.
                SessionFilterType.ALL -> {
                }
                else -> {
                }
            }

            // Orders pinned sessions first, then higher weight, then the larger last value, all
            // descending.
            queryBuilder.orderBy("isTop", false).orderBy("weight", false).orderBy("last", false)
            return queryBuilder.prepare()
        }

        @JvmStatic
        fun parseCursor(cursor: Cursor): IMSession {
            // Columns are read by name, and each integer flag becomes true only when it is exactly
            // 1.
            val session = IMSession.builder()
                    .id(cursor.getInt(cursor.getColumnIndex("id")))
                    .sid(cursor.getString(cursor.getColumnIndex("sid")))
                    .name(cursor.getString(cursor.getColumnIndex("name")))
                    .uid(cursor.getString(cursor.getColumnIndex("uid")))
                    .last(cursor.getLong(cursor.getColumnIndex("last")))
                    .serviceNo(cursor.getString(cursor.getColumnIndex("serviceNo")))
                    .groupId(cursor.getString(cursor.getColumnIndex("groupId")))
                    .isShown(cursor.getInt(cursor.getColumnIndex("isShown")) == 1)
                    .extra(cursor.getString(cursor.getColumnIndex("extra")))
                    .isTop(cursor.getInt(cursor.getColumnIndex("isTop")) == 1)
                    .unread(cursor.getInt(cursor.getColumnIndex("unread")))
                    .hasAt(cursor.getInt(cursor.getColumnIndex("hasAt")) == 1)
                    .aidType(cursor.getInt(cursor.getColumnIndex("aid_type")))
                    .mute(cursor.getInt(cursor.getColumnIndex("mute")) == 1)
                    .weight(cursor.getInt(cursor.getColumnIndex("weight")))
                    .subTitle(cursor.getString(cursor.getColumnIndex("subTitle")))
                    .draft(cursor.getString(cursor.getColumnIndex("draft")))
                    .icon(cursor.getString(cursor.getColumnIndex("icon")))
                    .msgId(cursor.getInt(cursor.getColumnIndex("msgId")))
                    .msgSendState(cursor.getInt(cursor.getColumnIndex("msgSendState")))
                    .flags(cursor.getInt(cursor.getColumnIndex("flags")))
                    .sidType(cursor.getInt(cursor.getColumnIndex("sidType")))
                    .build()
            SessionManager.get().decorateMute(session)
            return session
        }

        @JvmStatic
        fun decorate(session: IMSession): IMSession {
            // Only sessions whose extra map holds message JSON under the key "IMMessage" get a new
            // message; the others keep the message they already have.
            var json = session.extraMap[IMMessage::class.java.simpleName] as String?
            json?.let {
                try {
                    // A missing mid becomes an empty cache key.
                    val mid = session.extraMap["mid"] as String? ?: ""
                    session.message = lruCache.get(mid) ?: IMMessage.getGson().fromJson(it, IMMessage::class.java)
                    session.message?.serial()
                } catch (e: Exception) {
                    // A failure in parsing or serial is logged, and mute decoration still runs.
                    LogManager.get().e(e)
                }
            }
            SessionManager.get().decorateMute(session)
            // Returns the same instance, changed in place.
            return session
        }
    }
}
