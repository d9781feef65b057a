/*
 * Builds a chat file card, a bordered ConstraintLayout with an icon, a file name and a one-line
 * description, and fills it from a FileCardModel. createViewHolder builds a fresh view tree. Its
 * three children get fixed view ids, and the constraint sets use those ids to place them. bind
 * then writes the icon, the name and a status description into the holder. Every public text entry
 * point looks up a status through AppContextBuilder.buildFileKey, or uses 0 when there is no file,
 * and passes it with a byte size to buildStatusText. buildStatusText picks one of four string
 * families and a GB, MB, KB or byte unit, so the same status, size and E2E flag always give the
 * same text.
 */
package us.zoom.zmsg.view.mm.message.filecard

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import java.text.DecimalFormat

import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.FileCardModel
import us.zoom.proguard.FileCardViewHolder
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.AppContextBuilder
import us.zoom.libtools.ZmBaseApplication
import us.zoom.videomeetings.AppResources
import us.zoom.zmsg.model.MMZoomFile


object FileCardHelper {

    private const val DEFAULT_SCALE = 1

    /**
     * Binary units: each threshold is 1024 times the one below. GB_SIZE is 1,073,741,824, which
     * still fits in an Int, so the Int size comparisons in buildStatusText need no widening.
     */
    private const val KB_SIZE = 1024

    private const val MB_SIZE = 1024 * 1024

    private const val GB_SIZE = 1024 * 1024 * 1024

    /**
     * Keeps one decimal digit. For example, 1,572,864 bytes divided by MB_SIZE is 1.5 and prints
     * as "1.5". The integer part is never empty here, because a unit is only used when the size is
     * at least one of that unit.
     */
    private val SIZE_FORMAT = DecimalFormat("#.0")

    // region - View Creation

    /**
     * Creates the main layout container.
     */
    private fun createLayout(context: Context): ViewGroup {
        // The card fills the parent's width and wraps its height, so its height comes from the
        // text column. The 12dp padding on every side matches the 12dp corner radius of the
        // background.
        return ZMPrismConstraintLayout(context).apply {
            background = createBackground(context)
            val padding = DisplayUtils.dip2px(12f)
            setPadding(padding, padding, padding, padding)
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )

            // Each child's id is set in its create function. The constraint sets below refer to
            // those ids, so an id change has to be made in both places. A set only reaches children
            // already added, so each one is applied after its addView.
            val iconView = createIconView(context)
            // A MATCH_CONSTRAINT height lets the icon stretch between the parent's top and bottom
            // constraints, so it spans the card's padded height at a fixed 32dp width.
            addView(iconView, ConstraintLayout.LayoutParams(
                DisplayUtils.dip2px(32f),
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            ))
            val iconConstraints = FileCardHelper.createIconConstraints(this)
            iconConstraints.applyTo(this)

            val fileNameView = createFileNameView(context)
            // The 8dp left margin is the only gap between the icon's end and the file name. The
            // description is aligned to the file name's start, so it gets the same offset without
            // a horizontal margin of its own.
            addView(fileNameView, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(DisplayUtils.dip2px(8f), 0, 0, 0)
            })
            FileCardHelper.createFileNameConstraints(this).applyTo(this)

            val descriptionView = createDescriptionView(context)
            // The 4dp top margin is the vertical gap between the file name and the description.
            addView(descriptionView, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, DisplayUtils.dip2px(4f), 0, 0)
            })
            FileCardHelper.createDescriptionConstraints(this).applyTo(this)
        }
    }

    private fun createIconView(context: Context): ImageView {
        return ZMPrismImageView(context).apply {
            id = AppResources.ViewIds.fileCardIcon
        }
    }

    private fun createFileNameView(context: Context): TextView {
        return ZMPrismTextView(context).apply {
            id = AppResources.ViewIds.fileCardFileName
            // The size is set after setTextAppearance because setTextAppearance applies the
            // style's text size and color, which would overwrite an earlier setTextSize.
            setTextAppearance(AppResources.style.ZmTextView_Content_Secondary)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    private fun createDescriptionView(context: Context): TextView {
        return ZMPrismTextView(context).apply {
            id = AppResources.ViewIds.fileCardDescription
            setTextAppearance(AppResources.style.ZmTextView_Content_Secondary)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            // The color is set after setTextAppearance for the same reason, so the description
            // shows the hint color instead of the style's color.
            setTextColor(context.getColor(AppResources.color.zm_v2_edit_txt_hint_color))
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    // endregion

    // region - Layout Setup

    /**
     * Each set starts as a clone of the layout, so applying it keeps the sizes and margins the
     * children were added with.
     */
    private fun createIconConstraints(layout: ConstraintLayout): ConstraintSet {
        return ConstraintSet().apply {
            clone(layout)
            // Pinning the icon to the parent's start, top and bottom is what lets its
            // MATCH_CONSTRAINT height take the full height inside the padding.
            connect(
                AppResources.ViewIds.fileCardIcon, ConstraintSet.START,
                ConstraintSet.PARENT_ID, ConstraintSet.START
            )
            connect(
                AppResources.ViewIds.fileCardIcon, ConstraintSet.TOP,
                ConstraintSet.PARENT_ID, ConstraintSet.TOP
            )
            connect(
                AppResources.ViewIds.fileCardIcon, ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
            )
        }
    }

    private fun createFileNameConstraints(layout: ConstraintLayout): ConstraintSet {
        return ConstraintSet().apply {
            clone(layout)
            // The file name starts at the icon's end and shares the icon's top edge, so the first
            // text line lines up with the top of the icon.
            connect(
                AppResources.ViewIds.fileCardFileName, ConstraintSet.START,
                AppResources.ViewIds.fileCardIcon, ConstraintSet.END
            )
            connect(
                AppResources.ViewIds.fileCardFileName, ConstraintSet.TOP,
                AppResources.ViewIds.fileCardIcon, ConstraintSet.TOP
            )
        }
    }

    private fun createDescriptionConstraints(layout: ConstraintLayout): ConstraintSet {
        return ConstraintSet().apply {
            clone(layout)
            // The description hangs under the file name. Its bottom is tied to the icon's bottom,
            // which is tied to the parent, and this closes the vertical column from the icon's top
            // to its bottom.
            connect(
                AppResources.ViewIds.fileCardDescription, ConstraintSet.START,
                AppResources.ViewIds.fileCardFileName, ConstraintSet.START
            )
            connect(
                AppResources.ViewIds.fileCardDescription, ConstraintSet.TOP,
                AppResources.ViewIds.fileCardFileName, ConstraintSet.BOTTOM
            )
            connect(
                AppResources.ViewIds.fileCardDescription, ConstraintSet.BOTTOM,
                AppResources.ViewIds.fileCardIcon, ConstraintSet.BOTTOM
            )
        }
    }

    private fun createBackground(context: Context): Drawable {
        // Draws a 12dp rounded outline with a 1dp zm_v2_chat_btn_border stroke over a zm_white
        // fill. dip2px turns each dp value into pixels first.
        return ZMPrismRoundedDrawable().apply {
            setCornerRadius(DisplayUtils.dip2px(12f).toFloat())
            setStroke(DisplayUtils.dip2px(1f), context.getColor(AppResources.color.zm_v2_chat_btn_border))
            setFillColorInt(context.getColor(AppResources.color.zm_white))
        }
    }

    // endregion

    /**
     * Binds the FileCardModel data to the FileCardViewHolder.
     */
    @JvmStatic
    fun bind(context: Context, vh: FileCardViewHolder, model: FileCardModel, inst: MessengerInstance) {
        // Every holder view is reached with a safe call, so a holder without one of these views
        // skips that field instead of failing. The icon resource is chosen by FileCardType.getIcon
        // from both the message item and the file.
        vh.iconView?.setImageResource(FileCardType.getIcon(model.messageItem, model.zoomFile))
        vh.fileNameView?.text = model.zoomFile.fileName

        // A missing message item counts as not E2E. That keeps the status-specific branches of
        // buildStatusText open to it.
        vh.descriptionView?.text = getFileStatusText(context, model.messageItem?.isE2E ?: false, model.zoomFile, inst)
    }

    /**
     * Creates a new FileCardViewHolder.
     */
    @JvmStatic
    fun createViewHolder(context: Context): FileCardViewHolder {
        // Each call builds a new layout, so no two holders share views.
        return FileCardViewHolder(createLayout(context))
    }

    @JvmStatic
    fun createStatusTextResult(
        context: Context, isE2E: Boolean, zoomFile: MMZoomFile?,
        fileSize: Int, inst: MessengerInstance
    ): Pair<*, *> {
        // This is the same status lookup as in getFileStatusTextWithSize. Without a file, the
        // status is 0.
        val status = zoomFile?.let {
            AppContextBuilder.buildFileKey(
                ZmBaseApplication.getAppContext(), inst.zoomMessenger,
                it.sessionID, it.messageID, it.fileIndex, it.webID
            )
        } ?: 0
        // The untyped Pair holds the description CharSequence first and the Int status second, so
        // callers have to cast each side. The status is returned as well, so the caller can use it
        // without calling buildFileKey again.
        return Pair(buildStatusText(status, context, isE2E, zoomFile, fileSize, inst), status)
    }

    /**
     * Returns the file status text for the card description.
     */
    @JvmStatic
    fun getFileStatusText(context: Context, isE2E: Boolean, zoomFile: MMZoomFile?, inst: MessengerInstance): CharSequence {
        // The size comes from the file, converted to Int, or is 0 when there is no file. A size of
        // 0 picks the string without a size in whichever branch applies.
        return getFileStatusTextWithSize(context, isE2E, zoomFile, zoomFile?.fileSize?.toInt() ?: 0, inst)
    }

    @JvmStatic
    fun getFileStatusTextWithSize(
        context: Context, isE2E: Boolean, zoomFile: MMZoomFile?,
        fileSize: Int, inst: MessengerInstance
    ): CharSequence {
        // The status is what buildFileKey returns for the file's session ID, message ID, file
        // index and web ID, or 0 without a file. The size is taken from the caller, not from
        // zoomFile.
        val status = zoomFile?.let {
            AppContextBuilder.buildFileKey(
                ZmBaseApplication.getAppContext(), inst.zoomMessenger,
                it.sessionID, it.messageID, it.fileIndex, it.webID
            )
        } ?: 0
        return buildStatusText(status, context, isE2E, zoomFile, fileSize, inst)
    }

    /** Picks the description text from the file status and the file size unit. */
    private fun buildStatusText(
        status: Int, context: Context, isE2E: Boolean,
        zoomFile: MMZoomFile?, fileSize: Int, inst: MessengerInstance,
    ): CharSequence {
        // The branches are tried in order, and the first three all need a non-E2E message: status
        // 2 with a file, then status 5 with a file, then no file or status 0. Everything else,
        // including every E2E message, reaches the last branch. A null file can only reach the
        // third or the last branch.
        return if (!isE2E && zoomFile != null && status == 2) {
            when {
                // Within each branch the units are tried from largest to smallest, and the first
                // threshold met picks the unit. For example, 1536 bytes fails GB and MB, passes
                // KB, and 1536/1024 = 1.5 formats as "1.5".
                fileSize >= GB_SIZE -> context.getString(
                    AppResources.string.zm_mm_file_card_file_too_large_tip_in_zoom_with_gb_unit_859454,
                    SIZE_FORMAT.format(fileSize.toFloat() / GB_SIZE)
                )

                fileSize >= MB_SIZE -> {
                    context.getString(
                        AppResources.string.zm_mm_file_card_file_too_large_tip_in_zoom_with_mb_unit_859454,
                        SIZE_FORMAT.format(fileSize.toFloat() / MB_SIZE)
                    )
                }

                fileSize >= KB_SIZE -> {
                    context.getString(
                        AppResources.string.zm_mm_file_card_file_too_large_tip_in_zoom_with_kb_unit_859454,
                        SIZE_FORMAT.format(fileSize.toFloat() / KB_SIZE)
                    )
                }

                // Below 1 KB the raw byte count is shown as a plain integer, for example "500". A
                // size of zero or less falls through to the string that has no size.
                fileSize > 0 -> {
                    context.getString(
                        AppResources.string.zm_mm_file_card_file_too_large_tip_in_zoom_with_b_unit_859454,
                        fileSize.toString()
                    )
                }

                else -> context.getString(AppResources.string.zm_mm_file_card_file_too_large_tip_in_zoom_838697)
            }
        } else if (!isE2E && zoomFile != null && status == 5) {
            when {
                fileSize >= GB_SIZE -> context.getString(
                    AppResources.string.zm_mm_file_card_processing_for_preview_tip_in_zoom_with_gb_unit_915687,
                    SIZE_FORMAT.format(fileSize.toFloat() / GB_SIZE)
                )

                fileSize >= MB_SIZE -> context.getString(
                    AppResources.string.zm_mm_file_card_processing_for_preview_tip_in_zoom_with_mb_unit_915687,
                    SIZE_FORMAT.format(fileSize.toFloat() / MB_SIZE)
                )

                fileSize >= KB_SIZE -> context.getString(
                    AppResources.string.zm_mm_file_card_processing_for_preview_tip_in_zoom_with_kb_unit_915687,
                    SIZE_FORMAT.format(fileSize.toFloat() / KB_SIZE)
                )

                fileSize > 0 -> context.getString(
                    AppResources.string.zm_mm_file_card_processing_for_preview_tip_in_zoom_with_b_unit_915687,
                    fileSize.toString()
                )

                else -> context.getString(AppResources.string.zm_mm_file_card_processing_for_preview_915687)
            }
        } else if (!isE2E && (zoomFile == null || status == 0)) {
            // With a positive size this branch uses the previewable strings. With no size it shows
            // the same sizeless unpreviewable string as the last branch.
            when {
                fileSize >= GB_SIZE -> context.getString(
                    AppResources.string.zm_mm_file_card_previewable_tip_in_zoom_with_gb_unit_859454,
                    SIZE_FORMAT.format(fileSize.toFloat() / GB_SIZE)
                )

                fileSize >= MB_SIZE -> context.getString(
                    AppResources.string.zm_mm_file_card_previewable_tip_in_zoom_with_mb_unit_859454,
                    SIZE_FORMAT.format(fileSize.toFloat() / MB_SIZE)
                )

                fileSize >= KB_SIZE -> context.getString(
                    AppResources.string.zm_mm_file_card_previewable_tip_in_zoom_with_kb_unit_859454,
                    SIZE_FORMAT.format(fileSize.toFloat() / KB_SIZE)
                )

                fileSize > 0 -> context.getString(
                    AppResources.string.zm_mm_file_card_previewable_tip_in_zoom_with_b_unit_859454,
                    fileSize.toString()
                )

                else -> context.getString(AppResources.string.zm_mm_file_card_unpreviewable_tip_in_zoom_859454)
            }
        } else {
            // This is the final case. It covers every E2E message, and any non-E2E file whose
            // status is not 0, 2 or 5.
            when {
                fileSize >= GB_SIZE -> context.getString(
                    AppResources.string.zm_mm_file_card_unpreviewable_tip_in_zoom_with_gb_unit_859454,
                    SIZE_FORMAT.format(fileSize.toFloat() / GB_SIZE)
                )

                fileSize >= MB_SIZE -> context.getString(
                    AppResources.string.zm_mm_file_card_unpreviewable_tip_in_zoom_with_mb_unit_859454,
                    SIZE_FORMAT.format(fileSize.toFloat() / MB_SIZE)
                )

                fileSize >= KB_SIZE -> context.getString(
                    AppResources.string.zm_mm_file_card_unpreviewable_tip_in_zoom_with_kb_unit_859454,
                    SIZE_FORMAT.format(fileSize.toFloat() / KB_SIZE)
                )

                fileSize > 0 -> context.getString(
                    AppResources.string.zm_mm_file_card_unpreviewable_tip_in_zoom_with_b_unit_859454,
                    fileSize.toString()
                )

                else -> context.getString(AppResources.string.zm_mm_file_card_unpreviewable_tip_in_zoom_859454)
            }
        }
    }
}
