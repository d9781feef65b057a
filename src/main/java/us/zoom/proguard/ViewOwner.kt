package us.zoom.proguard

/** A view that decides its own visibility (the meeting's status views, see FakeStatusViewOwner). */
interface ViewOwner
