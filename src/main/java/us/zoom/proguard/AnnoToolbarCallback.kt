package us.zoom.proguard

import android.content.Context
import com.belrozo.annotate.enums.ToolbarViewName

/**
 * What the annotation toolbar asks of the annotation session it drives: the tools, colour and line width in use, the
 * edit steps (undo, redo, delete, save), the whiteboard pages, and the user's taps on the toolbar's entry point.
 */
interface AnnoToolbarCallback : AnnoToolChecker {
    fun isPresenter(): Boolean
    fun isLandscape(): Boolean
    fun isMultiPage(): Boolean
    fun isToolbarItemVisible(name: ToolbarViewName): Boolean

    /** 0 while no tool is chosen. */
    fun getCurrentToolType(): Int

    /** byUser: the user picked it on the toolbar (not the session reporting its tool). */
    fun setToolType(type: Int, byUser: Boolean)
    fun getColor(): Int
    fun setColor(color: Int)

    /** The colour shown on the toolbar changed (the session holds it already). */
    fun onColorChanged(color: Int) {}
    fun getLineWidth(): Int
    fun setLineWidth(width: Int)
    fun undo()
    fun redo()

    /** type: DeletePopup's CLEAR_ALL, CLEAR_MINE or CLEAR_VIEWERS. */
    fun onDelete(type: Int)
    fun saveAnnotation(context: Context)
    fun addWBPage()
    fun onClickPoint()
    fun onClickClose()
    fun onToolbarShown()
}
