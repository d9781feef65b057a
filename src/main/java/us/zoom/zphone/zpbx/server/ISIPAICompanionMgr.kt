package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos

/**
 * The core's AI Companion for phone calls: asks it for a call's summary, and keeps the voicemail topics
 * (intents) the user defined. Answers come through ISIPAICompanionEventSinkUI. Nothing is sent without a
 * native object.
 */
class ISIPAICompanionMgr(private val nativeHandle: Long) {
    private external fun sendSummaryImpl(nativeHandle: Long, callId: String): Boolean

    private external fun getAllIntentsImpl(nativeHandle: Long): Boolean

    private external fun createIntentsImpl(nativeHandle: Long, intents: ByteArray): Boolean

    private external fun generateIntentDescriptionImpl(nativeHandle: Long, text: String): Boolean

    private external fun updateIntentImpl(nativeHandle: Long, intent: ByteArray): Boolean

    private external fun deleteIntentsImpl(nativeHandle: Long, intentIds: List<String>): Boolean

    private external fun updateVoicemailIntentsImpl(nativeHandle: Long, voicemailId: String, intentIds: List<String>): Boolean

    private external fun shareCallSummaryImpl(nativeHandle: Long, summaryId: String, recipients: ByteArray): Boolean

    private external fun editCallSummaryImpl(nativeHandle: Long, summary: ByteArray): Boolean

    private external fun requestCallSummaryDetailImpl(nativeHandle: Long, summaryId: String): Boolean

    private external fun rateCallSummaryImpl(nativeHandle: Long, summaryId: String, upVote: Boolean): Boolean

    private external fun deleteCallSummaryImpl(nativeHandle: Long, summaryId: String): Boolean

    private external fun createSummaryDocImpl(nativeHandle: Long, param: ByteArray): Boolean

    private external fun restoreSummaryDocImpl(nativeHandle: Long, summaryId: String): Boolean

    private external fun requestFeatureOPImpl(nativeHandle: Long, featureOption: Int): Boolean

    /** Asks the account's admin for an AI Companion feature (1: call summaries); the answer is onRequestFeatureOP. */
    fun requestFeatureOP(featureOption: Int): Boolean {
        if (nativeHandle == 0L) return false
        return requestFeatureOPImpl(nativeHandle, featureOption)
    }

    fun sendSummary(callId: String): Boolean {
        if (nativeHandle == 0L) return false
        return sendSummaryImpl(nativeHandle, callId)
    }

    /** All topics of the user; they arrive as onGetAllIntents. */
    fun getAllIntents(): Boolean {
        if (nativeHandle == 0L) return false
        return getAllIntentsImpl(nativeHandle)
    }

    /** New topics; the created ones arrive as onCreateIntents. */
    fun createIntents(intents: PhoneProtos.CmmSIPCallVoicemailIntentProtoList): Boolean {
        if (nativeHandle == 0L) return false
        return createIntentsImpl(nativeHandle, intents.toByteArray())
    }

    /** A topic (name and description) the AI Companion drafts from the user's words; it arrives as onGenerateIntentDescription. */
    fun generateIntentDescription(text: String): Boolean {
        if (nativeHandle == 0L) return false
        return generateIntentDescriptionImpl(nativeHandle, text)
    }

    /** A changed topic (name, description); the saved one arrives as onUpdateIntent. */
    fun updateIntent(intent: PhoneProtos.CmmSIPCallVoicemailIntentProto): Boolean {
        if (nativeHandle == 0L) return false
        return updateIntentImpl(nativeHandle, intent.toByteArray())
    }

    /** Deletes topics; the deleted ids arrive as onDeleteIntents. */
    fun deleteIntents(intentIds: List<String>): Boolean {
        if (nativeHandle == 0L) return false
        return deleteIntentsImpl(nativeHandle, intentIds)
    }

    /** The topics a voicemail keeps (the others are taken off it); the kept ids arrive as onUpdateVoicemailIntentResult. */
    fun updateVoicemailIntents(voicemailId: String, intentIds: List<String>): Boolean {
        if (nativeHandle == 0L) return false
        return updateVoicemailIntentsImpl(nativeHandle, voicemailId, intentIds)
    }

    /** Shares a call summary with these people; the result (and who it went to) arrives as onRequestShareCallSummary. */
    fun shareCallSummary(summaryId: String, recipients: PhoneProtos.CallSummaryShareRecipientProtoList): Boolean {
        if (nativeHandle == 0L) return false
        return shareCallSummaryImpl(nativeHandle, summaryId, recipients.toByteArray())
    }

    /** Saves the user's edit of a summary (its id, text, quick recap and next steps); the result arrives as onRequestEditCallSummary. */
    fun editCallSummary(summary: PhoneProtos.CallSummaryDetailProto): Boolean {
        if (nativeHandle == 0L) return false
        return editCallSummaryImpl(nativeHandle, summary.toByteArray())
    }

    /** Asks for a summary; it arrives as onRequestCallSummaryDetail. */
    fun requestCallSummaryDetail(summaryId: String): Boolean {
        if (nativeHandle == 0L) return false
        return requestCallSummaryDetailImpl(nativeHandle, summaryId)
    }

    /** The user's vote on a summary (up or down); the result arrives as onRequestRateCallSummary. */
    fun rateCallSummary(summaryId: String, upVote: Boolean): Boolean {
        if (nativeHandle == 0L) return false
        return rateCallSummaryImpl(nativeHandle, summaryId, upVote)
    }

    /** Deletes a summary; the result arrives as onRequestDeleteCallSummary. */
    fun deleteCallSummary(summaryId: String): Boolean {
        if (nativeHandle == 0L) return false
        return deleteCallSummaryImpl(nativeHandle, summaryId)
    }

    /** Makes a document of a summary; the result (with the document's link) arrives as onRequestCreateSummaryDoc. */
    fun createSummaryDoc(param: PhoneProtos.CreateSummaryDocParamProto): Boolean {
        if (nativeHandle == 0L) return false
        return createSummaryDocImpl(nativeHandle, param.toByteArray())
    }

    /** Restores a summary's deleted document; the result arrives as onRequestRestoreSummaryDoc. */
    fun restoreSummaryDoc(summaryId: String): Boolean {
        if (nativeHandle == 0L) return false
        return restoreSummaryDocImpl(nativeHandle, summaryId)
    }
}
