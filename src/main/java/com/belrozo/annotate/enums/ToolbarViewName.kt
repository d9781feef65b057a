/*
 * Names each annotation toolbar item; AnnoToolbarDataFactory, not this enum order, decides where
 * items appear.
 */
package com.belrozo.annotate.enums

enum class ToolbarViewName {
    selectBtn, textBtn, penBtn, stampBtn, spotLightBtn, eraserBtn, pickColorBtn, undoBtn, redoBtn, deleBtn, saveBtn, divider, closeBtn
}
