/*
 * Describes a tip and carries it through a Bundle: the Builder fixes tag and duration and may set
 * the anchor, toBundle stores duration and anchor, and fromBundle rebuilds the tip when given the
 * tag again.
 */
package us.zoom.proguard;

import android.os.Bundle;

import androidx.annotation.NonNull;

/** What the subgroup options tip is shown with: its tag, how long it shows (0: until dismissed) and its anchor view. */
public class SubgroupMoreOptTip {
    private static final String ARG_DURATION = "subgroup_opt_duration";
    private static final String ARG_ANCHOR_ID = "subgroup_opt_anchor_id";

    @NonNull
    private final String tipTag;
    private final long duration;
    private final int anchorId;

    private SubgroupMoreOptTip(@NonNull String tipTag, long duration, int anchorId) {
        this.tipTag = tipTag;
        this.duration = duration;
        this.anchorId = anchorId;
    }

    @NonNull
    public String getTipTag() {
        return tipTag;
    }

    public long getDuration() {
        return duration;
    }

    public int getAnchorId() {
        return anchorId;
    }

    @NonNull
    public Bundle toBundle() {
        // The tag is not written to the bundle, so the caller must keep it and pass it to
        // fromBundle.
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_DURATION, duration);
        bundle.putInt(ARG_ANCHOR_ID, anchorId);
        return bundle;
    }

    /** The tip toBundle wrote, shown under tipTag. */
    @NonNull
    public static SubgroupMoreOptTip fromBundle(@NonNull Bundle bundle, @NonNull String tipTag) {
        // A missing key reads as 0, so a bundle without these entries gives a tip shown until
        // dismissed, with anchor id 0.
        return new SubgroupMoreOptTip(tipTag, bundle.getLong(ARG_DURATION), bundle.getInt(ARG_ANCHOR_ID));
    }

    public static class Builder {
        @NonNull
        private final String tipTag;
        private final long duration;
        /**
         * Not final: it stays 0 unless setAnchorId is called, and build uses the last value set.
         */
        private int anchorId;

        public Builder(@NonNull String tipTag, long duration) {
            this.tipTag = tipTag;
            this.duration = duration;
        }

        @NonNull
        public Builder setAnchorId(int anchorId) {
            // Returns the builder so calls chain, as in new Builder(tag,
            // 0).setAnchorId(id).build().
            this.anchorId = anchorId;
            return this;
        }

        @NonNull
        public SubgroupMoreOptTip build() {
            return new SubgroupMoreOptTip(tipTag, duration, anchorId);
        }
    }
}
