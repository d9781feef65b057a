/*
 * Turns a favourite notice into a ResponseFavourite with the message id and the type attribute,
 * both read from the start tag. The type's value is passed on as written and is not checked here.
 */
package com.norroria.xmpp.chat.providers;

import com.norroria.xmpp.chat.iqresponse.ResponseFavourite;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.xml.XmlPullParser;

/**
 * Reads a star or unstar made on another session.
 */
public class FavouriteProvider extends ExtensionElementProvider<ResponseFavourite> {

    @Override
    public ResponseFavourite parse(XmlPullParser parser, int initialDepth, XmlEnvironment xmlEnvironment) {
        ResponseFavourite element = new ResponseFavourite();
        element.setMessageId(attribute(parser, "id"));
        element.setFavouriteType(attribute(parser, "type"));
        return element;
    }

    /**
     * An attribute that is absent yields "" instead of null.
     */
    private static String attribute(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? "" : value;
    }
}
