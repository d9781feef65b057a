package us.zoom.proguard

/**
 * The bar the multitasking container shows above a hosted panel. When it is a View the container
 * adds it to its title area; the container starts it, listens to its actions (action 0 closes the
 * sheet) and stops it when the content goes.
 */
interface MultitaskTopbarView {
    fun start()

    fun stop()

    fun addTopbarCallback(callback: TopbarCallback?)

    fun removeTopbarCallback(callback: TopbarCallback?)

    /** The panel's title (the container also names the sheet for accessibility with it). */
    fun getTopBarTitle(): String
}
