package us.zoom.proguard

/** What the native core tells about a conference instance's meeting. */
open class ConfInfoProvider {
    /** Whether the instance's meeting is a face-to-face (in-person) meeting. */
    open fun isF2FMeeting(confInstInfo: ConfInstInfo): Boolean = ZmPersonalMeetingHelper.isF2FMeeting(confInstInfo)

    open fun isE2eeMeeting(confInstInfo: ConfInstInfo): Boolean =
        ConfContext2.getInstance().getConfContext(confInstInfo.confInstType)?.isE2EEncMeeting ?: false

    /** The meeting's encryption algorithm (1 ECB, 2 GCM). */
    open fun getEncryptionAlgType(confInstInfo: ConfInstInfo): Int =
        ConfContext2.getInstance().getConfContext(confInstInfo.confInstType)?.confEncryptionAlg ?: 0

    open fun isPrivateModeMeeting(confInstInfo: ConfInstInfo): Boolean =
        ConfContext2.getInstance().getConfContext(confInstInfo.confInstType)?.isPrivateModeMeeting ?: false
}
