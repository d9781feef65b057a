package operations;

/**
 * Common base of the operation markers (ReadOperation, WriteOperation, DeleteOperation); it has no
 * members of its own.
 */
public interface Operation2 {
}
