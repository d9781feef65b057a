/*
 * Builds the fixed list of annotation toolbar entries, pairing each ToolbarViewName with a
 * ToolbarViewType, an icon resource and an accessibility string resource. The list order is set
 * here: eleven SHAPE_ICON buttons, then one DIVIDER, then the IMAGEVIEW close button last. Every
 * entry relies on the ToolbarBean defaults, so each one starts unselected and with a null axStr.
 */
package com.belrozo.annotate.factory

import com.belrozo.annotate.enums.ToolbarViewName
import com.belrozo.annotate.enums.ToolbarViewType

import us.zoom.videomeetings.R

/**
 * A stateless singleton with no fields, so callers can use it without any setup.
 */
object AnnoToolbarDataFactory {

    /**
     * Builds a new ArrayList of new ToolbarBean objects on every call. A caller that flips
     * isSelected or changes iconRes on its list does not affect lists returned by other calls.
     */
    fun obtainFullData(): ArrayList<ToolbarBean> {
        // The divider entry passes -1 for both iconRes and axRes instead of a resource id. Code
        // that resolves those ids must therefore skip DIVIDER entries, whose item type is 1.
        return arrayListOf(
            ToolbarBean(
                ToolbarViewName.selectBtn,
                ToolbarViewType.SHAPE_ICON,
                R.drawable.zm_ic_anno_toolbar_action_default,
                R.string.zm_whiteboard_accessibility_select_289013,
            ),
            ToolbarBean(
                ToolbarViewName.textBtn,
                ToolbarViewType.SHAPE_ICON,
                R.drawable.zm_ic_anno_toolbar_text_default,
                R.string.zm_whiteboard_accessibility_text_289013,
            ),
            ToolbarBean(
                ToolbarViewName.penBtn,
                ToolbarViewType.SHAPE_ICON,
                R.drawable.zm_ic_anno_toolbar_pen,
                R.string.zm_whiteboard_accessibility_draw_289013,
            ),
            ToolbarBean(
                ToolbarViewName.stampBtn,
                ToolbarViewType.SHAPE_ICON,
                R.drawable.zm_ic_anno_toolbar_checkmark,
                R.string.zm_anno_accessibility_stamp_toolbar_484713,
            ),
            ToolbarBean(
                ToolbarViewName.spotLightBtn,
                ToolbarViewType.SHAPE_ICON,
                R.drawable.zm_ic_anno_toolbar_spotlight,
                R.string.zm_btn_spotlight,
            ),
            ToolbarBean(
                ToolbarViewName.eraserBtn,
                ToolbarViewType.SHAPE_ICON,
                R.drawable.zm_ic_anno_toolbar_eraser,
                R.string.zm_whiteboard_accessibility_erase_289013,
            ),
            ToolbarBean(
                ToolbarViewName.pickColorBtn,
                ToolbarViewType.SHAPE_ICON,
                R.color.zm_annotate_bar_color,
                R.string.zm_btn_color,
            ),
            ToolbarBean(
                ToolbarViewName.undoBtn,
                ToolbarViewType.SHAPE_ICON,
                R.drawable.zm_ic_anno_toolbar_undo,
                R.string.zm_whiteboard_accessibility_undo_289013,
            ),
            ToolbarBean(
                ToolbarViewName.redoBtn,
                ToolbarViewType.SHAPE_ICON,
                R.drawable.zm_ic_anno_toolbar_redo,
                R.string.zm_whiteboard_accessibility_redo_289013,
            ),
            ToolbarBean(
                ToolbarViewName.deleBtn,
                ToolbarViewType.SHAPE_ICON,
                R.drawable.zm_ic_anno_toolbar_delete,
                R.string.zm_btn_delete,
            ),
            ToolbarBean(
                ToolbarViewName.saveBtn,
                ToolbarViewType.SHAPE_ICON,
                R.drawable.zm_ic_anno_toolbar_save,
                R.string.zm_wb_share_save_289013,
            ),
            ToolbarBean(
                ToolbarViewName.divider,
                ToolbarViewType.DIVIDER,
                -1,-1
            ),
            ToolbarBean(
                ToolbarViewName.closeBtn,
                ToolbarViewType.IMAGEVIEW,
                R.drawable.zm_anno_toolbar_close_selector,
                R.string.zm_certificate_btn_close_253547,
            ),
        )
    }
}
