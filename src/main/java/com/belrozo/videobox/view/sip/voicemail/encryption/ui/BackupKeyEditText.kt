package com.belrozo.videobox.view.sip.voicemail.encryption.ui

import android.content.Context
import android.graphics.Typeface
import android.text.InputType
import android.text.method.ArrowKeyMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The backup key field of the encrypted-data screens: shown (read only, still selectable for
 * copying) on the generate-key screen, typed on the input-key screens. Monospaced, without
 * suggestions, so the key's characters line up and are not auto-corrected.
 */
class BackupKeyEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        typeface = Typeface.MONOSPACE
        inputType = KEY_INPUT_TYPE
    }

    private val editKeyListener = keyListener

    /** false: the key can no longer be edited (no keyboard, no cursor) but can still be selected. */
    fun setEditTextEnable(enable: Boolean) {
        keyListener = if (enable) editKeyListener else null
        showSoftInputOnFocus = enable
        isCursorVisible = enable
        if (!enable) {
            setTextIsSelectable(true)
        } else {
            setTextIsSelectable(false)
            movementMethod = ArrowKeyMovementMethod.getInstance()
            inputType = KEY_INPUT_TYPE
            isFocusable = true
            isFocusableInTouchMode = true
            isClickable = true
            isLongClickable = true
        }
    }

    private companion object {
        const val KEY_INPUT_TYPE = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or
            InputType.TYPE_TEXT_FLAG_MULTI_LINE
    }
}
