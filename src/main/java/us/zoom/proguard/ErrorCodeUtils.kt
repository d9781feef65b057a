package us.zoom.proguard

/**
 * Whether a failed media request's error code is added to the failure message the user sees.
 */
object ErrorCodeUtils {

    /** The request succeeded; there is nothing to show. */
    private const val RESULT_OK = 0

    /** No permission to fetch the file: the app shows its own message for it. */
    private const val RESULT_NO_PERMISSION = 201

    /** Blocked by the personal-information policy: the app shows its own message for it. */
    private const val RESULT_PII_BLOCKED = 219

    /**
     * A generic failure (every result but success and the two the app explains itself) shows the
     * server's error code, so the user can report it.
     */
    @JvmStatic
    fun isShowErrorCode(result: Int): Boolean =
        result != RESULT_OK && result != RESULT_NO_PERMISSION && result != RESULT_PII_BLOCKED
}
