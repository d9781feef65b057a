/*
 * Builds the Compose pieces of the apps-with-access pages. Button text size and padding come from
 * two enums, and a set's colors come from its buttonColors. The list rows call straight into
 * ZmAanUiMgr.aanState.appsState: a decline or confirm tap answers one request and reloads the
 * lists, and a tap on an app row opens its details sheet. The details-sheet cells take colors from
 * the current color theme instead of fixed values. A message text turns each URL in it into a
 * tappable link.
 */
package us.zoom.proguard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.component.features.landavio.ZmAanUiMgr
import us.zoom.videomeetings.R

/** Text sizes of ActionButton. */
enum class ButtonTextStyle(val fontSize: TextUnit) {
    Small(12.sp),
    Normal(14.sp),
    /**
     * Same size as Normal; the two differ only in name.
     */
    Action(14.sp),
    Default(16.sp)
}

/** Paddings of ActionButton (the small set fits a title row). */
enum class ButtonIconSet(val padding: PaddingValues) {
    Small(PaddingValues(horizontal = 12.dp, vertical = 4.dp)),
    Normal(PaddingValues(horizontal = 16.dp, vertical = 8.dp)),
    /**
     * ActionIcons, Primary, Secondary and Tertiary share one padding and differ only by
     * buttonColors, where ActionIcons and Primary both fall to the accent branch.
     */
    ActionIcons(PaddingValues(horizontal = 16.dp, vertical = 12.dp)),
    Primary(PaddingValues(horizontal = 16.dp, vertical = 12.dp)),
    Secondary(PaddingValues(horizontal = 16.dp, vertical = 12.dp)),
    Tertiary(PaddingValues(horizontal = 16.dp, vertical = 12.dp));

    /** The filled colors of a button of this set (primary: the accent; secondary: a translucent fill). */
    @Composable
    fun buttonColors(): ButtonColors = when (this) {
        // 0x1AFFFFFF is white at alpha 0x1A, 26 of 255, about 10% opacity.
        Secondary -> ButtonDefaults.buttonColors(containerColor = Color(0x1AFFFFFF), contentColor = Color.White)
        Tertiary -> ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = Color.White)
        else -> ButtonDefaults.buttonColors(containerColor = Color(0xFF0E71EB), contentColor = Color.White)
    }
}

/** A full-width rounded button of the meeting bars' menus in the colors of its set (the text in [iconColor]). */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    unSelectedTextStyle: ButtonTextStyle,
    unSelectIconSet: ButtonIconSet,
    text: String,
    onClick: () -> Unit,
    colors: ButtonColors = unSelectIconSet.buttonColors(),
    iconColor: Color = colors.contentColor,
) {
    // The text color comes from iconColor, which defaults to colors.contentColor. Passing only
    // colors keeps both in step; passing iconColor changes just the text.
    Button(onClick = onClick, modifier = modifier, colors = colors, contentPadding = unSelectIconSet.padding) {
        Text(text = text, color = iconColor, fontSize = unSelectedTextStyle.fontSize)
    }
}

/** A rounded text button of the AAN pages. */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    textStyle: ButtonTextStyle = ButtonTextStyle.Normal,
    iconResId: ButtonIconSet = ButtonIconSet.Normal,
    text: String,
    onClick: () -> Unit,
    textColor: Color = Color.White,
    shapeShape: Shape,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
) {
    // Unlike the first overload, colors default to the Material defaults rather than the set's
    // buttonColors, and the text stays white unless textColor is given. Calls pick this overload
    // by naming shapeShape, which the other lacks.
    Button(onClick = onClick, modifier = modifier, shape = shapeShape, colors = colors, contentPadding = iconResId.padding) {
        Text(text = text, color = textColor, fontSize = textStyle.fontSize)
    }
}

/** The rows of the apps-with-access page. */
object AanItemRenderer {
    /** A request waiting for the host: the app, who runs it, and approve / decline. */
    @Composable
    fun render(item: AanRequestedItem) {
        // Read once per composition; both button lambdas capture this controller.
        val controller = ZmAanUiMgr.aanState.appsState
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the name column the width left after the two buttons, which pushes
            // them to the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = item.appName, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                // The owner line is left out when the name is empty, so such rows have a single
                // text line.
                if (item.ownerName.isNotEmpty()) {
                    Text(text = item.ownerName, color = Color(0xFF9B9B9B), fontSize = 13.sp)
                }
            }
            // Decline comes before confirm. Each answers only this request through
            // controller.answer, which then reloads the lists.
            ActionButton(
                textStyle = ButtonTextStyle.Small,
                iconResId = ButtonIconSet.Small,
                text = stringResource(R.string.zm_btn_decline),
                onClick = { controller.answer(item, false) },
                shapeShape = androidx.compose.foundation.shape.RoundedCornerShape(16.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            ActionButton(
                textStyle = ButtonTextStyle.Small,
                iconResId = ButtonIconSet.Small,
                text = stringResource(R.string.zm_btn_confirm_19898),
                onClick = { controller.answer(item, true) },
                shapeShape = androidx.compose.foundation.shape.RoundedCornerShape(16.dp)
            )
        }
    }

    /** An app with access: its name and owner; a click opens its details sheet. */
    @Composable
    fun render(item: AanAppModel) {
        // Read during composition because a CompositionLocal can't be read inside the click
        // lambda; showDetails needs it to find the activity that hosts the sheet.
        val context = LocalContext.current
        // clickable comes before padding, so the tap area includes the 12dp padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { ZmAanUiMgr.aanState.appsState.showDetails(context, item.appId) }
                .padding(12.dp)
        ) {
            Text(text = item.appName, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            if (item.ownerName.isNotEmpty()) {
                Text(text = item.ownerName, color = Color(0xFF9B9B9B), fontSize = 13.sp)
            }
        }
    }
}

/** The cells of the app details sheet. */
object AanCellViews {
    /** The header: the app's name and its owner. */
    @Composable
    fun a(model: AanBottomSheetModel) {
        val theme = ColorThemeLocal.b().current
        Column(modifier = Modifier.fillMaxWidth().padding(top = 12.dp), verticalArrangement = Arrangement.Top) {
            Text(text = model.app.appName, color = theme.t2(), fontSize = 17.sp, fontWeight = FontWeight.Bold)
            if (model.app.ownerName.isNotEmpty()) {
                Text(text = model.app.ownerName, color = theme.l2(), fontSize = 14.sp)
            }
        }
    }

    /** A clickable cell: title and icon. */
    @Composable
    fun a(cell: SessionConfig2) {
        val theme = ColorThemeLocal.b().current
        // clickable is again placed before padding, so the whole cell takes the tap.
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = cell.onClick).padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = cell.cellTitle, color = theme.t2(), fontSize = 16.sp, modifier = Modifier.weight(1f))
            // contentDescription is null, so accessibility services read only the title text.
            Icon(painter = painterResource(cell.cellIcon), contentDescription = null, modifier = Modifier.size(16.dp), tint = theme.l2())
        }
    }
}

/** A message whose URLs are links: a tap on one calls [onClickUrl] with it. */
object UrlMessageText {
    /**
     * Matches http or https followed by any run of non-whitespace. Trailing punctuation such as a
     * final period or closing parenthesis therefore becomes part of the link.
     */
    private val URL = Regex("https?://[^\\s]+")

    /**
     * Appends the whole message once, then lays a style and a link over each match. range.last is
     * inclusive, so last + 1 is the exclusive end: a URL at characters 6..22 is styled over [6,
     * 23).
     */
    fun annotate(messageText: String, onClickUrl: (String) -> Unit): AnnotatedString = buildAnnotatedString {
        append(messageText)
        URL.findAll(messageText).forEach { match ->
            addStyle(SpanStyle(color = Color(0xFF0E72ED), textDecoration = TextDecoration.Underline), match.range.first, match.range.last + 1)
            // The link tag is the URL text, and the handler passes the same string to onClickUrl;
            // nothing is opened here.
            addLink(LinkAnnotation.Clickable(match.value) { onClickUrl(match.value) }, match.range.first, match.range.last + 1)
        }
    }

    @Composable
    fun a(modifier: Modifier = Modifier, messageText: String, onClickUrl: (String) -> Unit) {
        // annotate runs again on each recomposition because its result is not remembered.
        Text(text = annotate(messageText, onClickUrl), modifier = modifier, color = ColorThemeLocal.b().current.t2(), fontSize = 15.sp)
    }
}
