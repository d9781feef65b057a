/*
 * Immutable pair of a library name and a version string, with equals and hashCode over both
 * fields. The constructor rejects a null version with a NullPointerException and stores the name
 * as given.
 */
package app.versioninfo;

/** Class containing a library name and its version. */
public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version != null) {
            this.version = version;
        } else {
            throw new NullPointerException("Null version");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            if (this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XORs the name hash with 1000003, multiplies by 1000003 and XORs in the version hash, so
        // equal pairs hash alike as equals requires; the multiplication may overflow int and wrap,
        // which is harmless for hashing.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        sb.append(this.version);
        sb.append("}");
        return sb.toString();
    }
}
