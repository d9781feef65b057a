package com.norroria.flycommons

/**
 * Keys of the result map every FlyCallback receives, and of the server replies read with them.
 */
object FlyConstants {
    const val DATA = "data"
    const val MESSAGE = "message"
    const val HTTP_STATUS_CODE = "http_status_code"
    const val PARAMS = "params"
    const val IS_FIRST_TIME = "is_first_time"
    const val TOKEN = "token"
}
