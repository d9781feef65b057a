package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.annotatedef.def.AnnoBizType;

/**
 * Identifies one annotation instance: the conference instance it runs in and the business it
 * serves. The start and stop events carry it, and an instance matches only an equal config.
 */
public final class AnnoInstConfig {
    private final int confInstType;

    @NonNull
    private final AnnoBizType bizType;

    public AnnoInstConfig(int confInstType, @NonNull AnnoBizType bizType) {
        this.confInstType = confInstType;
        this.bizType = bizType;
    }

    public int getConfInstType() {
        return confInstType;
    }

    @NonNull
    public AnnoBizType getBizType() {
        return bizType;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (!(o instanceof AnnoInstConfig)) {
            return false;
        }
        AnnoInstConfig other = (AnnoInstConfig) o;
        return confInstType == other.confInstType && bizType == other.bizType;
    }

    @Override
    public int hashCode() {
        return confInstType * 31 + bizType.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "AnnoInstConfig[confInstType=" + confInstType + ", bizType=" + bizType + "]";
    }
}
