/*
 * Lets caption texts take their size, weight and line height from a shared meeting text style
 * while each call can override single values.
 */
package us.zoom.proguard

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified

/** Text in one of the meeting's [ZmTextStyle]s; fontSize, fontWeight and textAlign, when given, replace the style's. */
@Composable
fun CaptionText(
    style: ZmTextStyle,
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign? = null
) {
    // fontSize falls back when it is unspecified rather than null, because TextUnit.Unspecified is
    // its default. lineHeight always comes from the style. textAlign and color are passed to Text
    // unchanged, so null or Unspecified leave the choice to Text.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = if (fontSize.isSpecified) fontSize else style.fontSize,
        fontWeight = fontWeight ?: style.fontWeight,
        lineHeight = style.lineHeight,
        overflow = overflow,
        maxLines = maxLines,
        textAlign = textAlign
    )
}
