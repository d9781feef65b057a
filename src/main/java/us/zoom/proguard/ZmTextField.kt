package us.zoom.proguard

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/** Whether a [ZmTextField] holds text ([Active]) or is empty ([Idle]). */
enum class ZmTextFieldState {
    Idle,
    Active,
}

/** The text size of a [ZmTextField]. */
enum class ZmTextFieldSize(val fontSize: Float) {
    Medium(15f),
}

/**
 * The meeting's one-line text field: [hint] while empty, a leading icon, and while [state] is Active a clear
 * button that calls [onCancel].
 */
@Composable
fun ZmTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    onCancel: () -> Unit = {},
    hint: String? = null,
    state: ZmTextFieldState = ZmTextFieldState.Idle,
    size: ZmTextFieldSize = ZmTextFieldSize.Medium,
    leadingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    maxLines: Int = 1,
    minLines: Int = 1,
) {
    OutlinedTextField(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        textStyle = TextStyle(fontSize = size.fontSize.sp),
        placeholder = hint?.let { text -> @Composable { Text(text = text) } },
        leadingIcon = leadingIcon,
        trailingIcon = if (state == ZmTextFieldState.Active) {
            @Composable {
                IconButton(onClick = onCancel) {
                    Icon(imageVector = Icons.Default.Clear, contentDescription = null)
                }
            }
        } else {
            null
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = maxLines == 1,
        maxLines = maxLines,
        minLines = minLines,
    )
}
