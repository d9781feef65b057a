package us.zoom.proguard

/** Told by [vj1] when my own audio or video in the meeting changes. */
interface uj1 {
    /** My video's status changed. */
    fun a()

    /** My audio went on. */
    fun b()

    /** My video went off. */
    fun c()

    /** My video went on. */
    fun d()

    /** My audio went off. */
    fun e()
}
