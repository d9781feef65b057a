/*
 * Marker subtype of ReadOperation; declares no members of its own.
 */
package operations;

public interface BulkReadOperation extends ReadOperation {

}
