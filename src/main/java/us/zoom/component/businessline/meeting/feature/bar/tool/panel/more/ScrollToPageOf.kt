/*
 * Jumps the given pager straight to pageIndex, without animation, through scrollToPage.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.panel.more

import androidx.compose.foundation.pager.PagerState

public suspend fun scrollToPageOf(pagerState: PagerState, pageIndex: Int): Unit = pagerState.scrollToPage(pageIndex)
