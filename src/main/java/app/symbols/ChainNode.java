/*
 * Immutable link pairing a DocumentSnapshot with the next node; final fields mean a chain is built
 * tail first.
 */
package app.symbols;

import types.DocumentSnapshot;

public final class ChainNode {
    public final DocumentSnapshot value;
    public final ChainNode next;
    public ChainNode(DocumentSnapshot value, ChainNode next) {
        this.value = value;
        this.next = next;
    }
}
