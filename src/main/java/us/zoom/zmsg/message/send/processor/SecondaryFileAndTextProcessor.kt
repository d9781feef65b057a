/*
 * A separate subtype that runs FileAndTextProcessor's attachment handling unchanged with its
 * emitter.
 */
package us.zoom.zmsg.message.send.processor

import us.zoom.proguard.Emitter

class SecondaryFileAndTextProcessor(
    emitter: Emitter,
) :
    FileAndTextProcessor(emitter)
