/*
 * Translates RenderMode ordinals to case numbers 1 to 3 when the class loads. For example, DEBUG
 * has ordinal 1 and maps to 2. A slot left unset stays 0.
 */
package app.render;

// Ordinal lookup table used when switching over RenderMode.
public abstract class RenderModeMapping {
    public static final int[] $SwitchMap$app$render$RenderMode;

    static {
        int[] map = new int[RenderMode.values().length];
        try {
            map[RenderMode.PRETTY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenderMode.DEBUG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenderMode.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$render$RenderMode = map;
    }
}
