package us.zoom.proguard

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Whether a [ZmTextField] holds text ([Filled]) or is empty ([Empty]); the border is drawn from it. */
enum class ZmTextFieldState {
    Empty,
    Filled,
}

/** The text size of a [ZmTextField]. */
enum class ZmTextFieldSize(val fontSize: Float) {
    Default(14f),
    Medium(15f),
}

/** The look of a [ZmTextField]: [Default] is the outlined field. */
enum class ZmTextFieldStyle {
    Default,
}

/** What a [ZmTextField] shows at its end: nothing, or a button that clears the text. */
enum class ZmTextFieldTrailing {
    None,
    Clear,
}

/** The space between a [ZmTextField]'s border and its text. */
object ZmTextFieldPadding {
    fun normal(): PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 8.dp)
}

object ZmTextFieldDefaults {
    @Composable
    fun colors(): TextFieldColors = OutlinedTextFieldDefaults.colors()
}

/**
 * The meeting's text field: [placeholder] while empty, an optional leading icon, and with [trailing] Clear a
 * button that calls [onClear] while there is text. A [ZmTextFieldState.Filled] field draws the focused border.
 */
@Composable
fun ZmTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    onClear: () -> Unit = {},
    placeholder: String? = null,
    style: ZmTextFieldStyle = ZmTextFieldStyle.Default,
    state: ZmTextFieldState = ZmTextFieldState.Empty,
    trailing: ZmTextFieldTrailing = ZmTextFieldTrailing.Clear,
    size: ZmTextFieldSize = ZmTextFieldSize.Default,
    contentPadding: PaddingValues = ZmTextFieldPadding.normal(),
    colors: TextFieldColors = ZmTextFieldDefaults.colors(),
    leadingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    maxLines: Int = 1,
    minLines: Int = 1,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val fieldColors = if (state == ZmTextFieldState.Filled) {
        colors.copy(unfocusedIndicatorColor = colors.focusedIndicatorColor)
    } else {
        colors
    }
    val singleLine = maxLines == 1
    BasicTextField(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        textStyle = TextStyle(fontSize = size.fontSize.sp, color = fieldColors.unfocusedTextColor),
        cursorBrush = SolidColor(fieldColors.cursorColor),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        interactionSource = interactionSource,
    ) { innerTextField ->
        OutlinedTextFieldDefaults.DecorationBox(
            value = value,
            innerTextField = innerTextField,
            enabled = true,
            singleLine = singleLine,
            visualTransformation = VisualTransformation.None,
            interactionSource = interactionSource,
            placeholder = placeholder?.let { text -> @Composable { Text(text = text) } },
            leadingIcon = leadingIcon,
            trailingIcon = if (trailing == ZmTextFieldTrailing.Clear && value.isNotEmpty()) {
                @Composable {
                    IconButton(onClick = onClear) {
                        Icon(imageVector = Icons.Default.Clear, contentDescription = null)
                    }
                }
            } else {
                null
            },
            colors = fieldColors,
            contentPadding = contentPadding,
            container = {
                OutlinedTextFieldDefaults.Container(
                    enabled = true,
                    isError = false,
                    interactionSource = interactionSource,
                    colors = fieldColors,
                )
            },
        )
    }
}
