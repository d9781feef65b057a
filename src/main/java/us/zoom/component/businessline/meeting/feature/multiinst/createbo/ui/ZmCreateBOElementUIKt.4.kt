package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.proguard.BoElementState
import us.zoom.proguard.ZmThemeLocal
import us.zoom.videomeetings.R

/**
 * Sheet of extra actions. Each row only forwards to a callback on moreOptionItem. Focus moves to
 * the title on first composition, so the caller's focusRequester should not be attached to any
 * other node.
 */
@Composable
fun MoreOptionBottomSheet(
    moreOptionItem: BoElementState,
    focusRequester: FocusRequester
) {
    // stringResource is composable and cannot be called inside a semantics lambda, so each label
    // is resolved into a local first.
    val moreOptionDescription = stringResource(R.string.zm_ax_more_option_974989)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .background(colorResource(R.color.zm_v1_gray_2900), RoundedCornerShape(12.dp))
            .semantics { contentDescription = moreOptionDescription }
    ) {
        Spacer(modifier = Modifier.height(32.dp))

        val title = stringResource(R.string.zm_txt_more_option_528638)
        // focusRequester and focusable make the title the target of the effect below.
        // clearAndSetSemantics makes a screen reader announce it as the single label title.
        Text(
            text = title,
            modifier = Modifier
                .focusRequester(focusRequester)
                .focusable()
                .clickable { }
                .clearAndSetSemantics { contentDescription = title }
                .padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
            color = ZmThemeLocal.localColors().current.primaryTextColor(),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start
        )

        // Move focus to the title once the sheet is shown.
        LaunchedEffect(Unit) {
            // Keyed on Unit, this runs once when the sheet enters composition, not on
            // recomposition. requestFocus throws if the requester is not attached, so the title's
            // focusRequester modifier must stay in place.
            focusRequester.requestFocus()
        }

        // This inner rounded panel groups the three actions. Cancel sits below it, outside the
        // panel, on the outer background.
        Column(
            modifier = Modifier
                .padding(18.dp)
                .fillMaxWidth()
                .background(colorResource(R.color.zm_v1_gray_1400), RoundedCornerShape(12.dp))
        ) {
            Spacer(modifier = Modifier.height(12.dp))

            val recreateText = stringResource(R.string.zm_txt_recreate_528638)
            // clearAndSetSemantics replaces the Text's own semantics, so the whole row is read
            // only as recreateText.
            Text(
                text = stringResource(R.string.zm_txt_recreate_528638),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { moreOptionItem.onRecreateClick() }
                    .padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .clearAndSetSemantics { contentDescription = recreateText },
                color = ZmThemeLocal.localColors().current.primaryTextColor(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )

            Spacer(modifier = Modifier.height(12.dp))
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 12.dp),
                thickness = 1.dp,
                color = colorResource(R.color.zm_v1_gray_1200)
            )

            val addRoomText = stringResource(R.string.zm_txt_add_room_528638)
            Spacer(modifier = Modifier.height(12.dp))
            // The click handler and the colour both read isAddRoomEnabled. A disabled row ignores
            // taps and is drawn in dark gray.
            Text(
                text = stringResource(R.string.zm_txt_add_room_528638),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = moreOptionItem.isAddRoomEnabled()) { moreOptionItem.onAddRoomClick() }
                    .padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .clearAndSetSemantics { contentDescription = addRoomText },
                color = if (moreOptionItem.isAddRoomEnabled()) {
                    ZmThemeLocal.localColors().current.primaryTextColor()
                } else {
                    Color.DarkGray
                },
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )

            Spacer(modifier = Modifier.height(12.dp))
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 12.dp),
                thickness = 1.dp,
                color = colorResource(R.color.zm_v1_gray_1200)
            )
            Spacer(modifier = Modifier.height(12.dp))

            val optionsText = stringResource(R.string.zm_txt_options_528638)
            Text(
                text = stringResource(R.string.zm_txt_options_528638),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { moreOptionItem.onOptionsClick() }
                    .padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .clearAndSetSemantics { contentDescription = optionsText },
                color = ZmThemeLocal.localColors().current.primaryTextColor(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(12.dp))
        }

        val cancelText = stringResource(R.string.zm_btn_cancel_160917)
        // Cancel is centred, unlike the start-aligned rows above it.
        Text(
            text = stringResource(R.string.zm_btn_cancel_160917),
            modifier = Modifier
                .clickable { moreOptionItem.onCancelClick() }
                .fillMaxWidth()
                .clearAndSetSemantics { contentDescription = cancelText },
            color = ZmThemeLocal.localColors().current.primaryTextColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}
