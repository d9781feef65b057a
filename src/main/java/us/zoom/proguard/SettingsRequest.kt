package us.zoom.proguard

import us.zoom.zmsg.navigation2.NullKey

/** Opens the settings page (no arguments; the key names the host). */
class SettingsRequest(val key: NullKey)
