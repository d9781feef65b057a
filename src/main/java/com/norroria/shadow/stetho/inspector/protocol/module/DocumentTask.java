/*
 * Runnable that holds a CSS module and a kind selector, and when run reads that module's current
 * mDocument in the switch branch chosen by kind.
 */
package com.norroria.shadow.stetho.inspector.protocol.module;

import com.norroria.shadow.stetho.inspector.elements.Document;
import com.norroria.shadow.stetho.inspector.jsonrpc.JsonRpcResult;

public final class DocumentTask implements Runnable {
    /**
     * Chooses the branch in run: 0 takes the first case, and any other value takes the default.
     */
    public final int kind;
    /**
     * Module whose mDocument field run reads at the time it executes.
     */
    public final CSS css;

    public DocumentTask(CSS css, JsonRpcResult jsonRpcResult, int kind) {
        this.kind = kind;
        this.css = css;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both kinds only read the document and then fail with a NullPointerException.
        switch (this.kind) {
            case 0:
                {
                    Document document = this.css.mDocument;
                    throw null;
                }
            default:
                {
                    Document document = this.css.mDocument;
                    throw null;
                }
        }
    }
}
