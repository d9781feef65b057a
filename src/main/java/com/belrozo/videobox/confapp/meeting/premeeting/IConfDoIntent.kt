package com.belrozo.videobox.confapp.meeting.premeeting

import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMCCISwitchToHybridVideoIntentWrapper
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMNewIncomingCallConfIntentWrapper
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMSwitchCallConfIntentWrapper

/** The conference screen as the requests that reach it through its intent see it: each asks for one action. */
interface IConfDoIntent {
    /** Move the meeting into the contact-center hybrid video flow. */
    fun askToSwitchHybrid(wrapper: ZMCCISwitchToHybridVideoIntentWrapper)

    /** Another meeting calls the user: offer to answer it. */
    fun askToAnswerNewIncomingCall(wrapper: ZMNewIncomingCallConfIntentWrapper)

    /** The user starts or joins another meeting: offer to leave this one for it. */
    fun askToSwitchCall(wrapper: ZMSwitchCallConfIntentWrapper)
}
