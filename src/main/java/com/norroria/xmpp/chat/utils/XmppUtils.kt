/*
 * Holds XML helpers: vCard fields are copied from a Smack pull parser into a JSONObject, an XML
 * string is parsed with DOM to get the text of its first result element, and the resource part is
 * cut from a JID. parseVcard walks the parser and passes each start tag to parseVcardObj, which
 * reads that element's text. parseResult takes its builder from getDocumentBuilderFactory and
 * reads the text through getCharacterDataFromElement.
 */
package com.norroria.xmpp.chat.utils

import com.norroria.api.ErrorLogger
import com.norroria.flycommons.LogMessage
import org.jivesoftware.smack.xml.XmlPullParser
import org.json.JSONObject
import org.w3c.dom.CharacterData
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.xml.sax.InputSource
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory

object XmppUtils {
    /** returns the character data of the element's first child,
     * or an empty string if that child is not character data */
    private fun getCharacterDataFromElement(e: Element?): String {
        val child: Node? = e?.firstChild
        if (child is CharacterData) {
            val cd = child as CharacterData
            return cd.data
        }
        return ""
    }

    //to fix xml external entity injection (XXE)
    private fun getDocumentBuilderFactory(): DocumentBuilderFactory {
        val factory = DocumentBuilderFactory.newInstance().apply {
            try {
                this.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
                this.setFeature("http://xml.org/sax/features/external-general-entities", false)
                this.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
            }catch (exception:Exception){
                ErrorLogger.logException("Couldn't set feature",exception,XmppUtils::class.java.simpleName)
            }
        }
        return factory
    }

    @JvmStatic
    fun parseVcard(parser: XmlPullParser, jsonObject: JSONObject) {
        // The depth is captured before the parser advances, so the loop ends at the end tag of the
        // element the parser sits on now; callers must place the parser on that start tag.
        val initialDepth = parser.depth
        while (true) {
            try {
                val tag = parser.next()
                if(tag == XmlPullParser.Event.START_ELEMENT){
                    // For a known tag, nextText in parseVcardObj moves the parser to that
                    // element's end tag, so its text is not visited again by this loop.
                    parseVcardObj(jsonObject, parser, parser.name)
                }else if (tag == XmlPullParser.Event.END_ELEMENT && parser.depth == initialDepth) {
                    break
                }
            } catch (e: Exception) {
                LogMessage.e(e)
                // Stops at the first error instead of reading on.
                break
            }
        }
    }

    @JvmStatic
    fun parseVcardObj(
        jsonObject: JSONObject,
        parser: XmlPullParser,
        tagName: String?,
    ) {
        try {
            // Each known tag's text is stored as a string, with is_admin_blocked renamed to
            // isAdminBlocked; unknown tags are ignored, and a repeated tag overwrites its earlier
            // value.
            when (tagName) {
                "name" -> jsonObject.put("name", parser.nextText())
                "nickName" -> jsonObject.put("nickName", parser.nextText())
                "email" -> jsonObject.put("email", parser.nextText())
                "thumbImage" -> jsonObject.put("thumbImage", parser.nextText())
                "image" -> jsonObject.put("image", parser.nextText())
                "mobileNumberPrivacyFlag" -> jsonObject.put(
                    "mobileNumberPrivacyFlag",
                    parser.nextText()
                )
                "status" -> jsonObject.put("status", parser.nextText())
                "lastSeenPrivacyFlag" -> jsonObject.put("lastSeenPrivacyFlag", parser.nextText())
                "imagePrivacyFlag" -> jsonObject.put("imagePrivacyFlag", parser.nextText())
                "statusPrivacyFlag" -> jsonObject.put("statusPrivacyFlag", parser.nextText())
                "groupLatitude" -> jsonObject.put("groupLatitude", parser.nextText())
                "groupLongitude" -> jsonObject.put("groupLongitude", parser.nextText())
                "firstName" -> jsonObject.put("firstName", parser.nextText())
                "subscription" -> jsonObject.put("subscription", parser.nextText())
                "groupType" -> jsonObject.put("groupType", parser.nextText())
                "sponsorGroup" -> jsonObject.put("sponsorGroup", parser.nextText())
                "is_admin_blocked" -> jsonObject.put("isAdminBlocked", parser.nextText())
                "groupCategory" -> jsonObject.put("groupCategory", parser.nextText())
                "mobileNumber" -> jsonObject.put("mobileNumber", parser.nextText())
                "created_at" -> jsonObject.put("created_at", parser.nextText())
            }
        } catch (e: Exception) {
            LogMessage.e(e)
        }
    }

    fun getJidWithoutResource(jidResourse: String): String {
        // Cuts at the first slash: "user@host/phone" gives "user@host", and "a@b/x/y" gives "a@b".
        return if (jidResourse.contains("/", false)) {
            val user = jidResourse.split("/").toTypedArray()
            user[0]
        } else {
            jidResourse
        }
    }

    fun parseResult(xmlInput: String?): String {
        try {
            val documentBuilderFactory: DocumentBuilderFactory = getDocumentBuilderFactory()
            val documentBuilder = documentBuilderFactory.newDocumentBuilder()
            val inputSource = InputSource()
            inputSource.characterStream = StringReader(xmlInput)
            val doc = documentBuilder.parse(inputSource)
            // Only the first result element is read; if there is none, item returns null, the cast
            // throws, and the catch makes the method return an empty string.
            val elem: Element =
                doc.getElementsByTagName("result").item(
                    0
                ) as Element

            return getCharacterDataFromElement(elem)
        } catch (e: Exception) {
            LogMessage.e(e)
        }
        return ""
    }


}
