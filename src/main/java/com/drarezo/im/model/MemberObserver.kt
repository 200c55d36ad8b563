package com.drarezo.im.model

import android.database.ContentObserver
import android.os.Handler
import com.j256.ormlite.dao.Dao

/**
 * Merges ContentResolver and ORMLite DAO notifications into a single no-argument onChange().
 */
open class MemberObserver(handler: Handler) : ContentObserver(handler), Dao.DaoObserver {
    override fun onChange(selfChange: Boolean) {
        onChange()
    }

    /**
     * This method is called when a change occurs to the content
     */
    override fun onChange() {

    }
}
