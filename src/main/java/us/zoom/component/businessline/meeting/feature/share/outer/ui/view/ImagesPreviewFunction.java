/*
 * Stores the captured values of two different one-argument functions in shared Object fields, and
 * the constructor used fixes the selector. The first constructor sets 0 and keeps a coroutine
 * scope, two MutableState objects, a Function1 and a long for throttleValue. The second sets 1 and
 * keeps a ChatMessageSender, an activity, a message item, a long and a text for sendMessage.
 * invoke casts each field back to the type its constructor stored.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.ui.view;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.ChatMessageSender;
import us.zoom.uicommon.activity.ZMActivity;

/* Holds the captured values of two different lambdas; the constructor used sets the selector. */
public final class ImagesPreviewFunction implements Function1 {


     public final Object callbackOrText;

     public final Object stateOrActivity;

     public final Object stateOrItem;

     /**
      * The only field whose type does not depend on the selector; both bodies receive it
      * unchanged.
      */
     public final long value;

     public final Object owner;

     public final int selector;

     public ImagesPreviewFunction( CoroutineScope scope,  MutableState firstState,  MutableState secondState,  Function1 callback, long value) {
        this.selector = 0;
        this.owner = scope;
        this.stateOrActivity = firstState;
        this.stateOrItem = secondState;
        this.callbackOrText = callback;
        this.value = value;
    }

     public ImagesPreviewFunction( ChatMessageSender sender, ZMActivity activity,  ChatMessageItem item, long value,  String text) {
        this.selector = 1;
        this.owner = sender;
        this.stateOrActivity = activity;
        this.stateOrItem = item;
        this.value = value;
        this.callbackOrText = text;
    }


    @Override
    public final Object invoke(Object argument) {

        // The casts rely on the selector matching the constructor that filled the fields. selector
        // is final and only the two constructors assign it, setting 0 or 1, so the two always
        // agree.
        switch(this.selector) {

            case 0:
               return ImagesPreviewPagerKt.throttleValue((CoroutineScope)this.owner, (MutableState)this.stateOrActivity, (MutableState)this.stateOrItem, (Function1)this.callbackOrText, this.value, argument);

            default:
               // Here the invoke argument must be a Boolean or null; any other type throws
               // ClassCastException.
               return ChatMessageSender.sendMessage((ChatMessageSender)this.owner, (ZMActivity)this.stateOrActivity, (ChatMessageItem)this.stateOrItem, this.value, (String)this.callbackOrText, (Boolean)argument);
        }
    }
}
