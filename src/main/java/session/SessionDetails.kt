/*
 * Immutable holder of one session identifier, with value-based equality and copying.
 */
package session

data class SessionDetails(
    val sessionId:String
)
