package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import us.zoom.component.features.chat.UI.message.action.MessageItemAction;
import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView;

/**
 * A page's handler of its rows' item actions, each given to {@link #a} with its subject; the page is held weakly
 * ({@link #k} is null once it is gone).
 */
public abstract class BackPressHandler extends MessageItemActionHandler {
    @NonNull
    private final WeakReference<Fragment> page;

    public BackPressHandler(@NonNull Fragment page) {
        super(null);
        this.page = new WeakReference<>(page);
    }

    @Nullable
    public Fragment k() {
        return page.get();
    }

    public abstract void a(@Nullable MessageItemAction action, @NonNull MessageItemActionParam param);

    @Override
    public boolean handleItemAction(@NonNull Fragment fragment, @NonNull AbsMessageView.OnMessageActionListener listener,
            @NonNull MessageItemAction action, @NonNull MessageActionParams params) {
        a(action, new MessageItemActionParam(params, null));
        return super.handleItemAction(fragment, listener, action, params);
    }
}
