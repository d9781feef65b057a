/*
 * Three modes whose ordinals, 0 to 2, index RenderModeMapping's table.
 */
package app.render;

public enum RenderMode {
    PRETTY,
    DEBUG,
    NONE
}
