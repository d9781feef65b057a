package flutter.bridge;

public enum PermissionStatus {
    GRANTED,
    DENIED,
    PERMANENTLY_DENIED;
    /**
     * Built once from values(), and getEntries returns this same shared object.
     */
    private static final Fa.a $ENTRIES = app.util2.H_2.g(values());

    public static Fa.a getEntries() {
        return $ENTRIES;
    }
}
