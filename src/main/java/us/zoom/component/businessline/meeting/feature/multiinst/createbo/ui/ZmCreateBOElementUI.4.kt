package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import bc.y
import us.zoom.proguard.BoElementData
import us.zoom.proguard.BoElementState
import us.zoom.proguard.BoSessionInfo
import us.zoom.proguard.CaptionToggle
import us.zoom.proguard.ZmThemeLocal
import us.zoom.videomeetings.R

@Composable
fun BoOptionsIncludeChild(zmBoOptionsItem: BoElementData) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.zm_v1_gray_1400)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The description depends on the checked state, so recomposition re-announces the switch
        // as on or off under the same title.
        val semanticsDesc = if (zmBoOptionsItem.isEnableBtnChecked) {
            stringResource(R.string.zm_ax_switch_on_584257, zmBoOptionsItem.title)
        } else {
            stringResource(R.string.zm_ax_switch_off_584257, zmBoOptionsItem.title)
        }
        // 可勾选选项
        Row(
            modifier = Modifier
                .clearAndSetSemantics{contentDescription = semanticsDesc}
                .clickable(
                    onClick = {},
                )
                .fillMaxWidth()
                .heightIn(48.dp)
                .padding(horizontal = 24.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = zmBoOptionsItem.title,
                modifier = Modifier.weight(1f),
                color = ZmThemeLocal.current.l2(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
            )

            CaptionToggle(
                zmBoOptionsItem.isEnableBtnChecked,
                {},
                false,
                true,
            )
        }
        // 是否启用子选项
        if (zmBoOptionsItem.withSubView && zmBoOptionsItem.isEnableBtnChecked) {
            // This row has a fixed 48dp height, unlike the 48dp minimum above. With 24sp line
            // height and no vertical padding, subTitle gets room for two lines.
            Row(
                modifier = Modifier
                    .clearAndSetSemantics {}
                    .clickable(
                        onClick = {},
                    )
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 24.dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = zmBoOptionsItem.subTitle,
                    modifier = Modifier.weight(1f),
                    color = ZmThemeLocal.current.l2(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start,
                    lineHeight = 24.sp,
                )

                CaptionToggle(
                    zmBoOptionsItem.isSubViewBtnChecked,
                    {},
                    false,
                    true,
                )
            }
        }
        HorizontalDivider(
            color = colorResource(R.color.zm_v1_gray_1200),
            thickness = 1.dp,
        )
    }

}

/**
 * Given to clearAndSetSemantics, this removes all child semantics and sets none.
 */
private val applyEmptySemantics: SemanticsPropertyReceiver.() -> Unit={}

private val ElementModelEmptyAction:()->Unit={}
private fun ElementModelThunk(state: BoElementState): () -> Unit {
    return {
        // onAction is read when the lambda runs, not when it is built.
        state.onAction.invoke()
    }
}
// Passes the text on only when it parses as a number; otherwise an empty string is reported.
private fun ElementModelCallback(item: BoElementData): (String) -> Unit {
    return { str ->
        if (y.L(str) != null) {
            item.onInputChanged.invoke(str)
        } else {
            item.onInputChanged.invoke("")
        }
    }
}
/**
 * With a null controller the action does nothing.
 */
private fun hideKeyboardAction(controller: SoftwareKeyboardController?): KeyboardActionScope.() -> Unit {
    return {
        controller?.hide()
    }
}
private fun sessionCheckedAction(session: BoSessionInfo): (Boolean) -> Unit {
    // The Boolean is ignored, so the toggle and the row click both call the same onClick.
    return {
        session.onClick.invoke()
    }
}
private fun sessionClickAction(session: BoSessionInfo): () -> Unit {
    return {
        session.onClick.invoke()
    }
}
