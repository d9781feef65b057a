/*
 * One Kotlin Function1 class covers seven fragment callbacks, selected by the index given at
 * construction. Each branch casts the argument to the type its handler expects and calls a static
 * method of MMCommMsgListFragment with the stored fragment.
 */
package us.zoom.zmsg.fragment.comm;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.FilterChangedEvent;

public final class FragmentStateHandler implements Function1 {
  public final int index;
  public final MMCommMsgListFragment fragment;

  public FragmentStateHandler(MMCommMsgListFragment fragment, int i) {
    this.index = i;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object item) {
    // Index 0 handles a scroll state, 1 a message long click, 2 a filter change, 3 filter bar
    // visibility, 4 remind-me, 5 revoke, and any other value selects a message.
    switch (this.index) {
      case 0: {
        // Unboxing here throws NullPointerException on a null argument, whereas case 3 keeps the
        // Boolean boxed, so null reaches its handler.
        boolean scrolling = (Boolean) item;
        return MMCommMsgListFragment$initStateFlow$1.onScrollStateChanged(this.fragment, scrolling);
      }
      case 1: {
        ChatMessageItem message = (ChatMessageItem) item;
        return MMCommMsgListFragment.onMessageLongClicked(this.fragment, message);
      }
      case 2: {
        FilterChangedEvent event = (FilterChangedEvent) item;
        return MMCommMsgListFragment.onFilterChanged(this.fragment, event);
      }
      case 3: {
        Boolean isVisible = (Boolean) item;
        return MMCommMsgListFragment.setFilterBarVisible(this.fragment, isVisible);
      }
      case 4: {
        ChatMessageItem message = (ChatMessageItem) item;
        return MMCommMsgListFragment.openRemindMe(this.fragment, message);
      }
      case 5: {
        ChatMessageItem message = (ChatMessageItem) item;
        return MMCommMsgListFragment.onMessageRevokeClicked(this.fragment, message);
      }
      default: {
        ChatMessageItem message = (ChatMessageItem) item;
        return MMCommMsgListFragment.onMessageSelected(this.fragment, message);
      }
    }
  }
}
