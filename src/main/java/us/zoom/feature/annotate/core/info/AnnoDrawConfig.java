/*
 * Immutable value holding one annotation drawing setup: draw type, enabled flag, instance id,
 * platform, name, path and index, all set once by the constructor. Equality, hashing and the text
 * form all come from the same seven-element array, so two configs with equal fields compare equal
 * and hash alike.
 */
package us.zoom.feature.annotate.core.info;

import androidx.annotation.NonNull;

import java.util.Arrays;

import us.zoom.component.sdk.annotatedef.def.AnnoDrawType;

public final class AnnoDrawConfig {
    /**
     * 注释渲染类型
     */
    @NonNull
    private final AnnoDrawType drawType;

    private final int index;

    private final boolean enabled;


    @NonNull
    private final String name;

    @NonNull
    private final AnnoPlatform platform;

    private final long instanceId;

    @NonNull
    private final String path;

    public AnnoDrawConfig(
            @NonNull AnnoDrawType drawType,
            boolean enabled,
            long instanceId,
            @NonNull AnnoPlatform platform,
            @NonNull String name,
            @NonNull String path,
            int index) {
        this.drawType = drawType;
        this.enabled = enabled;
        this.instanceId = instanceId;
        this.platform = platform;
        this.name = name;
        this.path = path;
        this.index = index;
    }

    @NonNull
    public AnnoDrawType getDrawType() {
        return drawType;
    }

    public int getIndex() {
        return index;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public AnnoPlatform getPlatform() {
        return platform;
    }

    @NonNull
    public String getPath() {
        return path;
    }

    public long getInstanceId() {
        return instanceId;
    }

    /**
     * 所有字段值，供 equals / hashCode / toString 使用
     */
    public final Object[] components() {
        // The order here matches the constructor's parameter order, and toString pairs these
        // values with its labels by position, so reordering one means reordering the other. A new
        // array is built on each call.
        return new Object[]{drawType, enabled, instanceId, platform, name, path, index};
    }

    @Override
    public final boolean equals(Object o) {
        // Compares exact classes, so null or any other type gives false before any field is
        // compared.
        if (o == null || o.getClass() != AnnoDrawConfig.class) {
            return false;
        }
        return Arrays.equals(components(), ((AnnoDrawConfig) o).components());
    }

    @Override
    public final int hashCode() {
        // Uses the same components as equals, so equal configs always give equal hashes; the class
        // hash only offsets the value.
        return AnnoDrawConfig.class.hashCode() + Arrays.hashCode(components()) * 31;
    }

    @Override
    public final String toString() {
        Object[] values = components();
        // Seven labels, one per component by position: the first labels drawType and the last
        // labels index; the loop reads both arrays with one index, so their lengths must match.
        String[] names = "a;b;c;d;e;f;g".split(";");
        StringBuilder builder = new StringBuilder("AnnoDrawConfig[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }

    public enum AnnoPlatform {
        CLINET,
        ZR,
        PZR,
        CLIENT_DEMO
    }
}
