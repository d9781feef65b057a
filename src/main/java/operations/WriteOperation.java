/*
 * Marker interface that extends Operation2 and declares no further members.
 */
package operations;

public interface WriteOperation extends Operation2 {
}
