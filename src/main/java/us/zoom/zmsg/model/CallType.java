package us.zoom.zmsg.model;

/** The way an audio call to a contact is placed. */
public enum CallType {
    /** No phone line reaches the contact: the call is a meeting with audio only. */
    MeetingCall,
    /** The device's own phone dials the contact's number. */
    SystemPhoneCall,
    /** The user's SIP phone line dials the contact's SIP number. */
    SipPhoneCall,
    /** The cloud PBX dials the contact's extension/number. */
    PbxPhoneCall
}
