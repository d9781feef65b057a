/*
 * Applies FileAndTextProcessor's attachment handling unchanged, as a separate type with its
 * emitter.
 */
package us.zoom.zmsg.message.send.processor

import us.zoom.proguard.Emitter

class PrimaryFileAndTextProcessor(
    emitter: Emitter,
) : FileAndTextProcessor(emitter)
