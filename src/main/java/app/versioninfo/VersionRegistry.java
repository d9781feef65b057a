/*
 * Holds the HashSet whose pairs LibraryVersionSet appends to its version string; every constructor
 * argument leads to a new empty set.
 */
package app.versioninfo;

import java.util.HashSet;

public final class VersionRegistry {
    public static volatile VersionRegistry instance;
    public final HashSet versions;

    public VersionRegistry(int i) {
        switch (i) {
            case 1:
                this.versions = new HashSet<>();
                break;
            default:
                this.versions = new HashSet<>();
                return;
        }
    }
}
