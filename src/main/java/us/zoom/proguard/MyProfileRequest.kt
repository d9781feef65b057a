package us.zoom.proguard

import us.zoom.zmsg.navigation2.NullKey

/** Opens the signed-in user's profile page (no arguments; the key names the host). */
class MyProfileRequest(val key: NullKey)
