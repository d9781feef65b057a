/*
 * Pairs an immutable transaction id with an optional, replaceable callback.
 */
package com.norroria.flycall.call.janusvideoroom

class JanusTransaction(val id : String) {
  @JvmField
  var transactionCallback: TransactionCallback? = null
}
