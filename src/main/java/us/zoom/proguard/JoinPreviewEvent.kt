package us.zoom.proguard

import com.belrozo.videobox.ptapp.IMProtos

/** A message's shared channel link was previewed: the message and the channel the link leads to. */
class JoinPreviewEvent(val message: ChatMessageItem?, val previewInfo: IMProtos.PrevewGroupInfo?)
