package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/** A folder of the photo picker: its media in the order they were added (the all-media folder has no id). */
public class MediaDirectory {
    @Nullable
    private String id;
    @Nullable
    private String name;
    @NonNull
    private final List<MediaItem> medias = new ArrayList<>();

    public MediaDirectory() {
    }

    public MediaDirectory(@Nullable String name) {
        this.name = name;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void addMedia(@NonNull MediaItem media) {
        medias.add(media);
    }

    /** The folder's media, in the order they were added. */
    @NonNull
    public List<MediaItem> getMedias() {
        return medias;
    }

    /** How many media the folder holds. */
    public int getCount() {
        return medias.size();
    }
}
