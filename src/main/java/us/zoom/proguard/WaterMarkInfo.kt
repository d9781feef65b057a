package us.zoom.proguard

/** The watermark manager's dependencies (IWaterMarkMgr.di); no first-commit line reads them yet. */
class WaterMarkInfo
