/*
 * Only constant names, with no fields or methods, so entries are told apart by name() or
 * ordinal(); renaming or reordering entries changes those, and a value saved by either would no
 * longer map back.
 */
package us.zoom.aicplus.conf.data

/** The AI Companion dialogs of a meeting, one entry per dialog screen (named after it). */
enum class AicDialogFragmentType {
    /**
     * The 26 entries, ordinals 0 to 25, are in character order of their names, capitals before
     * lower case: ZmAicTurnOnAIFeatureDialogFragment comes before
     * ZmAicTurnOnAgainFeaturesDialogFragment.
     */
    ZmAicEnableAicDialogFragment,
    ZmAicNewSendRequestHostStartAIFeaturesDialogFragment,
    ZmAicPanelConfirmTurnOffDialogFragment,
    ZmAicPlusTipDialogFragment,
    ZmAicPracticeSessionStartDialogFragment,
    ZmAicReceiveAccessQueryRequestDialogFragment,
    ZmAicReceiveEnableDialogFragment,
    ZmAicReceiveEnableFreeSummaryDialogFragment,
    ZmAicReceiveEnableSummaryDialogFragment,
    ZmAicReceiveRequestToStartQueryDialogFragment,
    ZmAicReceiveRequestToStartSummaryMsgDialogFragment,
    ZmAicReceiveTurnOnAiFeaturesDialogFragment,
    ZmAicRequestAccessQueryConfirmDialogFragment,
    ZmAicRequestAicEnableDialogFragment,
    ZmAicRequestStartQueryConfirmDialogFragment,
    ZmAicRequestStartSummaryConfirmDialogFragment,
    ZmAicRequestTurnOffAIFeatureDialogFragment,
    ZmAicRequestTurnOnAIFeaturesDialogFragment,
    ZmAicSelfClickTurnOffDialogFragment,
    ZmAicTurnOffAllFeaturesDialogFragment,
    ZmAicTurnOffWithDeleteAssetsDialogFragment,
    ZmAicTurnOnAIFeatureDialogFragment,
    ZmAicTurnOnAgainFeaturesDialogFragment,
    ZmAicTurnOnAiInRegulatedDialogFragment,
    ZmCheckStopAICDialogFragment,
    ZmReceiveAicTurnOffDialogFragment
}
