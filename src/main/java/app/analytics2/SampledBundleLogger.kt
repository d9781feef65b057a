package app.analytics2

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.InternalAppEventsLogger
import kotlin.random.Random

/**
 * A bundle logger that samples reports and only forwards bundles whose event
 * names contain "gps", and only in a small percentage (0.01%) of processes.
 *
 * @param context The context used to create the [InternalAppEventsLogger]
 */
class SampledBundleLogger(context: Context) {
  private val delegate = InternalAppEventsLogger(context)

  fun logGpsBundle(bundle: Bundle, eventName: String) {
    // The match is case-sensitive, so "GPS" alone does not qualify.
    if (ENABLED && eventName.contains("gps")) {
      delegate.logEventImplicitly(eventName, bundle)
    }
  }

  companion object {
    /**
     * Decided once per process, when the companion initializes: about 1 in 10,000 processes
     * report, for their whole lifetime.
     */
    private val ENABLED = Random.nextDouble() <= 0.0001
  }
}
