/*
 * Enumerates the controls of the share-screen draw bar, one constant per button.
 */
package us.zoom.feature.annotate.sharescreendrawbar.drawbar

enum class DrawbarName {
    spolightBtn,
    penBtn,
    highlightBtn,
    lineBtn,
    rectangleBtn,
    ovalBtn,
    undoBtn,
    redoBtn,
    clearBtn,
    colorBtn;
}
