/*
 * Console REPL factory that hands out a new DefaultRuntimeRepl, built with argument 0, on every
 * newInstance call, so no REPL instance is shared between callers.
 */
package com.norroria.shadow.stetho.inspector.protocol.module;

import com.norroria.shadow.stetho.inspector.console.RuntimeRepl;
import com.norroria.shadow.stetho.inspector.console.RuntimeReplFactory;

public final class DefaultRuntimeReplFactory implements RuntimeReplFactory {
    @Override // com.norroria.shadow.stetho.inspector.console.RuntimeReplFactory
    public final RuntimeRepl newInstance() {
        return new DefaultRuntimeRepl(0);
    }
}
