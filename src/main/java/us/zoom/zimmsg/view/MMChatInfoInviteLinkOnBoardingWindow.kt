/*
 * Inflates the invite-link onboarding layout into this view and shows or hides its new-badge text
 * according to isNewBadgeVisible. Each of the three constructors repeats the same two steps:
 * inflate the layout with this view as parent, then look up the badge and set its visibility.
 */
package us.zoom.zimmsg.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.AppResources

@StabilityInferred(parameters = 0)
class MMChatInfoInviteLinkOnBoardingWindow : ZMPrismConstraintLayout {

    private var badgeTextView: ZMPrismTextView? = null

    constructor(context: Context) : super(context) {
        // Inflating with this as root attaches the layout's views as children, which must happen
        // before findViewById can find the badge.
        View.inflate(
            context,
            AppResources.layout.zm_mm_chatinfo_invite_link_onboarding,
            this)
        // If the layout has no view with that id, the field stays null and the safe call on the
        // next line skips the visibility change; with isNewBadgeVisible returning false, the badge
        // ends up GONE and takes no layout space.
        this.badgeTextView = findViewById(AppResources.ViewIds.new_badge_text_view)
        this.badgeTextView?.visibility = if (isNewBadgeVisible()) View.VISIBLE else View.GONE
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(
            context,
            AppResources.layout.zm_mm_chatinfo_invite_link_onboarding,
            this)
        this.badgeTextView = findViewById(AppResources.ViewIds.new_badge_text_view)
        this.badgeTextView?.visibility = if (isNewBadgeVisible()) View.VISIBLE else View.GONE
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        View.inflate(
            context,
            AppResources.layout.zm_mm_chatinfo_invite_link_onboarding,
            this)
        this.badgeTextView = findViewById(AppResources.ViewIds.new_badge_text_view)
        this.badgeTextView?.visibility = if (isNewBadgeVisible()) View.VISIBLE else View.GONE
    }

    // The "new" badge is currently always hidden.
    private fun isNewBadgeVisible(): Boolean = false
}
