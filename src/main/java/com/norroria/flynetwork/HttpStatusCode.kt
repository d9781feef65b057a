/*
 * Holds named HTTP status codes as compile-time constants in a companion object, usable without an
 * instance.
 */
package com.norroria.flynetwork

/**
 * The type Http status code.
 */
class HttpStatusCode {
    companion object {
        const val SUCCESS = 200
        const val NOT_FOUND = 204
        const val AUTH_TOKEN_ERROR = 401
        const val INTERNAL_SERVER_ERROR = 500
    }
}
