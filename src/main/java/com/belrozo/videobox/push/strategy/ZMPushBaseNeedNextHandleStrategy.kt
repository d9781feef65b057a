package com.belrozo.videobox.push.strategy

/**
 * A strategy that may leave the push to the next matching strategy of its group
 * ([isNeedNextStrategyHandle] after [execute]).
 */
abstract class ZMPushBaseNeedNextHandleStrategy : ZMPushBaseStrategy() {
    /** Set by [execute]: the push is not finished and the group's next match should handle it. */
    protected var needNextStrategyHandle = false

    fun isNeedNextStrategyHandle(): Boolean = needNextStrategyHandle
}
