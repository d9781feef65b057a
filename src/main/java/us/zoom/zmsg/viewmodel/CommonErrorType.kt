/*
 * Maps integer error codes to named types. fromErrorCode searches the entries one by one and
 * returns the first whose code matches; any code with no match becomes UNKNOWN_ERROR. For example,
 * 4044 gives RESOURCE_NOT_EXIST and 12345 gives UNKNOWN_ERROR.
 */
package us.zoom.zmsg.viewmodel

enum class CommonErrorType(val errorCode: Int) {
    NO_NETWORK(-50),
    DELETE_ERROR(-25),
    NO_ERROR(0),
    UNKNOWN_ERROR(-1),

    NO_PERMISSION(4011),
    APP_DISABLED_BY_ADMIN(4038),
    APP_DISABLED_BY_ZOOM(4039),
    APP_NOT_FOUND(4041),
    RESOURCE_NOT_EXIST(4044),
    RESOURCE_CONFLICTS(4091),
    SYSTEM_BUSY(10011),

    FILE_INTEGRATION_ERROR_NEED_OAUTH(40300),
    FILE_INTEGRATION_ERROR_APP_IS_DISABLED(40301),
    FILE_INTEGRATION_ERROR_FILE_NOT_FOUND(30003),
    FILE_INTEGRATION_ERROR_NAME_EXISTED(30004),
    FILE_INTEGRATION_ERROR_RESOURCE_NOT_READY(30005),
    FILE_INTEGRATION_ERROR_FILE_IS_OPENING(30006),
    ;

    companion object {
        fun fromErrorCode(errorCode: Int): CommonErrorType {
            // The code -1 maps to UNKNOWN_ERROR directly, the same result as an unknown code.
            return CommonErrorType.entries.find { it.errorCode == errorCode } ?: UNKNOWN_ERROR
        }
    }
}
