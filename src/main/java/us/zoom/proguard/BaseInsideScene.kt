package us.zoom.proguard

/** A scene shown inside a principle scene of the meeting (speaker, share, gallery page, ...). */
interface BaseInsideScene
