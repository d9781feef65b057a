/*
 * Builds two ordinal-to-case tables when the class loads. One covers RenderingFormat, with PLAIN
 * as 1 and HTML as 2. The other covers SynthesizedFilter, with ALL, ONLY_NON_SYNTHESIZED and NONE
 * as 1 to 3. Unset slots stay 0 and match no case, and both arrays are public, so writes to them
 * change later lookups.
 */
package app.render;

import kotlin.reflect.jvm.internal.impl.renderer.RenderingFormat;

// Ordinal lookup tables used when switching over TextFormat and SynthesizedFilter.
public abstract class RenderEnumMapping {
    public static final int[] $SwitchMap$app$render$TextFormat;
    public static final int[] $SwitchMap$app$render$SynthesizedFilter;

    static {
        int[] formatMap = new int[RenderingFormat.values().length];
        try {
            formatMap[RenderingFormat.PLAIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            formatMap[RenderingFormat.HTML.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$render$TextFormat = formatMap;
        int[] filterMap = new int[SynthesizedFilter.values().length];
        try {
            filterMap[SynthesizedFilter.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            filterMap[SynthesizedFilter.ONLY_NON_SYNTHESIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            filterMap[SynthesizedFilter.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$render$SynthesizedFilter = filterMap;
    }
}
