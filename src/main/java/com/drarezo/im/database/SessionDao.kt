/*
 * Lookup contract for Session records: all of them, or one by sid, with null when absent.
 */
package com.drarezo.im.database

import com.drarezo.im.api.model.Session

interface SessionDao {
     fun queryAll() : List<Session>

     fun queryBySid(sid:String) : Session?
}
