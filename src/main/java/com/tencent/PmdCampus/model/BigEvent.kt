/*
 * Models one team big event as a Parcelable value so it can be passed between Android components,
 * and the companion maps its integer type code to a display label. The Parcel constructor and
 * writeToParcel are a pair that must handle the eleven fields in exactly the same order and with
 * matching types. The nullable creater goes through writeParcelable/readParcelable, and the
 * content list goes through the typed-list calls with Content.CREATOR. equals and hashCode cover
 * the same eleven fields, so equal events always hash alike.
 */
package com.tencent.PmdCampus.model

import android.os.Parcel
import android.os.Parcelable

data class BigEvent(
        var uniqid: String = "",
        var bigeventid: String = "",
        var teamid: String = "",
        var creater: User?,
        var ctime: Long = 0,
        var cover: String = "",
        var topic: String = "",
        var happentime: Long = 0,
        var happenplace: String = "",
        var type: Int = EVENT_TYPE_ACTIVITY,
        var arraycontent: List<Content>
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them: three strings, the creater, ctime, two
     * strings, happentime, happenplace, type, then the content list. Reordering either side shifts
     * every later field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable<User>(User::class.java.classLoader),
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readInt(),
            parcel.createTypedArrayList(Content.CREATOR)) {
    }

    companion object {
        const val EVENT_TYPE_ACTIVITY = 100
        const val EVENT_TYPE_PRIZE = 200
        const val EVENT_TYPE_BIRTH = 300

        /**
         * Maps a type code to its label, so 200 gives the prize label; any other code, such as
         * 150, yields an empty label.
         */
        fun getTypeDesc(type: Int) = when (type) {
            EVENT_TYPE_ACTIVITY -> "活动"
            EVENT_TYPE_PRIZE -> "获奖"
            EVENT_TYPE_BIRTH -> "诞生"
            else -> ""
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<BigEvent> {
            override fun createFromParcel(parcel: Parcel): BigEvent {
                return BigEvent(parcel)
            }

            // Returns size null slots and creates no events.
            override fun newArray(size: Int): Array<BigEvent?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * With a null parcel every write is skipped. A null creater is written by writeParcelable as a
     * null marker and read back as null.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(uniqid)
        parcel?.writeString(bigeventid)
        parcel?.writeString(teamid)
        parcel?.writeParcelable(creater, flags)
        parcel?.writeLong(ctime)
        parcel?.writeString(cover)
        parcel?.writeString(topic)
        parcel?.writeLong(happentime)
        parcel?.writeString(happenplace)
        parcel?.writeInt(type)
        parcel?.writeTypedList(arraycontent)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BigEvent) return false

        if (uniqid != other.uniqid) return false
        if (bigeventid != other.bigeventid) return false
        if (teamid != other.teamid) return false
        if (creater != other.creater) return false
        if (ctime != other.ctime) return false
        if (cover != other.cover) return false
        if (topic != other.topic) return false
        if (happentime != other.happentime) return false
        if (happenplace != other.happenplace) return false
        if (type != other.type) return false
        if (arraycontent != other.arraycontent) return false

        return true
    }

    /**
     * Starts from uniqid's hash and folds in each later field by multiplying by 31 and adding. A
     * null creater adds 0, which matches equals treating two null creators as equal.
     */
    override fun hashCode(): Int {
        var result = uniqid.hashCode()
        result = 31 * result + bigeventid.hashCode()
        result = 31 * result + teamid.hashCode()
        result = 31 * result + (creater?.hashCode() ?: 0)
        result = 31 * result + ctime.hashCode()
        result = 31 * result + cover.hashCode()
        result = 31 * result + topic.hashCode()
        result = 31 * result + happentime.hashCode()
        result = 31 * result + happenplace.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + arraycontent.hashCode()
        return result
    }
}
