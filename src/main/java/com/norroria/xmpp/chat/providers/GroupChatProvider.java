/*
 * Parses group-chat IQ replies into a ResponseIQGroup, choosing the shape of the result from the
 * type attribute of the query element. parse runs three steps in a fixed order: responseIQGroup
 * reads the opening element's attributes and resets scalar state, parseParticipants walks the
 * child events until the element closes, and responseIQGroupResult packages the fields that walk
 * filled. For get_participants the walk builds a vcard JSON for each participant and one for the
 * groupinfo element. For other types it builds GroupModel objects from groupdetails elements, and
 * each text node read replaces result for the default reply.
 */
package com.norroria.xmpp.chat.providers;

import com.google.gson.Gson;
import com.norroria.api.ErrorLogger;
import com.norroria.flycommons.FlyUtils;
import com.norroria.flycommons.LogMessage;
import com.norroria.flycommons.models.Contact;
import org.jivesoftware.smack.packet.IqData;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.parsing.SmackParsingException;
import org.jivesoftware.smack.provider.IqProvider;
import org.jivesoftware.smack.xml.XmlPullParser;
import org.jivesoftware.smack.xml.XmlPullParserException;
import com.norroria.xmpp.chat.iqresponse.ResponseIQGroup;
import com.norroria.xmpp.chat.models.GroupModel;
import com.norroria.xmpp.chat.models.Participant;
import com.norroria.xmpp.chat.utils.XmppUtils;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parse state lives in instance fields. responseIQGroup and parseParticipants reset it at the
 * start of every parse. The one registered instance serves the reader thread of every connection
 * in the process, so parse runs one reply at a time.
 */
public class GroupChatProvider extends IqProvider<ResponseIQGroup> {

    /**
     * Vcard being filled for the current groupinfo or participant element; endElement swaps in a
     * new object when either one closes.
     */
    JSONObject jsonObject;
    List<Participant> participants;
    List<GroupModel> groupModels;
    GroupModel groupVcardData;
    /**
     * Text of the most recent text event in the walk, used only by the default reply.
     */
    String result;
    String type;
    String removedUser;
    JSONObject groupVcardJsonObject;
    String groupId;
    /**
     * Set once the first created_at value is stored, so dateFetch does not read any later
     * created_at element.
     */
    boolean isDateFetched;

    /**
     * Participant being filled; it is replaced at each participant start tag and added to
     * participants when that tag closes, so the list holds a separate object per participant.
     */
    private Participant participant = new Participant();

    @Override
    public synchronized ResponseIQGroup parse(XmlPullParser parser, int depth, IqData iqData, XmlEnvironment xmlEnvironment) throws XmlPullParserException, IOException, SmackParsingException {
        responseIQGroup(parser);
        parseParticipants(parser, depth);
        return responseIQGroupResult();
    }

    /**
     * nextText moves the parser to the created_at end tag and returns its text. The value goes
     * into whichever jsonObject is current at that point, for example the group's vcard if
     * created_at appears inside groupinfo.
     */
    private void dateFetch(XmlPullParser parser) throws XmlPullParserException, IOException {
        try {
            jsonObject.put("created_at", parser.nextText());
            isDateFetched = true;
        } catch (JSONException e) {
            LogMessage.e(e);
        }
    }

    private void endElement(XmlPullParser parser) {
        if ("groupinfo".equals(parser.getName())) {
            try {
                // Copied through its string form, so the group's vcard keeps its values apart from
                // the object about to be replaced.
                groupVcardJsonObject = new JSONObject(jsonObject.toString());
                // The participants' vcards start empty, so none takes the group's fields (as its image).
                jsonObject = new JSONObject();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("groupdetails".equals(parser.getName()) && "get_group_id".equals(type)) {
            // Only get_group_id replies collect every groupdetails element; other types keep just
            // the last one, in groupVcardData.
            groupModels.add(groupVcardData);
        } else if ("participant".equals(parser.getName())) {
            // Gson maps the collected vcard keys onto Contact fields and ignores keys with no
            // matching field.
            Contact participantsContact = new Gson().fromJson(jsonObject.toString(), Contact.class);
            participantsContact.setIsActiveType("unknown_contact");
            participant.setContact(participantsContact);
            participants.add(participant);

            try {
                // The vcard fields are cleared so the next participant doesn't inherit them when
                // its vcard omits them.
                jsonObject = new JSONObject();
                jsonObject.put("nickName", "");
                jsonObject.put("name", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void groupInfoElementParser(XmlPullParser parser) {
        try {
            // Missing or empty attributes fall back to defaults: no accessmode gives "0" and no
            // channel_status gives "1". An exception is only logged, and the keys put before it
            // stay.
            putValueWithDefault(jsonObject, "accessmode", parser.getAttributeValue(null, "accessmode"), "0");
            putValueWithDefault(jsonObject, "messagemode", parser.getAttributeValue(null, "messagemode"), "0");
            putValueWithDefault(jsonObject, "history", parser.getAttributeValue(null, "history"), "0");
            putValueWithDefault(jsonObject, "description", parser.getAttributeValue(null, "description"), "");
            putValueWithDefault(jsonObject, "customfeatures", parser.getAttributeValue(null, "customfeatures"), "");
            putValueWithDefault(jsonObject, "channel_status", parser.getAttributeValue(null, "channel_status"), "1");
            putValueWithDefault(jsonObject, "invite_uri", parser.getAttributeValue(null, "invite_uri"), "");
        }catch (Exception exception){
            ErrorLogger.logException("exception while parsing the groupInfoElement-->",exception,"#groupChatProvider");
        }
    }

    private boolean isDateNotFetched(XmlPullParser parser) {
        return !isDateFetched && parser.getName().equals("created_at");
    }

    /**
     * Reads the text of a known participant child into the matching setter. Names outside the five
     * cases are skipped without consuming their text, and a read failure is only logged.
     */
    public static void parseParticipant(Participant participant, XmlPullParser parser, String name) {
        try {
            switch (name) {
                case "jid":
                    participant.setJid(parser.nextText());
                    break;
                case "affiliation":
                    participant.setAffiliation(parser.nextText());
                    break;
                case "itemid":
                    participant.setId(parser.nextText());
                    break;
                case "subscription":
                    participant.setSubscription(parser.nextText());
                    break;
                case "is_admin_blocked":
                    participant.setIsAdminBlocked(parser.nextText());
                    break;
            }
        }catch (Exception exception){
            LogMessage.e(exception);
        }
    }

    private void parseParticipants(XmlPullParser parser, int depth) throws XmlPullParserException, IOException, SmackParsingException {
        // Collections and vcard objects are recreated for each parse, so a reply never sees the
        // participants or groups of the one before.
        jsonObject = new JSONObject();
        groupVcardJsonObject = null;
        participants = new ArrayList<>();
        groupModels = new ArrayList<>();
        groupVcardData = null;

        while (true) {
            XmlPullParser.Event eventType = parser.next();

            switch (eventType) {
                case START_ELEMENT:
                    if ("get_participants".equals(type)) {
                        startElementTypeGetParticipants(parser);
                        // The created_at check runs after the element handler, so for a created_at
                        // the handler did not read, dateFetch takes its text.
                        if (isDateNotFetched(parser)) {
                            dateFetch(parser);
                        }
                    } else {
                        startElementType(parser);
                    }
                    break;
                case TEXT_CHARACTERS:
                    result = parser.getText();
                    break;
                // endElement runs before the depth check, so the closing tag of the outer element
                // also passes through it; the walk returns once that tag, at the starting depth,
                // is reached.
                case END_ELEMENT:
                    endElement(parser);
                    if (parser.getDepth() == depth)
                        return;
                    break;
            }
        }
    }
    private void putValueWithDefault(JSONObject jsonObject, String key, String value, String defaultValue) throws JSONException {
        // Null and empty are treated alike.
        if (value == null || value.isEmpty()) {
            jsonObject.put(key, defaultValue);
        } else {
            jsonObject.put(key, value);
        }
    }

    private ResponseIQGroup responseIQGroup(XmlPullParser parser) {
        isDateFetched = false;
        result = "";
        type = "";
        removedUser = "";
        // type is read only when the opening element is named query; otherwise it stays "" and the
        // reply falls to the default case.
        if ("query".equals(parser.getName())) {
            type = parser.getAttributeValue(null, "type");
        }
        removedUser = parser.getAttributeValue(null, "removeduser");
        groupId = parser.getAttributeValue(null, "group_id");
        if (groupId != null) {
            FlyUtils.getGroupJid(groupId);
        }

        if (type.equals("create_group"))
            return new ResponseIQGroup("create_group", "testgroupid12345@mix.groupchat.com", parser.getText());

        return null;
    }

    private ResponseIQGroup responseIQGroupResult() {
        // For example, a query with type get_group_vcard returns the GroupModel from the last
        // groupdetails element, or null if none appeared.
        switch (type) {
            case "get_participants":
                return new ResponseIQGroup(participants, groupVcardJsonObject, type);

            case "get_group_id":
                return new ResponseIQGroup(groupModels);

            case "get_group_vcard":
                return new ResponseIQGroup(groupVcardData);

            default:
                return new ResponseIQGroup(result, groupId, type, removedUser);
        }
    }

    /**
     * groupdetails opens a new GroupModel from its attributes. A nickName or image element that
     * follows fills its name or image; such elements are ignored until a groupdetails has been
     * seen.
     */
    private void startElementType(XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("groupdetails".equalsIgnoreCase(parser.getName())) {
            groupVcardData = new GroupModel();
            groupVcardData.setGroupId(parser.getAttributeValue(null, "groupid"));
            groupVcardData.setGroupAffiliation(parser.getAttributeValue(null, "affiliation"));
            groupVcardData.setGroupCreatedTime(parser.getAttributeValue(null, "createddate"));
            groupVcardData.setGroupItemId(parser.getAttributeValue(null, "item_id"));
            groupVcardData.setIsAdminBlocked(parser.getAttributeValue(null, "is_admin_blocked"));
            groupVcardData.setAccessMode(parser.getAttributeValue(null, "accessmode"));
            groupVcardData.setMessageMode(parser.getAttributeValue(null, "messagemode"));
            groupVcardData.setHistory(parser.getAttributeValue(null, "history"));
            groupVcardData.setDescription(parser.getAttributeValue(null, "description"));
            groupVcardData.setCustomFeatures(parser.getAttributeValue(null, "customfeatures"));
            groupVcardData.setChannelStatus(parser.getAttributeValue(null, "channel_status"));
            groupVcardData.setInviteUri(parser.getAttributeValue(null, "invite_uri"));

        } else if ("nickName".equalsIgnoreCase(parser.getName())) {
            if (groupVcardData != null) {
                groupVcardData.setGroupName(parser.nextText());
            }
        } else if ("image".equalsIgnoreCase(parser.getName())) {
            if (groupVcardData != null) {
                groupVcardData.setGroupImage(parser.nextText());
            }
        }
    }

    private void startElementTypeGetParticipants(XmlPullParser parser) {
        if ("get_participants".equals(type)) {
            if ("participant".equals(parser.getName())) {
                participant= new Participant();
            } else if ("vcard-temp".equalsIgnoreCase(parser.getNamespace())) {
                XmppUtils.parseVcardObj(jsonObject, parser, parser.getName());
            } else if ("groupinfo".equals(parser.getName())) {
                groupInfoElementParser(parser);
            } else {
                parseParticipant(participant, parser, parser.getName());
            }
        }
    }

}
