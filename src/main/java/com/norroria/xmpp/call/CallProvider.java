/*
 * Turns an incoming call element into a CallContentExtension by reading its six attributes.
 */
package com.norroria.xmpp.call;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.xml.XmlPullParser;

/**
 * Reads a one-to-one call signal from its attributes.
 */
public class CallProvider extends ExtensionElementProvider<CallContentExtension> {

    @Override
    public CallContentExtension parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) {
        // Reads only the start tag's attributes, in constructor order. An absent attribute leaves
        // that field null, and the attribute names match those written by
        // CallContentExtension.toXML.
        return new CallContentExtension(
                parser.getAttributeValue(null, "socket_id"),
                parser.getAttributeValue(null, "call_id"),
                parser.getAttributeValue(null, "call_status"),
                parser.getAttributeValue(null, "call_type"),
                parser.getAttributeValue(null, "caller_device"),
                parser.getAttributeValue(null, "call_attended_status"));
    }
}
