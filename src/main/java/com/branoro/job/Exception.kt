/*
 * Holds one exception to a calendar event as a Parcelable bean, and CalendarBean parcels a list of
 * these. The write order differs from the declaration order: attendees comes second, and
 * exceptionCalendarId and location come last. The Parcel constructor reads in that same write
 * order, so both methods must change together. Within this package the name refers to this class,
 * not to the standard exception type.
 */
package com.branoro.job

import android.os.Parcel
import android.os.Parcelable

class Exception() :  Parcelable {

    var body: String? = null
    var creator: String? = null
    var end: String? = null
    var exceptionCalendarId: String? = null
    var exceptionDeleted: String? = null
    var exceptionStart: String? = null
    var hbmFinishTimeZone: String? = null
    var hbmStartTimeZone: String? = null
    var importance: String? = null
    var isAllDayEvent: String? = null
    var location: String? = null
    /**
     * Defaults to false, unlike CalendarBean's modify, which defaults to null; after unparceling
     * either may be null if null was written.
     */
    var modify: Boolean? = false
    var reminder: Reminder? = null
    var sensitivity: String? = null
    var start: String? = null
    var subject: String? = null
    /**
     * May become null after unparceling when a null list was written.
     */
    var attendees: List<String>? = mutableListOf<String>()

    /**
     * Reads in the order writeToParcel uses, not the order the properties are declared in.
     */
    constructor(parcel: Parcel) : this() {
        body = parcel.readString()
        attendees = parcel.createStringArrayList()
        creator = parcel.readString()
        end = parcel.readString()
        exceptionDeleted = parcel.readString()
        exceptionStart = parcel.readString()
        hbmFinishTimeZone = parcel.readString()
        hbmStartTimeZone = parcel.readString()
        importance = parcel.readString()
        isAllDayEvent = parcel.readString()
        // readValue keeps null distinct from false through the type tag that writeValue stored.
        modify = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        // The class loader lets the Parcel find Reminder by name; a null reminder comes back null.
        reminder = parcel.readParcelable(Reminder::class.java.classLoader)
        sensitivity = parcel.readString()
        start = parcel.readString()
        subject = parcel.readString()
        exceptionCalendarId = parcel.readString()
        location = parcel.readString()
    }

    /**
     * Any field added here must be read at the same position in the Parcel constructor, or every
     * later field shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(body)
        parcel.writeStringList(attendees)
        parcel.writeString(creator)
        parcel.writeString(end)
        parcel.writeString(exceptionDeleted)
        parcel.writeString(exceptionStart)
        parcel.writeString(hbmFinishTimeZone)
        parcel.writeString(hbmStartTimeZone)
        parcel.writeString(importance)
        parcel.writeString(isAllDayEvent)
        parcel.writeValue(modify)
        parcel.writeParcelable(reminder, flags)
        parcel.writeString(sensitivity)
        parcel.writeString(start)
        parcel.writeString(subject)
        parcel.writeString(exceptionCalendarId)
        parcel.writeString(location)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CalendarBean passes this object to createTypedArrayList, which calls createFromParcel once
     * for each element.
     */
    companion object CREATOR : Parcelable.Creator<Exception> {
        override fun createFromParcel(parcel: Parcel): Exception {
            return Exception(parcel)
        }

        override fun newArray(size: Int): Array<Exception?> {
            return arrayOfNulls(size)
        }
    }


}
