/*
 * Subclass of v that declares no members of its own.
 */
package carousel;

import com.norroria.shadow.stetho.inspector.protocol.module.v;

public final class InspectorModule extends v {
}
