package us.zoom.android.network.config

/**
 * 证书吊销检查结果
 */
enum class RevocationCheckResult {
    GOOD,           // 证书未被吊销
    REVOKED,        // 证书已被吊销
    /**
     * Kept apart from GOOD, so a check that could not decide is never reported as not revoked.
     */
    UNKNOWN         // 无法确定状态
}
