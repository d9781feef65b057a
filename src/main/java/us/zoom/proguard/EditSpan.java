package us.zoom.proguard;

/** Marks the part of the chat input that edits an earlier message. */
public class EditSpan {
}
