package unnamed

import android.content.res.Configuration

/** The configuration a screen last saw, to compare the next one with. */
class ConfigSnapshot {
    var configuration: Configuration = Configuration()
}
