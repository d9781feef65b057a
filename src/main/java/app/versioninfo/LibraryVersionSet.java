/*
 * Builds a version string from a fixed set of library/version pairs captured at construction, then
 * extends it on each request with the pairs a shared VersionRegistry holds at that moment. Each
 * pair is rendered as name/version, and pairs are separated by single spaces.
 */
package app.versioninfo;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/** Formats library name/version pairs into one space-separated string. */
public final class LibraryVersionSet {
    public final String versionString;
    public final VersionRegistry versionRegistry;

    public LibraryVersionSet(Set<LibraryVersion> set, VersionRegistry registry) {
        this.versionString = formatVersions(set);
        this.versionRegistry = registry;
    }

    /**
     * For pairs (a, 1) and (b, 2) the result is a/1 b/2; order follows the set's iterator, and an
     * empty set yields no text at all.
     */
    public static String formatVersions(Set<LibraryVersion> set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String getVersionString() {
        VersionRegistry registry = this.versionRegistry;
        Set registeredVersions;
        // Each read locks the registry's set; with no registered pairs the fixed string is
        // returned without a trailing space.
        synchronized (registry.versions) {
            registeredVersions = Collections.unmodifiableSet(registry.versions);
        }
        if (registeredVersions.isEmpty()) {
            return this.versionString;
        }
        StringBuilder sb = new StringBuilder(this.versionString).append(' ');
        Set currentVersions;
        synchronized (registry.versions) {
            currentVersions = Collections.unmodifiableSet(registry.versions);
        }
        return sb.append(formatVersions(currentVersions)).toString();
    }
}
