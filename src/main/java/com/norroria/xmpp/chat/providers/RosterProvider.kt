/*
 * Converts a roster IQ into a JSON array string, with one object per item element. parse collects
 * each item's jid, name and subscription attributes. parseItem then scans the item's children and
 * hands any profile to parseProfile, which passes each vCard element to XmppUtils.parseVcard to
 * fill the same object. Each nested loop stops at the end tag of the element it started on, found
 * through that element's depth.
 */
package com.norroria.xmpp.chat.providers

import com.norroria.flycommons.LogMessage
import org.jivesoftware.smack.packet.IqData
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.parsing.SmackParsingException
import org.jivesoftware.smack.provider.IqProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParserException
import com.norroria.xmpp.chat.iqresponse.ResponseIQRoster
import com.norroria.xmpp.chat.utils.XmppUtils

import java.io.IOException
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

class RosterProvider : IqProvider<ResponseIQRoster>() {

    @Throws(XmlPullParserException::class, IOException::class, SmackParsingException::class)
    override fun parse(parser: XmlPullParser?, initialDepth: Int, iqData: IqData?, xmlEnvironment: XmlEnvironment?): ResponseIQRoster {
        val response = JSONArray()
        try {
            while (true) {
                // An object is added for each item element until the closing tag
                val item = JSONObject()
                when (parser!!.next()) {
                    XmlPullParser.Event.START_ELEMENT -> {
                        // Lowercased, so item matches in any case; other elements are skipped.
                        val tag: String = parser.name.lowercase(Locale.getDefault())
                        if (tag == "item") {
                            // With org.json, putting a null value removes the key, so a missing
                            // attribute leaves that key out of the object.
                            item.put("jid", parser.getAttributeValue(null, "jid"))
                            item.put("name", parser.getAttributeValue(null, "name"))
                            item.put("subscription", parser.getAttributeValue(null, "subscription"))
                            // parseItem catches its own errors, so an item whose children fail to
                            // parse is still added with what it has.
                            parseItem(parser, item)
                            response.put(item)
                        }
                    }
                    XmlPullParser.Event.END_ELEMENT -> if (parser.depth == initialDepth) break
                    else -> {}
                }
            }
        } catch (e: Exception) {
            // A failure here stops the scan but still returns the items collected so far, for
            // example [{"jid":"a@x","name":"A","subscription":"both"}].
            LogMessage.e(e);
        }
        return ResponseIQRoster(response.toString())
    }

    @Throws(org.xmlpull.v1.XmlPullParserException::class, IOException::class)
    private fun parseItem(parser: XmlPullParser, jsonObject: JSONObject){
        val item = jsonObject
        // Depth of the item start tag; the same depth on an end tag marks the item's own close.
        val depth = parser.depth
        try {
            loop@ while (true) {
                when (parser.next()) {
                    XmlPullParser.Event.START_ELEMENT -> {
                        if ("profile".equals(parser.name,ignoreCase = true))
                            parseProfile(parser, item)
                    }
                    XmlPullParser.Event.END_ELEMENT ->
                        if (parser.depth == depth)
                            break@loop
                    else -> {}
                }
            }
        } catch (e: Exception) {
            LogMessage.e(e)
        }
    }

    @Throws(org.xmlpull.v1.XmlPullParserException::class, IOException::class)
    private fun parseProfile(parser: XmlPullParser, jsonObject: JSONObject){
        val item = jsonObject
        // Same depth rule as parseItem, applied to the profile element.
        val depth = parser.depth
        try {
            loop@ while (true) {
                when (parser.next()) {
                    XmlPullParser.Event.START_ELEMENT -> {
                        if ("vCard".equals(parser.name,ignoreCase = true))
                            XmppUtils.parseVcard(parser, item)
                    }
                    XmlPullParser.Event.END_ELEMENT -> if (parser.depth == depth)
                        break@loop
                    else -> {}
                }
            }
        } catch (e: Exception) {
            LogMessage.e(e)
        }
    }
}
