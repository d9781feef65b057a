/*
 * Four region constants; ordinal order is INDIA, EUROPE, RUSSIA, GLOBAL.
 */
package regions;

public enum Region {
    INDIA,
    EUROPE,
    RUSSIA,
    GLOBAL
}
