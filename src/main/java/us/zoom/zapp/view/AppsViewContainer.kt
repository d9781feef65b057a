/*
 * A frame layout holding a ZappComponentData, whose toString lists every container's web view and
 * whether it belongs to the attached container.
 */
package us.zoom.zapp.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import us.zoom.proguard.ZappComponentData

class AppsViewContainer : FrameLayout {
    lateinit var zappViewManager: ZappComponentData

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun toString(): String {
        // A web view counts as attached when its app id equals the attached container's; with no
        // attached container, a web view whose app id is null also reads as attached. Calling
        // toString before zappViewManager is assigned throws.
        return super.toString() + zappViewManager.getContainers().map { it.zappWebView }.filterNotNull().let {
            it.joinToString("") { zappWebView ->
                "\n  $zappWebView (attached: ${zappWebView.getAppId() == zappViewManager.getAttachedContainer()?.getAppId()})"
            }
        }   }
}
