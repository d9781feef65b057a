package us.zoom.proguard

import com.belrozo.videobox.util.ZMPolicyDataHelper

/** The "show join and leave tips" setting (policy 474): on unless turned off; the account may lock it. */
object JoinLeaveTipSettings {
    private const val POLICY_SHOW_JOIN_LEAVE_TIP = 474

    fun isShowJoinLeaveTip(): Boolean {
        val result = ZMPolicyDataHelper.getInstance().queryBooleanValue(POLICY_SHOW_JOIN_LEAVE_TIP)
        return !result.isSuccess() || result.getResult()
    }

    fun isShowJoinLeaveTipEditable(): Boolean = !ZMPolicyDataHelper.getInstance().isPolicyLocked(POLICY_SHOW_JOIN_LEAVE_TIP)
}
