/*
 * Editable list of call-summary next steps, with one inflated row per NextStepItem, each holding a
 * text box and a delete icon. setCallSummaryDetailBean stores what clone() returns and calls
 * refreshContent, which rebuilds the rows either from the stored list or as a single blank row.
 * Each row writes typing back into its item through a TextWatcher. Deleting a row removes both the
 * item from the list and the row, so nextStepList always shows the current edits. The step number
 * read out by accessibility comes from the row's current child index.
 */
package us.zoom.zphone.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.text.ZMPrismEditText
import us.zoom.proguard.CallSummaryBean
import us.zoom.proguard.NextStepItem
import us.zoom.proguard.ServiceHub
import us.zoom.videomeetings.R

public class NextStemInfoEditView @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BaseLinearLayout(context, attrs, defStyle) {
    /**
     * Working bean whose nextStepList every row reads and changes; while it is null, new and
     * deleted items touch no list.
     */
    private var callSummaryBean: CallSummaryBean? = null

    /**
     * Builds a row for a fresh NextStepItem and appends that item to the bean's list at once, so a
     * blank row already counts as a step holding whatever the user types.
     */
    fun createEmptyStepRow(): View {
        val nextStepItem = NextStepItem()
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.zm_call_summary_edit_next_steps, null)
        val deleteIcon =
            inflate.findViewById<ZMPrismImageView>(R.id.summary_next_step_delete)!!
        val nextStepContent =
            inflate.findViewById<ZMPrismEditText>(
                R.id.summary_next_step_edit_content
            )!!
        callSummaryBean?.nextStepList?.add(nextStepItem)
        deleteIcon.accessibilityDelegate = object : AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // The index is read each time accessibility info is built, so after a deletion the
                // label follows the row's new position, e.g. the third child reads 3.
                info.text = context.getString(
                    R.string.zm_sip_ax_edit_task_delete_next_steps_1041236,
                    indexOfChild(inflate) + 1)
            }
        }

        // NextStepHintWatcher keeps the hint and the item's content in step with the field's text.
        val watcher = NextStepHintWatcher(nextStepContent,this,nextStepItem)
        nextStepContent.addTextChangedListener(watcher)
        nextStepContent.accessibilityDelegate = object : AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Appends the localized edit-box role text naming the step number to whatever text
                // the field already reports.
                info.text = buildString {
                    append(info.text)
                    append(" ")
                    append(context.getString(R.string.zm_accessbility_editbox_role_description_984416,
                        context.getString(
                            R.string.zm_sip_ax_edit_task_for_next_steps_1041236,
                            indexOfChild(inflate) + 1)))
                }
                // Clearing the class name and role description stops the screen reader from also
                // announcing the default edit-text role, which the appended text already states.
                info.className = null
                AccessibilityNodeInfoCompat.wrap(info).roleDescription = null
            }
        }


        // Removes the first list entry equal to this item and then the row; the labels of the
        // remaining rows renumber through indexOfChild.
        deleteIcon.setOnClickListener {
            callSummaryBean?.nextStepList?.remove(nextStepItem)
            removeView(inflate)
        }

        return inflate
    }

    fun addNextStep(){
        addView(createEmptyStepRow())
    }

    /**
     * Rebuilds every row from the current bean.
     */
    override fun refreshContent() {
        clearChildViews()
        val nextStepList = callSummaryBean?.nextStepList ?: listOf()
        // With no steps, or with task creation turned off, one blank row is shown and
        // createEmptyStepRow appends its new item to the list; otherwise each existing item gets
        // its own row, in list order.
        if (nextStepList.isEmpty() || !ServiceHub.getInstance().featureOptions.isCreateZoomTasksEnabled()) {
            addView(createEmptyStepRow())
        } else {
            nextStepList.forEach {
                addView(createNextStepEditRow(it))
            }
        }
        visibility = VISIBLE
    }


    /**
     * Uses the same row layout as createEmptyStepRow but binds it to an existing item: the field
     * starts with that item's content and the item is not added to the list again.
     */
    fun createNextStepEditRow(nextStepInfo: NextStepItem): View {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.zm_call_summary_edit_next_steps, null)
        val deleteIcon =
            inflate.findViewById<ZMPrismImageView>(R.id.summary_next_step_delete)!!
        deleteIcon.accessibilityDelegate = object : AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.text = context.getString(
                    R.string.zm_sip_ax_edit_task_delete_next_steps_1041236,
                    indexOfChild(inflate) + 1)
            }
        }
        val nextStepContent =
            inflate.findViewById<ZMPrismEditText>(
                R.id.summary_next_step_edit_content
            )!!
        // setText runs before the watcher is attached, so filling the field here does not rewrite
        // the item.
        nextStepContent.setText(nextStepInfo.content)

        nextStepContent.addTextChangedListener(NextStepEditWatcher(nextStepContent,this,nextStepInfo))
        nextStepContent.accessibilityDelegate = object : AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.text = buildString {
                    append(info.text)
                    append(" ")
                    append(context.getString(R.string.zm_accessbility_editbox_role_description_984416,
                        context.getString(
                            R.string.zm_sip_ax_edit_task_for_next_steps_1041236,
                            indexOfChild(inflate) + 1)))
                }
                info.className = null
                AccessibilityNodeInfoCompat.wrap(info).roleDescription = null
            }
        }

        deleteIcon.setOnClickListener {
            callSummaryBean?.nextStepList?.remove(nextStepInfo)
            removeView(inflate)
        }

        return inflate
    }

    /**
     * Exposes the working list with all edits and deletions applied, or null when no bean is set.
     */
    val nextStepList: List<NextStepItem>?
        get() = callSummaryBean?.nextStepList

    fun setCallSummaryDetailBean(callSummaryDetailBean: CallSummaryBean?) {
        // Rows work on the object returned by clone() rather than on the argument.
        this.callSummaryBean = callSummaryDetailBean?.clone()
        refreshContent()
    }

}
