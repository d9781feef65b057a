package us.zoom.proguard

import us.zoom.zimmsg.module.ZoomMessengerHolder

/**
 * Sends chat messages built by a MessageInputBuilder: each send is a [SendMessage] call whose
 * events go to a handler made by the engine's [SendStateHandler.EventFactory].
 */
class MessageSendEngine private constructor(
    val messengerInst: ZoomMessengerHolder,
    val inputFactory: ChatInputFactory,
    val eventFactory: SendStateHandler.EventFactory
) {
    fun newCall(input: MessageInputBuilder): SendMessage = SendMessage(this, input)

    class Builder {
        private var messengerInst: ZoomMessengerHolder? = null
        private var inputFactory: ChatInputFactory? = null
        private var eventFactory: SendStateHandler.EventFactory = SendStateHandler.EventFactory { SendStateHandler() }

        fun setMessengerInst(inst: ZoomMessengerHolder): Builder = apply { messengerInst = inst }

        fun setInputFactory(factory: ChatInputFactory): Builder = apply { inputFactory = factory }

        fun setEventFactory(factory: SendStateHandler.EventFactory): Builder = apply { eventFactory = factory }

        fun build(): MessageSendEngine = MessageSendEngine(
            messengerInst ?: ZoomMessengerHolder.getInstance(),
            inputFactory ?: ChatInputFactory.getInstance(),
            eventFactory
        )
    }
}
