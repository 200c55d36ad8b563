/*
 * An exception type that carries only a message string.
 */
package com.drarezo.im.database

class ImSqlBusyException(message:String) : Exception(message)
