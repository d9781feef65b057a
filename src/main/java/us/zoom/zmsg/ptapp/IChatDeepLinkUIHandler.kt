/*
 * Declares chat deep-link UI callbacks, each with an empty default body, so implementers override
 * only what they need.
 */
package us.zoom.zmsg.ptapp

interface IChatDeepLinkUIHandler {
    fun GetLocaleDisplayString(stringType: Int, inputString: String, outputString: String) {}


    fun OnActionReceived(funcName: String, payLoad: String) {}

    fun OnEventReceived(eventName: String, payLoad: String) {}
}
