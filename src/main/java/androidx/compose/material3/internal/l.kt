/*
 * Packs four captured values, B, G, H and I, and a selector p into a no-argument function. invoke
 * picks a target by p, casts the captured values to that target's parameter types and returns its
 * result. Two secondary constructors fix p and store their arguments in a shuffled order, which
 * the matching branch in invoke undoes when it passes them on. Any p outside 0 to 7 reaches the
 * final processMapResult call.
 */
package androidx.compose.material3.internal

import androidx.compose.material3.TooltipState
import androidx.compose.runtime.MutableState
import com.belrozo.videobox.IMActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.H_2
import us.zoom.aicplus.conf.newflow.notifyPromptSelections
import us.zoom.aicplus.conf.newflow.stopAICompanionUI
import us.zoom.business.tab.ZMTabAction
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.page.ZmCreateBOPage
import us.zoom.component.businessline.meeting.feature.share.outer.helper.ShareOutJobHelper
import us.zoom.proguard.AICompanionCallback
import us.zoom.proguard.AICompanionDataStore
import us.zoom.proguard.AICompanionPresenter
import us.zoom.proguard.BoCreateModel
import us.zoom.proguard.IMSessionParams
import us.zoom.proguard.ShareOutJobs
import us.zoom.zmsg.dataflow.DataFlowHelper
import android.webkit.WebView
import android.widget.FrameLayout

/** No-argument callback whose target is chosen by [p]. */
@Suppress("ClassName")
class l(
  @JvmField val B: Any?,
  @JvmField val G: Any?,
  @JvmField val H: Any?,
  @JvmField val I: Any?,
  @JvmField val p: Int
) : () -> Any? {
  /**
   * Sets p to 2 and stores state as I, state1 as G and state2 as H. The p == 2 branch passes B, I,
   * G, H, so notifyPromptSelections gets presenter, state, state1 and state2 in the order given
   * here.
   */
  constructor(
    presenter: AICompanionPresenter,
    state: MutableState<*>,
    state1: MutableState<*>,
    state2: MutableState<*>
  ) : this(presenter, state1, state2, state, 2)

  /**
   * Sets p to 4 and swaps the two states into H and I. The p == 4 branch swaps them back, so
   * renderUserRow gets state before state1.
   */
  constructor(
    model: BoCreateModel,
    page: ZmCreateBOPage,
    state: MutableState<*>,
    state1: MutableState<*>
  ) : this(model, page, state1, state, 4)

  /**
   * Nothing checks the stored values when the object is built, so a value that does not match the
   * types its branch expects fails only here, with ClassCastException.
   */
  override operator fun invoke(): Any? {
    if (p == 0) {
        return j(
          B as () -> Any?,
          G as TooltipState,
          H as CoroutineScope,
          I as MutableState<*>
        )
    } else if (p == 1) {
        return IMActivity.handleTabAction(B as IMActivity, G as String, H as ZMTabAction, I as IMSessionParams)
    } else if (p == 2) {
        return notifyPromptSelections(
          B as AICompanionPresenter,
          I as MutableState<*>,
          G as MutableState<*>,
          H as MutableState<*>
        )
    } else if (p == 3) {
        return stopAICompanionUI(
          B as AICompanionPresenter,
          G as AICompanionDataStore,
          H as AICompanionCallback,
          I as MutableState<*>
        )
    } else if (p == 4) {
        return ZmCreateBOPage.renderUserRow(
          B as BoCreateModel,
          G as ZmCreateBOPage,
          I as MutableState<*>,
          H as MutableState<*>
        )
    } else if (p == 5) {
        return ShareOutJobHelper.confirmShareOutZappCallback(
          B as ShareOutJobHelper,
          G as FrameLayout,
          H as WebView,
          I as ShareOutJobs.ShareOutJobCallback
        )
    } else if (p == 6) {
        return ShareOutJobHelper.confirmShareOutFileByPathCallback(
          B as ShareOutJobHelper,
          G as String,
          H as String,
          I as ShareOutJobs.ShareOutJobCallback
        )
    } else if (p == 7) {
        return DataFlowHelper.processListResult(B as H_2, G as DataFlowHelper, H as Map<*, *>, I as List<*>)
    }
    return DataFlowHelper.processMapResult(B as H_2, G as H_2, H as DataFlowHelper, I as Map<*, *>)
  }
}
