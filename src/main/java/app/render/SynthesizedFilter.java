/*
 * Three filter levels whose ordinals RenderEnumMapping maps to case numbers 1 to 3.
 */
package app.render;

public enum SynthesizedFilter {
    ALL,
    ONLY_NON_SYNTHESIZED,
    NONE
}
