package us.zoom.proguard

import com.belrozo.videobox.ptapp.IMProtos
import java.io.Serializable

/**
 * The meeting whose attendees a search looks at, and which page of results it wants; with the meeting's
 * status (as the attendee list shows it), handed to the attendee page in its arguments.
 */
data class ScheduleMeetingBean(
    val meetingId: String? = null,
    val department: String? = null,
    val searchFlag: Long = 0,
    val page: Long = 0,
    val meetingStatus: Long = 0
) : Serializable {
    /** The bean of the meeting a meeting card shows (its id and status). */
    constructor(info: IMProtos.ScheduleMeetingInfo?) : this(meetingId = info?.id, meetingStatus = info?.status ?: 0)
}
