/*
 * Turns a time-stamp element into a ResponseTimeStamp with the time attribute kept as a string.
 * The value is neither parsed as a number nor checked here.
 */
package com.norroria.xmpp.chat.providers;

import com.norroria.xmpp.chat.iqresponse.ResponseTimeStamp;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.xml.XmlPullParser;

/**
 * Reads the server time of a message or receipt.
 */
public class TimeStampProvider extends ExtensionElementProvider<ResponseTimeStamp> {

    @Override
    public ResponseTimeStamp parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) {
        ResponseTimeStamp element = new ResponseTimeStamp();
        element.setTimeStamp(attribute(parser, "time"));
        return element;
    }

    /**
     * An element without a time attribute gives a time stamp of "" rather than null.
     */
    private static String attribute(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? "" : value;
    }
}
