package us.zoom.component.features.captions.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.proguard.AvatarInfo
import us.zoom.proguard.AvatarView
import us.zoom.proguard.CaptionData
import us.zoom.proguard.CaptionDimens
import us.zoom.proguard.CaptionText
import us.zoom.proguard.CaptionTheme
import us.zoom.proguard.ZmTextStyle
import us.zoom.videomeetings.R

@Composable
public fun CaptionLanguageOption(
  title: String,
  subtitle: String,
  visible: Boolean,
  onClick: Function0<Unit>,
  description: String? = null,
  modifier: Modifier = Modifier
) {
  // When hidden, nothing is emitted, so the row takes no space at all.
  if (!visible) {
    return
  }
  // The clip comes before clickable so the press ripple stays inside the rounded corners, and the
  // padding comes after it so the padded area also takes clicks.
  Row(
    modifier = modifier
      .fillMaxWidth()
      .clip(RoundedCornerShape(CaptionDimens.cornerRadius()))
      .clickable {
        onClick()
      }
      .padding(horizontal = CaptionDimens.horizontalPadding(), vertical = CaptionDimens.verticalPadding()),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // The weight takes all width the arrow icon does not need, which keeps the icon at the end of
    // the row.
    Column(
      modifier = Modifier.weight(1f),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      CaptionText(text = title, style = ZmTextStyle.TitleStyle, color = CaptionTheme.colors().primaryColor(),
        overflow = TextOverflow.Clip)
      // An empty subtitle skips its spacer as well, so no gap is left under the title.
      if (subtitle.length > 0) {
        Spacer(modifier = Modifier.height(CaptionDimens.spacerHeight()))
        CaptionText(text = subtitle, style = ZmTextStyle.SubtitleStyle, color = CaptionTheme.colors().secondaryColor(),
          overflow = TextOverflow.Clip)
      }
      // A null or empty description is dropped along with its spacer.
      if (description != null && description.length > 0) {
        Spacer(modifier = Modifier.height(CaptionDimens.spacerHeight()))
        CaptionText(text = description, style = ZmTextStyle.SubtitleStyle, color = CaptionTheme.colors().secondaryColor(),
          overflow = TextOverflow.Clip)
      }
    }
    Icon(
      imageVector = ImageVector.vectorResource(id = R.drawable.zm_next_arrow_v2),
      contentDescription = "Select",
      modifier = Modifier.size(CaptionDimens.iconSize()),
      tint = CaptionTheme.colors().iconColor()
    )
  }
}

private fun readFlag(state: MutableState<Boolean>): Boolean {
  return state.value
}

private fun readFlag(state: State<Boolean>): Boolean {
  return state.value
}

// Content of a transcription message item: optional sender header, the sentence and an optional tag.
@Composable
private fun TranscriptionMessageItemContent(
  modifier: Modifier,
  showSender: Boolean,
  message: CaptionData
) {
  Column(modifier, verticalArrangement =
    Arrangement.Top, horizontalAlignment = Alignment.Start) {
    // The avatar, name and detail header is drawn only when showSender is true.
    if (showSender) {
      Column(modifier, verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.padding(vertical = CaptionDimens.verticalPadding()),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.CenterVertically) {
          AvatarView(
            modifier = Modifier.size(36.dp).clip(RoundedCornerShape(12)),
            sp = 20.sp,
            info = remember(message.avatarText()) {
              // Remembered per avatar text, so the info is rebuilt only when that text changes.
              // Null or empty text gives null info.
              val avatarText: String? = message.avatarText()
              if (avatarText != null && avatarText.length > 0) AvatarInfo(avatarText) else null
            }
          , onClick = message.avatarAction())
          Spacer(modifier = Modifier.width(CaptionDimens.spacerWidth()))
          CaptionText(modifier = Modifier.padding(CaptionDimens.contentPadding()), text =
            message.name(), style = ZmTextStyle.NameStyle, color = CaptionTheme.colors().primaryColor(),
            overflow = TextOverflow.Clip)
          Spacer(modifier = Modifier.width(CaptionDimens.spacerWidth()))
        }
        CaptionText(modifier = Modifier.padding(vertical = CaptionDimens.verticalPadding()),
          text = message.detail(), style = ZmTextStyle.DetailStyle, color = CaptionTheme.colors().secondaryColor(),
          overflow = TextOverflow.Clip)
      }

    }
    val sentence: String? = message.footer()
    // Only null skips the sentence, so an empty footer still takes its label padding.
    if (sentence != null) {
      CaptionText(modifier = Modifier.padding(CaptionDimens.labelPadding()), text = sentence, style =
        ZmTextStyle.TitleStyle, color = CaptionTheme.colors().primaryColor(), overflow = TextOverflow.Clip)
    }
    // The tag is read only when hasTag() is true. An empty tag is skipped together with its
    // spacer.
    val tag: String? = if (message.hasTag()) message.tag() else null
    if (tag != null && tag.length > 0) {
      Spacer(modifier = Modifier.height(CaptionDimens.spacerHeight()))
      CaptionText(modifier = Modifier.padding(CaptionDimens.labelPadding()), text = tag, style =
        ZmTextStyle.SubtitleStyle, color = CaptionTheme.colors().secondaryColor(), overflow = TextOverflow.Clip)
    }
  }
}
