package us.zoom.proguard

import us.zoom.aicplus.conf.viewmodel.AicPlusMeetingUiLayerViewModel

/** Hands an AI Companion meeting UI event to every meeting UI layer (their dialogs and panels follow it). */
object AicPlusEventDispatcher {

    @JvmStatic
    fun dispatch(type: AicPlusEventType) {
        for (vm in ViewModelHelper.getInstance().getViewModels(AicPlusMeetingUiLayerViewModel::class.java)) {
            vm.onModeViewChanged(type)
        }
    }
}
