// Stand-in for the Flutter engine (io.flutter.plugin.common): the engine is not served by any registry.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface MessageCodec<T> {

    ByteBuffer encodeMessage(T message);

    T decodeMessage(ByteBuffer message);
}
