/*
 * Three-valued option whose ordinals follow declaration order, from 0 to 2.
 */
package app.render;

public enum OverridabilityMode {
    RENDER_OVERRIDE,
    RENDER_OPEN,
    RENDER_OPEN_OVERRIDE
}
