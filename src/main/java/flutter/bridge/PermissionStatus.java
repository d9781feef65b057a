/*
 * Three permission outcomes, plus a Kotlin EnumEntries list built once from values().
 */
package flutter.bridge;

public enum PermissionStatus {
    GRANTED,
    DENIED,
    PERMANENTLY_DENIED;
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
