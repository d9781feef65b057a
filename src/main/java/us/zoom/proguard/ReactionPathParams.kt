package us.zoom.proguard

/**
 * The sway of a rising webinar reaction: x = [baseX] + [amplitude] * sin(2 * PI / [period] * y + [phase]), in pixels.
 */
class ReactionPathParams(val amplitude: Float, val period: Float, val phase: Float, val baseX: Float)
