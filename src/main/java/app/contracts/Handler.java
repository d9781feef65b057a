package app.contracts;

/** Marker type for handlers; it declares no members, so implementing it requires none. */
public interface Handler {
}
