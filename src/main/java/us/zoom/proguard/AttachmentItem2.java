package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.Objects;

/** A file picked for an SMS that may not be sent, with why (its attachment type, 1 being sendable). */
public class AttachmentItem2 {
    private final int type;
    @NonNull
    private final String path;

    public AttachmentItem2(int type, @NonNull String path) {
        this.type = type;
        this.path = path;
    }

    public int getType() {
        return type;
    }

    @NonNull
    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AttachmentItem2 && type == ((AttachmentItem2) o).type && path.equals(((AttachmentItem2) o).path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, path);
    }
}
