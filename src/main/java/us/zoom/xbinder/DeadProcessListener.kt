/*
 * Callback contract fired when a remote process dies, with NoOp as a do-nothing implementation.
 */
package us.zoom.xbinder

/**
 * 进程挂掉监听
 */
interface DeadProcessListener {
    /**
     * 进程挂掉回调
     */
    fun onProcessDead(process: String)
    
    /**
     * 空实现接口
     */
    object NoOp : DeadProcessListener {
        override fun onProcessDead(process: String) {/* do nothing*/ }
    }
}
