/*
 * Declares an empty final class with no fields, methods or declared constructor.
 */
package app.render;

public final class EmptyHolder {
}
