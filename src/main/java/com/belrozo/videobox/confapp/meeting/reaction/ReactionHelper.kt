/*
 * Sends non-verbal feedback and emoji reactions to the native meeting core for the active
 * conference instance, which is the sub-conference instance when one is active. Every public
 * method first checks that the account manager is initialized. If it is not, the method logs an
 * error and returns 0 or false, or does nothing, without touching the native bridge. Feedback
 * calls go to the non-verbal feedback object and emoji calls go to the meeting options object.
 * Both receive a ConfInstInfo that is rebuilt on each call.
 */
package com.belrozo.videobox.confapp.meeting.reaction


import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.AccountManagerProvider
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingRoleHelper
import us.zoom.proguard.NonVerbalFeedback

class ReactionHelper {
    companion object {
        private const val TAG = "ReactionHelper"
    }
    // main board feedback 管理器
    private val feedbackMgrDelegate = lazy(LazyThreadSafetyMode.NONE) { ZmMeetingSDKMgr.getNativeBridge().getNonVerbalFeedback() }
    /**
     * Resolved on first use and then cached. The lazy takes no locks, so a concurrent first access
     * is not guarded.
     */
    private val feedbackMgr: NonVerbalFeedback get() = feedbackMgrDelegate.value
    /**
     * Evaluated on every access: 5 while a sub-conference instance is active, otherwise 1.
     */
    private val matchedConfInstType: Int get() = if (MeetingRoleHelper.isSubConfInstActive()) 5 else 1
    private val isInitialForMainboard get() = AccountManagerProvider.getInstance().isInitialized()
    // the conference's emoji reactions (the meeting options of the native core)
    private val reactionApi get() = ZmMeetingSDKMgr.getNativeBridge().getConfMeetingOptions()
    /**
     * Rebuilt on every access from the current instance type with NO_ROOM, so a switch of
     * instances between calls is picked up.
     */
    private val matchedConfInstInfo: ConfInstInfo get() = ZmMeetingSDKMgr.config.confContext
        .getConfInstInfo(matchedConfInstType, ConfInstInfo.NO_ROOM)
    fun clearAllFeedback() {
        // Every method repeats this guard before touching feedbackMgr or reactionApi, so the lazy
        // manager is not created and native code is not reached while uninitialized.
        if (isInitialForMainboard.not()) {
            Logger2.error(TAG, "[clearAllFeedback] main board is not initialized")
            return
        }
        feedbackMgr.clearAllFeedback(matchedConfInstInfo)
    }
    fun getAllFeedbackCount(): Int {
        if (isInitialForMainboard.not()) {
            Logger2.error(TAG, "[getAllFeedbackCount] main board is not initialized")
            // Returns 0 while uninitialized, and callers cannot tell that apart from a real empty
            // count.
            return 0
        }
        return feedbackMgr.getAllFeedbackCount(matchedConfInstInfo)
    }
    fun getFeedbackCount(feedback: Int): Int {
        if (isInitialForMainboard.not()) {
            Logger2.error(TAG, "[getFeedbackCount] main board is not initialized")
            return 0
        }
        return feedbackMgr.getFeedbackCount(matchedConfInstInfo, feedback)
    }

    fun isFirstTimeUseNonVerbalFeedback(): Boolean  {
        if (isInitialForMainboard.not()) {
            Logger2.error(TAG, "[isFirstTimeUseNonVerbalFeedback] main board is not initialized")
            return false
        }
        return feedbackMgr.isFirstTimeUseNonVerbalFeedback(matchedConfInstInfo)
    }

    fun sendNonVerbalFeedback(feedbackType: Int): Boolean {
        if (isInitialForMainboard.not()) {
            Logger2.error(TAG, "[sendNonVerbalFeedback] main board is not initialized")
            return false
        }
        return feedbackMgr.sendNonVerbalFeedback(matchedConfInstInfo, feedbackType)
    }

    fun sendEmojiReaction(emojiContent: String, emojiCategory: Int): Boolean {
        if (isInitialForMainboard.not()) {
            Logger2.error(TAG, "[sendEmojiReaction] main board is not initialized")
            return false
        }
        Logger2.info(TAG, "[sendEmojiReaction] emojiContent:$emojiContent, emojiCategory:$emojiCategory")
        // Text-based variant that sends emoji content and a category; the (Int, Int) overload
        // below sends a numeric type and a skin tone instead.
        return reactionApi.sendEmojiReaction(matchedConfInstInfo, emojiContent, emojiCategory)
    }

    fun sendEmojiReactionInWebinar(unicode: String, emojiName: String, emojiCategory: Int): Boolean {
        if (isInitialForMainboard.not()) {
            Logger2.error(TAG, "[sendEmojiReactionInWebinar] main board is not initialized")
            return false
        }
        Logger2.info(TAG, "[sendEmojiReactionInWebinar] unicode:$unicode, emojiName: $emojiName, emojiCategory: $emojiCategory")
        // The webinar text path calls a separate native method that takes both the unicode text
        // and the emoji name.
        return reactionApi
            .sendEmojiReactionUnicodeInWebinar(matchedConfInstInfo, unicode, emojiName, emojiCategory)
    }

    fun sendEmojiReaction(emojiType: Int, skinTone: Int): Boolean {
        if (isInitialForMainboard.not()) {
            Logger2.error(TAG, "[sendEmojiReaction] main board is not initialized")
            return false
        }
        Logger2.info(TAG, "[sendEmojiReaction] emojiType:$emojiType, skinTone:$skinTone")
        return reactionApi.sendEmojiReactionType(matchedConfInstInfo, emojiType, skinTone)
    }

    fun sendEmojiReactionInWebinar(emojiType: Int, skinTone: Int): Boolean {
        if (isInitialForMainboard.not()) {
            Logger2.error(TAG, "[sendEmojiReactionInWebinar] main board is not initialized")
            return false
        }
        Logger2.info(TAG, "[sendEmojiReactionInWebinar] emojiType:$emojiType, skinTone:$skinTone")
        // Takes the same arguments as sendEmojiReaction(Int, Int) but routes them to the webinar
        // native call.
        return reactionApi.sendEmojiReactionInWebinar(matchedConfInstInfo, emojiType, skinTone)
    }
}
