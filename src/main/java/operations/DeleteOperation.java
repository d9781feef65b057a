/*
 * Marker interface extending Operation2 with no members of its own.
 */
package operations;

public interface DeleteOperation extends Operation2 {
}
