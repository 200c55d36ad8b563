/*
 * Holds one calendar event as a mutable bean that can be sent through an Android Parcel. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them; a Parcel has no
 * field names, so adding, removing or reordering a field on one side without the other shifts
 * every later read. Nested values use their own Parcelable code: exceptions through Exception's
 * CREATOR, and recurrent and reminder through readParcelable with their class loaders. Nullable
 * lists, Booleans and nested objects keep null through the round trip.
 */
package com.branoro.job

import android.os.Parcel
import android.os.Parcelable

class CalendarBean() : Parcelable {

    var belongPerson: String? = null
    var body: String? = null
    var dateTimeCreated: String? = null
    var docColor: String? = null
    var end: String? = null
    var eventId: String? = null
    var eventType: String? = null
    var fdRecurrentSet: String? = null
    var fdRelaySet: String? = null
    var hbmFinishTimeZone: String? = null
    var hbmStartTimeZone: String? = null
    var isAllDayEvent: String? = null
    var location: String? = null
    var modify: Boolean? = null
    var operateByCreator: String? = null
    var operateDatetime: String? = null
    var operateId: String? = null
    var operateType: String? = null
    var reminder: Reminder? = null
    var sensitivity: String? = null
    var start: String? = null
    var subject: String? = null
    var toModifyAttendeesEvent: String? = null
    var url: String? = null
    var creator: String? = null
    var recurrent: Recurrent? = null
    /**
     * Starts empty, but it can become null after unparceling, because writeStringList(null) is
     * read back as null rather than an empty list.
     */
    var attendees: List<String>? = ArrayList()
    var exceptions: List<Exception>? = ArrayList()
    var user: String? = null

    /**
     * The primary constructor runs first and applies every property default, including docType
     * declared further down, so this body only overwrites those defaults.
     */
    constructor(parcel: Parcel) : this() {
        attendees = parcel.createStringArrayList()
        belongPerson = parcel.readString()
        body = parcel.readString()
        creator = parcel.readString()
        dateTimeCreated = parcel.readString()
        docColor = parcel.readString()
        docType = parcel.readString()
        end = parcel.readString()
        eventId = parcel.readString()
        eventType = parcel.readString()
        // Exception here is com.branoro.job.Exception, not kotlin.Exception, and its companion
        // CREATOR rebuilds each element.
        exceptions = parcel.createTypedArrayList(Exception)
        fdRecurrentSet = parcel.readString()
        fdRelaySet = parcel.readString()
        hbmFinishTimeZone = parcel.readString()
        hbmStartTimeZone = parcel.readString()
        isAllDayEvent = parcel.readString()
        location = parcel.readString()
        // readValue reads the type tag that writeValue stored, so a null modify comes back null
        // instead of false.
        modify = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        operateByCreator = parcel.readString()
        operateDatetime = parcel.readString()
        operateId = parcel.readString()
        operateType = parcel.readString()
        // A null nested object is written as a null marker and read back as null; the class loader
        // is needed to find the class by name.
        recurrent = parcel.readParcelable(Recurrent::class.java.classLoader)
        reminder = parcel.readParcelable(Reminder::class.java.classLoader)
        sensitivity = parcel.readString()
        start = parcel.readString()
        subject = parcel.readString()
        toModifyAttendeesEvent = parcel.readString()
        url = parcel.readString()
        user = parcel.readString()
    }

    /**
     * Declared after the constructor, but its initializer still runs before the constructor body,
     * so the value read from the Parcel is not overwritten.
     */
    var docType: String? = null

    /**
     * Mostly alphabetical, with creator and docType placed between the others; the constructor
     * above mirrors this exact sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(attendees)
        parcel.writeString(belongPerson)
        parcel.writeString(body)
        parcel.writeString(creator)
        parcel.writeString(dateTimeCreated)
        parcel.writeString(docColor)
        parcel.writeString(docType)
        parcel.writeString(end)
        parcel.writeString(eventId)
        parcel.writeString(eventType)
        // Writes a count and then each element through its own writeToParcel; a null list is
        // written as a marker that reads back as null.
        parcel.writeTypedList(exceptions)
        parcel.writeString(fdRecurrentSet)
        parcel.writeString(fdRelaySet)
        parcel.writeString(hbmFinishTimeZone)
        parcel.writeString(hbmStartTimeZone)
        parcel.writeString(isAllDayEvent)
        parcel.writeString(location)
        // Uses writeValue rather than a plain boolean write so that the three states true, false
        // and null all survive.
        parcel.writeValue(modify)
        parcel.writeString(operateByCreator)
        parcel.writeString(operateDatetime)
        parcel.writeString(operateId)
        parcel.writeString(operateType)
        // Passes the caller's flags down so nested objects see the same write context.
        parcel.writeParcelable(recurrent, flags)
        parcel.writeParcelable(reminder, flags)
        parcel.writeString(sensitivity)
        parcel.writeString(start)
        parcel.writeString(subject)
        parcel.writeString(toModifyAttendeesEvent)
        parcel.writeString(url)
        parcel.writeString(user)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no special contents flag applies.
        return 0
    }

    /**
     * Android finds this object by the name CREATOR when it rebuilds the bean from a Parcel, and
     * it just forwards to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<CalendarBean> {
        override fun createFromParcel(parcel: Parcel): CalendarBean {
            return CalendarBean(parcel)
        }

        override fun newArray(size: Int): Array<CalendarBean?> {
            return arrayOfNulls(size)
        }
    }


}
