/*
 * Holds one immutable int value set at construction.
 */
package coroutines.internal;

public final class IntBox {
    public final int value;

    public IntBox(int i) {
        this.value = i;
    }
}
