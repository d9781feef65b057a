package com.belrozo.videobox.push.handle

/**
 * 校验结果
 */
enum class CheckResult {
    /**
     * 不需要检查
     */
    NO_NEED_CHECK,

    /**
     * 校验失败
     */
    CHECK_FAILED,

    /**
     * 校验成功
     */
    CHECK_SUCCESS
}
