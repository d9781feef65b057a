package us.zoom.module.api.cci

/**
 * CCI call push kinds; ZMCCIPushTypeInvalid is declared first, so its ordinal is 0.
 */
enum class ZMCCIPushCallType {
    /**
     *  Invalid call push
     */
    ZMCCIPushTypeInvalid,

    /**
     *  Incoming call push
     */
    ZMCCIPushTypeIncoming,

    /**
     *  Canceled call push
     */
    ZMCCIPushTypeCancel,

    /**
     * Miss call push
     */
    ZMCCIPushTypeMissCall,

    /**
     * Auto offline call push
     */
    ZMCCIPushTypeAutoOffline
}
