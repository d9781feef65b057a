package com.norroria.flycall.webrtc.api

/**
 * Hook the host app registers with CallManager.setCallHelper; the SDK keeps it for the host to
 * read back through CallManager.getCallHelper.
 */
interface CallHelper
