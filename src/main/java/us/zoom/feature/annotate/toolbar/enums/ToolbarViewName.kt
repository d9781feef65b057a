/*
 * Identifies each view in the annotation toolbar, including a divider and the close button.
 */
package us.zoom.feature.annotate.toolbar.enums

enum class ToolbarViewName {
    selectBtn,
    textBtn,
    penBtn,
    stampBtn,
    spotLightBtn,
    eraserBtn,
    pickColorBtn,
    undoBtn,
    redoBtn,
    deleBtn,
    saveBtn,
    divider,
    closeBtn;
}
