/*
 * Pairs a Janus handle id with its feed, display name and listener.
 */
package com.norroria.flycall.call.janusvideoroom

import java.math.BigInteger

class JanusHandle {
  lateinit var handleId : BigInteger
  var feedId : String? = null
  var display : String? = null
  @JvmField
  var handleEvents: JanusHandleEvents? = null
}
