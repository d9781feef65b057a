/*
 * A Priority subclass carrying a fixed index set at construction.
 */
package coroutines.internal;

public final class TaskHandle extends Priority {
    public final int index;

    public TaskHandle(int i) {
        this.index = i;
    }
}
