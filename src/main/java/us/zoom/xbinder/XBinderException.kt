/*
 * Exception carrying a numeric error code with its message; code 1 means class not found.
 */
package us.zoom.xbinder

class XBinderException(val code: Int, message: String?, cause: Throwable? = null)
  : Exception(message, cause) {
    
    companion object {
        /**
         * ClassNotFoundException
         */
        const val EXCEPTION_CLASS_NOT_FOUND = 1
    }
}
