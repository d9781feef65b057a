package us.zoom.proguard

/** How the page lays out the section a message card sits in: whether the card's bottom border is left off. */
class SectionParams(val isBottomBorderHidden: Boolean)
