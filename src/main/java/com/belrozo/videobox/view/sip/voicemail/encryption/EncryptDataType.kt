/*
 * Names three encryption data kinds as plain constants, with no fields or behaviour.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption

enum class EncryptDataType {
    /**
     * 查看活动
     */
    ACTIVITY,

    /**
     * 审核
     */
    REVIEW,

    /**
     * 申请密钥
     */
    APPLY_KEY
}
