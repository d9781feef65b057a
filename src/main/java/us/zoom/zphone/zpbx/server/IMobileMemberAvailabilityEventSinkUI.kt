/*
 * Receives serialized member-availability alerts, decodes them and forwards the fields to
 * registered listeners. onMemberAvailabilityAlert wraps the Impl and logs any Throwable instead of
 * rethrowing it. The Impl rejects null or empty input, parses a
 * PhoneProtos.MobileMemberAvailabilityAlertDataProto, fills absent fields with defaults, logs them
 * and calls each listener that implements IMobileMemberAvailabilityEventSinkListener. One shared
 * instance comes from getInstance.
 */
package us.zoom.zphone.zpbx.server

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

@Keep
@StabilityInferred(parameters = 0)
class IMobileMemberAvailabilityEventSinkUI : ISIPBaseListenerUI() {

    interface IMobileMemberAvailabilityEventSinkListener : EventListener2 {
        /**
         * Called when a member availability alert is received.
         * @param alertType The type of the alert.
         * @param cqName The cq name of the alert.
         * @param triggerCondition The condition that triggered the alert.
         * @param triggerValue The value that triggered the alert.
         * @param severityType The severity of the alert.
         */
        fun onMemberAvailabilityAlertReceived(
            alertType: Int, cqName: String, triggerCondition: String, triggerValue: String, severityType: Int
        )
    }

    @StabilityInferred(parameters = 1)
    open class IMobileMemberAvailabilityEventSinkAdapter : IMobileMemberAvailabilityEventSinkListener {
        override fun onMemberAvailabilityAlertReceived(
            alertType: Int, cqName: String, triggerCondition: String, triggerValue: String, severityType: Int
        ) {}
    }

    companion object {
        @Volatile
        private var sInstance: IMobileMemberAvailabilityEventSinkUI? = null

        private const val TAG = "IMobileMemberAvailabilityEventSinkUI"

        @JvmStatic
        fun getInstance(): IMobileMemberAvailabilityEventSinkUI {
            return sInstance ?: synchronized(this) {
                sInstance ?: IMobileMemberAvailabilityEventSinkUI().also { sInstance = it }
            }
        }
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // Same teardown as the meeting listener: release only when initialized, then reset the
        // handle to 0.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * Callback for when a member availability alert is received.
     * @param protoData The serialized PhoneProtos.MobileMemberAvailabilityAlertDataProto object.
     */
    @Keep
    fun onMemberAvailabilityAlert(protoData: ByteArray?) {
        try {
            onMemberAvailabilityAlertImpl(protoData)
        } catch (th: Throwable) {
            // Only the message is logged, not the stack trace, and unlike
            // IMeetingIntegrationServiceListenerUI nothing goes to the uncaught exception handler.
            Logger2.error(TAG, "onMemberAvailabilityAlert exception: " + th.message)
        }
    }

    /**
     * Handles the logic for processing a member availability alert.
     * @param protoData The serialized MobileMemberAvailabilityAlertDataProto object.
     */
    private fun onMemberAvailabilityAlertImpl(protoData: ByteArray?) {
        // Null or zero-length input returns here with an error log, so no parse is attempted and
        // no listener is called.
        if (protoData == null || protoData.isEmpty()) {
            Logger2.error(TAG, "onMemberAvailabilityAlertImpl: Invalid proto data")
            return
        }

        try {
            val alertDataProto = PhoneProtos.MobileMemberAvailabilityAlertDataProto.parseFrom(protoData)
            // Absent fields become -1 for the two integers and an empty string for the text
            // fields; for example, a proto carrying only cqName reaches listeners as (-1, cqName,
            // "", "", -1).
            val alertType = if (alertDataProto.hasAlertType()) alertDataProto.alertType else -1
            val cqName = if (alertDataProto.hasCqName()) alertDataProto.cqName else ""
            val triggerCondition = if (alertDataProto.hasTriggerCondition()) alertDataProto.triggerCondition else ""
            val triggerValue = if (alertDataProto.hasTriggerValue()) alertDataProto.triggerValue else ""
            val severityType = if (alertDataProto.hasSeverityType()) alertDataProto.severityType else -1

            Logger2.info(
                TAG, "onMemberAvailabilityAlert: alertType=${alertType}, cqName=${cqName}, triggerCondition=${triggerCondition}, triggerValue=${triggerValue}, severityType=${severityType}"
            )

            // Listeners of other types are skipped by the is check rather than cast, so a mixed
            // mListenerList does not throw here.
            mListenerList.getAll().forEach { listener ->
                if (listener is IMobileMemberAvailabilityEventSinkListener) {
                    listener.onMemberAvailabilityAlertReceived(alertType, cqName, triggerCondition, triggerValue, severityType)
                }
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "Failed to parse MobileMemberAvailabilityAlertDataProto: " + e.message)
        }
    }
}
