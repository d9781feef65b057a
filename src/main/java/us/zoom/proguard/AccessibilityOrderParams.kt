package us.zoom.proguard

/**
 * Layout params of a prism container that give the child a place in the accessibility reading
 * order: children are read by ascending order, and 0 (the default) keeps the layout order.
 */
interface AccessibilityOrderParams {
    var accessibilityOrder: Int
}
