/*
 * Declares the three values a screen fold mode can take: Flat, Tabletop and Book.
 */
package us.zoom.component.clientbase.uicore

enum class ScreenFoldMode {
    Flat,
    Tabletop,
    Book;
}
