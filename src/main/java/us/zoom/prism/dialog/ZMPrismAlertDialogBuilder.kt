package us.zoom.prism.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.AdapterView
import android.widget.ListAdapter
import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.view.ViewCompat
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.proguard.ActivityLocaleHelper
import us.zoom.proguard.DialogBackgroundFactory
import us.zoom.proguard.OutsideTouchListener
import us.zoom.videomeetings.AppResources

/**
 * Builder class for constructing [ZMPrismDialog] instances with a fluent style.
 */
class ZMPrismAlertDialogBuilder @JvmOverloads constructor(context: Context, @StyleRes themeResId: Int = 0) {

    /**
     * The background drawable and insets are always resolved from these defaults, never from the
     * themeResId passed to the constructor.
     */
    companion object {
        private val DEFAULT_STYLE_ATTR = AppResources.attr.ZMPrismDialogStyle
        private val DEFAULT_STYLE_RES = AppResources.style.ZMPrismAlertDialog
    }

    private val alertParams:  ZMPrismDialogController.AlertParams
    /**
     * Holds the constructor value only until init replaces it with the resolved style id, which is
     * the one create() uses.
     */
    private var themeResId :Int = themeResId
    private val backgroundDrawable: ZMPrismRoundedDrawable
    private val backgroundInsets: Rect

    /**
     * Runs once per builder. Every dialog this builder creates gets the same backgroundDrawable
     * instance and the same insets Rect.
     */
    init {
        this.themeResId = resolveThemeResId(context, themeResId)
        alertParams = ZMPrismDialogController.AlertParams(context)

        backgroundDrawable = ZMPrismRoundedDrawable(
            context,
            null,
            DEFAULT_STYLE_ATTR,
            DEFAULT_STYLE_RES
        )
        backgroundDrawable.initializeElevationOverlay(context)

        backgroundInsets = ZMPrismDialog.resolveBackgroundInsets(
            context,
            DEFAULT_STYLE_ATTR,
            DEFAULT_STYLE_RES
        )
    }

    /**
     * A theme id of 0, the default, has a zero top byte and falls back to the current theme's
     * ZMPrismDialogStyle attribute. If the theme does not define that attribute, resolveAttribute
     * leaves the fresh TypedValue's resourceId at 0, so 0 is returned.
     */
    private fun resolveThemeResId(context: Context, @StyleRes themeResId: Int): Int {
        // An id with a package byte is a real style resource; otherwise use the theme's dialog style.
        if ((themeResId ushr 24 and 0xff) >= 0x01) {
            return themeResId
        }
        val typedValue = TypedValue()
        context.theme.resolveAttribute(
            AppResources.attr.ZMPrismDialogStyle, typedValue, true)
        return typedValue.resourceId
    }
    /**
     * Set the title using a resource ID.
     *
     * @param titleId The resource ID for the title.
     * @return This [ZMPrismAlertDialogBuilder] for chaining.
     */
    fun setTitle(@StringRes titleId: Int): ZMPrismAlertDialogBuilder {
        // Text is resolved through the constructor context, not the themed context that create()
        // builds. An unknown id throws Resources.NotFoundException.
        alertParams.title = alertParams.context.getText(titleId)
        return this
    }

    /**
     * Set the title using a [CharSequence].
     *
     * @param title The title text.
     * @return This [ZMPrismAlertDialogBuilder] for chaining.
     */
    fun setTitle(title: CharSequence?): ZMPrismAlertDialogBuilder {
        alertParams.title = title 
        return this
    }

    /**
     * Set a custom view for the dialog's title area.
     *
     * @param customTitleView The view to be used as the custom title area.
     * @return This [ZMPrismAlertDialogBuilder] for chaining.
     */
    fun setCustomTitle(customTitleView: View?): ZMPrismAlertDialogBuilder {
        alertParams.customTitleView = customTitleView
        return this
    }

    /**
     * Set the message using a resource ID.
     *
     * @param messageId The resource ID for the message.
     * @return This [ZMPrismAlertDialogBuilder] for chaining.
     */
    fun setMessage(@StringRes messageId: Int): ZMPrismAlertDialogBuilder {
        alertParams.message = alertParams.context.getText(messageId)
        return this
    }

    /**
     * Set the message using a [CharSequence].
     *
     * @param message The message text.
     * @return This [ZMPrismAlertDialogBuilder] for chaining.
     */
    fun setMessage(message: CharSequence?): ZMPrismAlertDialogBuilder {
        alertParams.message = message
        return this
    }

    /**
     * Set the icon from a drawable resource ID.
     *
     * @param iconId The resource ID for the icon.
     * @return This [ZMPrismAlertDialogBuilder] for chaining.
     */
    fun setIcon(@DrawableRes iconId: Int): ZMPrismAlertDialogBuilder {
        alertParams.iconResId = iconId
        return this
    }

    /**
     * Set the icon from a drawable object.
     *
     * @param icon The icon drawable.
     * @return This [ZMPrismAlertDialogBuilder] for chaining.
     */
    fun setIcon(icon: Drawable?): ZMPrismAlertDialogBuilder {
        alertParams.icon = icon
        return this
    }

    /**
     * Set the click listener for the positive button.
     *
     * @param textId The resource ID for the positive button text.
     * @param listener The click listener for the positive button.
     * @return This [ZMPrismAlertDialogBuilder] for chaining.
     */
    fun setPositiveButton(@StringRes textId: Int, listener: DialogListeners.OnDialogClickListener?): ZMPrismAlertDialogBuilder {
        // Always passes null as the color.
        return this.setPositiveButton(textId, null, listener)
    }

    /**
     * Set the click listener for the positive button.
     *
     * @param textId The resource ID for the positive button text.
     * @param colorStateList color state list of the positive button.
     * @param listener The click listener for the positive button.
     * @return This [ZMPrismAlertDialogBuilder] for chaining.
     */
    fun setPositiveButton(
        @StringRes textId: Int,
        colorStateList: ColorStateList?,
        listener: DialogListeners.OnDialogClickListener?
    ): ZMPrismAlertDialogBuilder {
        // Text, listener and color are all written on every call, including a null listener or
        // color.
        alertParams.positiveButtonText = alertParams.context.getText(textId)
        alertParams.positiveButtonListener = listener
        alertParams.positiveButtonTextColor = colorStateList
        return this
    }

    /**
     * Set the click listener for the positive button.
     *
     * @param text The text for the positive button.
     * @param listener The click listener for the positive button.
     * @return This [ZMPrismAlertDialogBuilder] for chaining.
     */
    fun setPositiveButton(text: CharSequence?, listener: DialogListeners.OnDialogClickListener?): ZMPrismAlertDialogBuilder {
        return this.setPositiveButton(text, null, listener)
    }

    /**
     * Set the click listener for the positive button.
     *
     * @param text The text for the positive button.
     * @param listener The click listener for the positive button.
     * @return This [ZMPrismAlertDialogBuilder] for chaining.
     */
    fun setPositiveButton(
        text: CharSequence?,
        colorStateList: ColorStateList?,
        listener: DialogListeners.OnDialogClickListener?
    ): ZMPrismAlertDialogBuilder {
        alertParams.positiveButtonText = text
        alertParams.positiveButtonListener = listener
        alertParams.positiveButtonTextColor = colorStateList
        return this
    }

    /**
     * Set the click listener for the negative button using a resource ID.
     */
    fun setNegativeButton(
        @StringRes textId: Int,
        listener: DialogListeners.OnDialogClickListener?
    ): ZMPrismAlertDialogBuilder {
        return this.setNegativeButton(textId, null, listener)
    }

    /**
     * Set the click listener for the negative button using a resource ID.
     */
    fun setNegativeButton(
        @StringRes textId: Int,
        colorStateList: ColorStateList?,
        listener: DialogListeners.OnDialogClickListener?
    ): ZMPrismAlertDialogBuilder {
        alertParams.negativeButtonText = alertParams.context.getText(textId)
        alertParams.negativeButtonListener = listener
        alertParams.negativeButtonTextColor = colorStateList
        return this
    }

    /**
     * Set the click listener for the negative button.
     */
    fun setNegativeButton(
        text: CharSequence?,
        listener: DialogListeners.OnDialogClickListener?
    ): ZMPrismAlertDialogBuilder {
        return this.setNegativeButton(text, null, listener)
    }

    /**
     * Set the click listener for the negative button.
     */
    fun setNegativeButton(
        text: CharSequence?,
        colorStateList: ColorStateList?,
        listener: DialogListeners.OnDialogClickListener?
    ): ZMPrismAlertDialogBuilder {
        alertParams.negativeButtonText = text
        alertParams.negativeButtonListener = listener
        alertParams.negativeButtonTextColor = colorStateList
        return this
    }

    /**
     * Set the click listener for the neutral button using a resource ID.
     */
    fun setNeutralButton(
        @StringRes textId: Int,
        listener: DialogListeners.OnDialogClickListener?
    ): ZMPrismAlertDialogBuilder {
        return this.setNeutralButton(textId, null, listener)
    }

    /**
     * Set the click listener for the neutral button using a resource ID.
     */
    fun setNeutralButton(
        @StringRes textId: Int,
        colorStateList: ColorStateList?,
        listener: DialogListeners.OnDialogClickListener?
    ): ZMPrismAlertDialogBuilder {
        alertParams.neutralButtonText = alertParams.context.getText(textId)
        alertParams.neutralButtonListener = listener
        alertParams.neutralButtonTextColor = colorStateList
        return this
    }

    /**
     * Set the click listener for the neutral button.
     */
    fun setNeutralButton(
        text: CharSequence?,
        listener: DialogListeners.OnDialogClickListener?
    ): ZMPrismAlertDialogBuilder {
        return this.setNeutralButton(text, null, listener)
    }

    /**
     * Set the click listener for the neutral button.
     */
    fun setNeutralButton(
        text: CharSequence?,
        colorStateList: ColorStateList?,
        listener: DialogListeners.OnDialogClickListener?
    ): ZMPrismAlertDialogBuilder {
        alertParams.neutralButtonText = text
        alertParams.neutralButtonListener = listener
        alertParams.neutralButtonTextColor = colorStateList
        return this
    }

    /**
     * Set whether the dialog can be cancelled by pressing back or tapping outside.
     */
    fun setCancelable(cancelable: Boolean): ZMPrismAlertDialogBuilder {
        // In create(), true also lets a touch outside the dialog cancel it. False leaves the
        // outside-touch setting as it is.
        alertParams.cancelable = cancelable
        return this
    }

    /**
     * Set a listener to be invoked when the dialog is canceled.
     */
    fun setOnCancelListener(onCancelListener: DialogListeners.OnDialogCancelListener?): ZMPrismAlertDialogBuilder {
        alertParams.onCancelListener = onCancelListener
        return this
    }

    /**
     * Set a listener to be invoked when the dialog is dismissed.
     */
    fun setOnDismissListener(onDismissListener: DialogListeners.OnDialogDismissListener?): ZMPrismAlertDialogBuilder {
        alertParams.onDismissListener = onDismissListener
        return this
    }

    /**
     * Set a listener to be invoked when a key is pressed.
     */
    fun setOnKeyListener(onKeyListener: DialogListeners.OnDialogKeyListener?): ZMPrismAlertDialogBuilder {
        alertParams.onKeyListener = onKeyListener
        return this
    }

    /**
     * Set a custom view resource for the dialog.
     */
    fun setLayoutResource(resId: Int): ZMPrismAlertDialogBuilder {
        // Each of setLayoutResource and setView clears the other (null view, resource 0), so only
        // the later of the two calls takes effect.
        alertParams.customView = null
        alertParams.customLayoutResId = resId
        return this
    }

    /**
     * Set a custom view for the dialog.
     */
    fun setView(view: View?): ZMPrismAlertDialogBuilder {
        alertParams.customView = view
        alertParams.customLayoutResId = 0
        return this
    }

    /**
     * Set the items to be displayed in a list using a resource ID.
     */
    fun setItems(@ArrayRes itemsId: Int, listener: DialogListeners.OnDialogClickListener?): ZMPrismAlertDialogBuilder {
        // getTextArray throws Resources.NotFoundException if itemsId is not an array resource.
        alertParams.items = alertParams.context.resources.getTextArray(itemsId)
        // setItems, setAdapter and the single-choice setters all share one click-listener slot.
        alertParams.onClickListener = listener
        return this
    }

    /**
     * Set the items to be displayed in a list.
     */
    fun setItems(items: Array<CharSequence>?, listener: DialogListeners.OnDialogClickListener?): ZMPrismAlertDialogBuilder {
        alertParams.items = items
        alertParams.onClickListener = listener
        return this
    }

    /**
     * Set a list adapter for the dialog.
     */
    fun setAdapter(adapter: ListAdapter?, listener: DialogListeners.OnDialogClickListener?): ZMPrismAlertDialogBuilder {
        alertParams.adapter = adapter
        alertParams.onClickListener = listener
        return this
    }

    /**
     * Set a multi-choice list with checkboxes using a resource ID.
     */
    fun setMultiChoiceItems(
        @ArrayRes itemsId: Int,
        checkedItems: BooleanArray?,
        listener: DialogListeners.OnDialogCheckboxClickListener?
    ): ZMPrismAlertDialogBuilder {
        alertParams.items = alertParams.context.resources.getTextArray(itemsId)
        // Multi-choice clicks go to the checkbox listener. The click-listener slot is left
        // untouched.
        alertParams.onCheckboxClickListener = listener
        alertParams.checkedItems = checkedItems
        alertParams.isMultiChoice = true
        return this
    }

    /**
     * Set a multi-choice list with checkboxes.
     */
    fun setMultiChoiceItems(
        items: Array<CharSequence>?,
        checkedItems: BooleanArray?,
        listener: DialogListeners.OnDialogCheckboxClickListener?
    ): ZMPrismAlertDialogBuilder {
        alertParams.items = items
        alertParams.onCheckboxClickListener = listener
        alertParams.checkedItems = checkedItems
        alertParams.isMultiChoice = true
        return this
    }

    /**
     * Set a single-choice list using a resource ID.
     */
    fun setSingleChoiceItems(
        @ArrayRes itemsId: Int,
        checkedItem: Int,
        listener: DialogListeners.OnDialogClickListener?
    ): ZMPrismAlertDialogBuilder {
        alertParams.items = alertParams.context.resources.getTextArray(itemsId)
        alertParams.onClickListener = listener
        alertParams.checkedItem = checkedItem
        alertParams.isSingleChoice = true
        return this
    }

    /**
     * Set a single-choice list.
     */
    fun setSingleChoiceItems(
        items: Array<CharSequence>?,
        checkedItem: Int,
        listener: DialogListeners.OnDialogClickListener?
    ): ZMPrismAlertDialogBuilder {
        alertParams.items = items
        alertParams.onClickListener = listener
        alertParams.checkedItem = checkedItem
        alertParams.isSingleChoice = true
        return this
    }

    /**
     * Set a single-choice list from a ListAdapter.
     */
    fun setSingleChoiceItems(
        adapter: ListAdapter?,
        checkedItem: Int,
        listener: DialogListeners.OnDialogClickListener?
    ): ZMPrismAlertDialogBuilder {
        alertParams.adapter = adapter
        alertParams.onClickListener = listener
        alertParams.checkedItem = checkedItem
        alertParams.isSingleChoice = true
        return this
    }

    /**
     * Set an item selection listener for the list.
     */
    fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener?): ZMPrismAlertDialogBuilder {
        alertParams.onItemSelectedListener = listener
        return this
    }

    /**
     * Create the [ZMPrismDialog] with the provided parameters.
     */
    fun create(): ZMPrismDialog {
        // The dialog's theme comes only from this context, because ZMPrismDialog is built with its
        // default theme id of 0.
        val themeContext = ActivityLocaleHelper.createThemedContext(
            alertParams.context,
            null,
            0,
            themeResId
        )

        val dialog = ZMPrismDialog(themeContext)
        // The controller is filled from the params before any cancel, dismiss or key listener is
        // attached to the dialog.
        alertParams.apply(dialog.getController())
        dialog.setCancelable(alertParams.cancelable)
        // Guarded because Dialog.setCanceledOnTouchOutside(true) also turns cancelable back on.
        // Calling it unconditionally would undo setCancelable(false).
        if (alertParams.cancelable) {
            dialog.setCanceledOnTouchOutside(true)
        }
        // Cancel and dismiss listeners are passed even when null, which clears them.
        dialog.setOnCancelListener(alertParams.onCancelListener)
        dialog.setOnDismissListener(alertParams.onDismissListener)
        // A null key listener skips the call, so no key listener is attached.
        alertParams.onKeyListener?.let {
            dialog.setOnKeyListener(it)
        }

        // Without a window, the dialog is returned without the rounded background and without the
        // outside-touch listener.
        val window = dialog.window ?: return dialog
        val decorView = window.decorView

        // Elevation is read from the decor view before the background is replaced. Because the
        // drawable is shared, each create() call overwrites it.
        backgroundDrawable.elevation = ViewCompat.getElevation(decorView)

        window.setBackgroundDrawable(
            DialogBackgroundFactory.createBackground(backgroundDrawable, backgroundInsets)
        )
        // The touch listener gets the same insets Rect as the background, so both work from one
        // rectangle.
        decorView.setOnTouchListener(OutsideTouchListener(dialog, backgroundInsets))


        return dialog
    }

    /**
     * Create and show the dialog.
     */
    fun show(): ZMPrismDialog {
        // Each call builds a new dialog from the current params.
        val dialog = create()
        dialog.show()
        return dialog
    }
}
