/*
 * Turns a subscriber count into sharing commands: START while anyone is subscribed, otherwise a
 * stop sequence timed by the owner's subscriptionDelay and replayExpiration.
 */
package app.flow

import app.coroutines.launchDelayFor
import kotlinx.coroutines.flow.FlowCollector

class SharingCommandCollector(val owner: WhileSubscribedPolicy) {
  lateinit var collector: FlowCollector<SharingCommand>
  var subscriptionCount: Int = 0

  /**
   * Works on a fresh instance with the same owner, leaving this instance's fields untouched.
   */
  suspend operator fun invoke(collector: FlowCollector<SharingCommand>, subscriptionCount: Int) {
    val command = SharingCommandCollector(owner)
    command.collector = collector
    command.subscriptionCount = subscriptionCount
    command.collect()
  }

  suspend fun collect() {
    if (subscriptionCount > 0) {
      collector.emit(SharingCommand.START)
      return
    }
    // No subscribers left: wait before stopping, then optionally before resetting the replay cache
    launchDelayFor(owner.subscriptionDelay)
    // With a replayExpiration of zero, only STOP_AND_RESET_REPLAY_CACHE is emitted after the
    // subscription delay.
    if (owner.replayExpiration > 0) {
      collector.emit(SharingCommand.STOP)
      launchDelayFor(owner.replayExpiration)
    }
    collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
  }
}
