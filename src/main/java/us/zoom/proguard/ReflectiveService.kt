package us.zoom.proguard

/**
 * An object this process serves over IPC that the IPC provider may create on a remote caller's first
 * call, through its no-argument constructor.
 */
interface ReflectiveService
