package app.callhelper

import com.norroria.flycall.webrtc.api.CallHelper

/** The call helper the plugin registers with CallManager; kind tells who registered it (3: the plugin). */
class CallHelperFactory(val kind: Int) : CallHelper
