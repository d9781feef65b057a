/*
 * Extends Operation2 without adding members; BulkReadOperation builds on it.
 */
package operations;

public interface ReadOperation extends Operation2 {

}
