/*
 * Holds the optional keep-screen-on state that the message handler returns from its query.
 */
package unnamed

public data class IsEnabledMessage(
  public val enabled: kotlin.Boolean?
)
