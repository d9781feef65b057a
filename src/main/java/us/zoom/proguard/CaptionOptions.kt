package us.zoom.proguard

/** An entry of the toolbar's more panel. */
interface MoreToolPanel

/** The captions entry of the toolbar's more panel. */
class CaptionOptions : MoreToolPanel
