/*
 * Holds the optional enable flag that the message handler passes to its toggle callback.
 */
package unnamed

public data class ToggleMessage(
  public val enable: kotlin.Boolean?
)
