/*
 * Wraps a native recording record, addressed by a Long handle, in read-only Kotlin properties.
 * Every getter first checks the handle. When it is 0, the getter returns a fixed default (0, null
 * or false) and makes no native call; otherwise it passes the handle to the matching external
 * function. Two properties build further objects from native results: mediaFileItem wraps a second
 * handle in CmmSIPMediaFileItem, and transcript decodes protobuf bytes into a
 * CmmRecordingTranscriptBean. CmmRecordingService.getRecording constructs this class only for a
 * non-zero handle.
 */
package us.zoom.zphone.zpbx.history

import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.Logger2
import us.zoom.zphone.zpbx.CmmRecordingTranscriptBean
import us.zoom.zphone.zpbx.server.CmmSIPMediaFileItem

/**
 * nativeHandle is never reassigned here. A handle of 0 is accepted and makes every member return
 * its default instead of failing.
 */
class CmmCallRecording(private val nativeHandle: Long) {
    companion object {
        const val TAG: String = "CmmCallRecording"
    }

    /**
     * The externals take the handle as a parameter, and every caller in this class returns early
     * when nativeHandle is 0, so none of them is reached with a 0 handle from here.
     */
    private external fun getCreateTimeImpl(nativeHandler: Long): Long

    private external fun getExtensionIDImpl(nativeHandler: Long): String?

    private external fun getFromNumberTypeImpl(nativeHandler: Long): Int

    private external fun getFromPhoneNumberImpl(nativeHandler: Long): String?

    private external fun getFromUserNameImpl(nativeHandler: Long): String?

    private external fun getIDImpl(nativeHandler: Long): String?

    private external fun getMediaFileItemImpl(nativeHandler: Long): Long

    /**
     * permission_bit is forwarded unchanged; this class attaches no meaning to its values.
     */
    private external fun getPermissionImpl(nativeHandler: Long, permission_bit: Int): Boolean

    private external fun getRecordingTransStatusImpl(nativeHandler: Long): Int

    private external fun getRecordingTypeImpl(nativeHandler: Long): Int

    private external fun getToNumberTypeImpl(nativeHandler: Long): Int

    private external fun getToPhoneNumberImpl(nativeHandler: Long): String?

    private external fun getToUserNameImpl(nativeHandler: Long): String?

    private external fun getTransLangImpl(nativeHandler: Long): String?

    private external fun getTranscriptImpl(nativeHandler: Long): ByteArray?

    private external fun getTranscriptStatusImpl(nativeHandler: Long): Int

    private external fun isCompleteImpl(nativeHandler: Long): Boolean

    private external fun isInboundImpl(nativeHandler: Long): Boolean

    private external fun isRestrictedRecordingImpl(nativeHandler: Long): Boolean

    /**
     * For a 0 handle this yields 0, as do the number-type, status and type properties further
     * down.
     */
    val createTime: Long
        get() {
            if (nativeHandle == 0L) {
                return 0L
            } else {
                return getCreateTimeImpl(nativeHandle)

            }
        }

    /**
     * String properties yield null for a 0 handle, and can also be null when the native call
     * returns null, so a null result alone does not show which case occurred.
     */
    val extensionID: String?
        get() {
            if (nativeHandle == 0L) {
                return null
            } else {
                return getExtensionIDImpl(nativeHandle)

            }
        }

    val fromNumberType: Int
        get() {
            if (nativeHandle == 0L) {
                return 0
            } else {
                return getFromNumberTypeImpl(nativeHandle)

            }
        }

    val fromPhoneNumber: String?
        get() {
            if (nativeHandle == 0L) {
                return null
            } else {
                return getFromPhoneNumberImpl(nativeHandle)

            }
        }

    val fromUserName: String?
        get() {
            if (nativeHandle == 0L) {
                return null
            } else {
                return getFromUserNameImpl(nativeHandle)

            }
        }

    val iD: String?
        get() {
            if (nativeHandle == 0L) {
                return null
            } else {
                return getIDImpl(nativeHandle)

            }
        }

    /**
     * Returns the raw handle unchanged, 0 included.
     */
    fun getNativeHandle(): Long {
        return nativeHandle
    }

    /**
     * There are two levels of 0 checks. A 0 recording handle, or a 0 media handle from
     * getMediaFileItemImpl, both give null, so a CmmSIPMediaFileItem is only built around a
     * non-zero handle.
     */
    val mediaFileItem: CmmSIPMediaFileItem?
        get() {
            if (nativeHandle == 0L) {
                return null
            } else {
                val mediaFileHandler: Long = getMediaFileItemImpl(nativeHandle)
                if (mediaFileHandler == 0L) {
                    return null
                } else {
                    return CmmSIPMediaFileItem(mediaFileHandler)
                }
            }
        }

    /**
     * For a 0 handle every bit yields false, e.g. hasPermission(4) returns false without a native
     * call; otherwise the native side decides per bit.
     */
    fun hasPermission(permissionBit: Int): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return getPermissionImpl(nativeHandle, permissionBit)
    }

    /**
     * Boolean flags default to false for a 0 handle, which reads the same as a real false from the
     * native call.
     */
    val isComplete: Boolean
        get() {
            if (nativeHandle == 0L) {
                return false
            } else {
                return isCompleteImpl(nativeHandle)

            }
        }

    val isInbound: Boolean
        get() {
            if (nativeHandle == 0L) {
                return false
            } else {
                return isInboundImpl(nativeHandle)

            }
        }

    val isRestrictedRecording: Boolean
        get() {
            if (nativeHandle == 0L) {
                return false
            } else {
                return isRestrictedRecordingImpl(nativeHandle)

            }
        }

    val recordingTransStatus: Int
        get() {
            if (nativeHandle == 0L) {
                return 0
            } else {
                return getRecordingTransStatusImpl(nativeHandle)

            }
        }

    val recordingType: Int
        get() {
            if (nativeHandle == 0L) {
                return 0
            } else {
                return getRecordingTypeImpl(nativeHandle)

            }
        }

    val toNumberType: Int
        get() {
            if (nativeHandle == 0L) {
                return 0
            } else {
                return getToNumberTypeImpl(nativeHandle)

            }
        }

    val toPhoneNumber: String?
        get() {
            if (nativeHandle == 0L) {
                return null
            } else {
                return getToPhoneNumberImpl(nativeHandle)

            }
        }

    val toUserName: String?
        get() {
            if (nativeHandle == 0L) {
                return null
            } else {
                return getToUserNameImpl(nativeHandle)

            }
        }

    val transLang: String?
        get() {
            if (nativeHandle == 0L) {
                return null
            } else {
                return getTransLangImpl(nativeHandle)

            }
        }

    /**
     * Null covers four cases: a 0 handle, null bytes, an empty array, and bytes that fail protobuf
     * parsing.
     */
    val transcript: CmmRecordingTranscriptBean?
        get() {
            if (nativeHandle == 0L) {
                return null
            } else {
                val data: ByteArray? = getTranscriptImpl(nativeHandle)
                // An empty array is rejected before parsing because protobuf decodes zero bytes as
                // a message with every field unset, and a bean would then be built from it.
                if (data == null || data.size == 0) {
                    return null
                }
                try {
                    val proto: PhoneProtos.CmmRecordingTranscript = PhoneProtos.CmmRecordingTranscript.parseFrom(data)
                    return CmmRecordingTranscriptBean.transcriptProtoToBean(proto)
                } catch (e: InvalidProtocolBufferException) {
                    Logger2.error(
                        TAG,
                        e.message
                    )
                }
                return null
            }
        }

    val transcriptStatus: Int
        get() {
            if (nativeHandle == 0L) {
                return 0
            } else {
                return getTranscriptStatusImpl(nativeHandle)

            }
        }
}
