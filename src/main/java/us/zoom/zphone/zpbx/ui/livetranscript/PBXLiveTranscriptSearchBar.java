/*
 * Search bar for a live transcript, with up and down buttons to step through matches and a cancel
 * link. The match position is 1-based and kept in currentIndex, out of totalCount matches.
 * setCurrentIndex accepts only positions from 1 to totalCount. It updates the displayed position
 * and the button states, then tells the SearchOperateListener, which moves the transcript. Cancel
 * clears the text and sets both counters to -1, which stops further navigation until new results
 * are shown. A listener attached after results already exist is told the current position straight
 * away.
 */
package us.zoom.zphone.zpbx.ui.livetranscript;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;

public class PBXLiveTranscriptSearchBar extends FrameLayout implements View.OnClickListener {
    private static final int MIN_POSITION = 1;
    /**
     * 1-based position of the selected match, or -1 after cancel.
     */
    private int currentIndex;
    private TextView cancelView;
    private ImageView downButton;
    @Nullable
    private SearchOperateListener searchOperateListener;
    private ZMSearchBar searchBar;
    private Group rightBarGroup;
    /**
     * Number of matches. It is 0 when there are none and -1 after cancel.
     */
    private int totalCount;
    private ImageView upButton;

    public interface SearchOperateListener {
        void onCancel();

        void onPositionChanged(int position, boolean fromClick);
    }

    public PBXLiveTranscriptSearchBar(@NonNull Context context) {
        this(context, null);
    }

    public void setResultCount(int resultCount) {
        // For example, 0 or a negative count shows an empty result. A count of 7 selects the first
        // of 7 matches.
        if (resultCount < 1) {
            showResults(0, 0);
        } else {
            showResults(resultCount, 1);
        }
    }

    public PBXLiveTranscriptSearchBar(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PBXLiveTranscriptSearchBar(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, 0);
    }

    public void showResults(int totalCount, int currentIndex) {
        // The navigation group is made visible even when there are no matches.
        this.rightBarGroup.setVisibility(0);
        this.totalCount = totalCount;
        // With no matches, the display is cleared and both arrows are disabled. currentIndex keeps
        // its old value.
        if (totalCount == 0) {
            this.searchBar.clearSearchResult();
            this.upButton.setEnabled(false);
            this.downButton.setEnabled(false);
            return;
        }
        setCurrentIndex(currentIndex, false);
    }

    public PBXLiveTranscriptSearchBar(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        initViews();
    }

    private void setClickListeners() {
        this.upButton.setOnClickListener(this);
        this.downButton.setOnClickListener(this);
        this.cancelView.setOnClickListener(this);
    }

    private void setCurrentIndex(int currentIndex, boolean fromClick) {
        boolean z = false;
        // Positions out of range are ignored without any effect. For example, with 3 matches,
        // position 4 changes nothing, and the listener is not called.
        if (currentIndex >= 1 && currentIndex <= this.totalCount) {
            this.currentIndex = currentIndex;
            this.searchBar.setSearchResult(currentIndex, this.totalCount);
            // With 3 matches at position 1, up is disabled and down is enabled. At position 3 it
            // is the other way round.
            this.upButton.setEnabled(this.currentIndex > 1);
            ImageView imageView = this.downButton;
            if (this.currentIndex < this.totalCount) {
                z = true;
            }
            imageView.setEnabled(z);
            SearchOperateListener listener = this.searchOperateListener;
            if (listener != null) {
                listener.onPositionChanged(currentIndex, fromClick);
            }
        }
    }

    public void hideBar() {
        this.rightBarGroup.setVisibility(8);
    }

    public void announceSearchResult(@Nullable String searchTxt) {
        // The announcement reads the current position and total as held now, so it should come
        // after the position is updated.
        String format = getContext().getString(
                R.string.zm_pbx_live_transcript_accessibility_search_result_288876, Integer.valueOf(this.currentIndex),
                Integer.valueOf(this.totalCount));
        View view = this;
        CharSequence text = format;
        // When search text is given, it is spoken first, followed by a comma and the position.
        if (!StringUtils.isEmpty(searchTxt)) {
            text = searchTxt + ", " + format;
        }
        AccessibilityUtils.announce(view, text);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.zm_pbx_live_transcript_search_bar, this);
        this.searchBar = findViewById(R.id.search_bar);
        this.upButton = findViewById(R.id.iv_up);
        this.downButton = findViewById(R.id.iv_down);
        this.cancelView = findViewById(R.id.tv_cancel);
        this.rightBarGroup = findViewById(R.id.gp_right_bar);
        this.upButton.setEnabled(false);
        this.downButton.setEnabled(false);
        setClickListeners();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_up) {
            onPrevClicked();
        } else if (id == R.id.iv_down) {
            onNextClicked();
        } else if (id == R.id.tv_cancel) {
            onCancelClicked();
        }
    }

    public void setOnSearchBarListener(ZMSearchBar.OnSearchBarListener listener) {
        this.searchBar.setOnSearchBarListener(listener);
    }

    private void onCancelClicked() {
        // Setting both counters to -1 makes onNextClicked and onPrevClicked do nothing. It also
        // stops setSearchOperateListener from replaying a position until showResults runs again.
        this.searchBar.setText("");
        this.searchBar.clearSearchResult();
        this.totalCount = -1;
        this.currentIndex = -1;
        SearchOperateListener listener = this.searchOperateListener;
        if (listener != null) {
            listener.onCancel();
        }
        // Logs the cancel as a tracked event against the current call.
        CmmSIPCallManager.getInstance().trackEvent(CmmSIPCallManager.getInstance().getCurrentCallId(), 255, 0, 42, 680, 1396, 269);
    }

    public void setSearchOperateListener(@Nullable SearchOperateListener listener) {
        this.searchOperateListener = listener;
        SearchOperateListener operateListener = this.searchOperateListener;
        // Replays the current position only when a valid selection exists, and reports it as not
        // coming from a click.
        if (operateListener != null && this.totalCount >= 1) {
            int index = this.currentIndex;
            if (index >= 1) {
                operateListener.onPositionChanged(index, false);
            }
        }
    }

    private void onNextClicked() {
        int index = this.currentIndex;
        // At the last match, for example 5 of 5, a click does nothing and records no event.
        if (index < this.totalCount) {
            int next = index + 1;
            this.currentIndex = next;
            setCurrentIndex(next, true);
            CmmSIPCallManager.getInstance().trackEvent(CmmSIPCallManager.getInstance().getCurrentCallId(), 255, 0, 42, 680, 1398, 269);
        }
    }

    private void onPrevClicked() {
        int index = this.currentIndex;
        // At the first match, a previous click does nothing. After cancel, both checks fail
        // because the values are -1.
        if (index > 1) {
            int previous = index - 1;
            this.currentIndex = previous;
            setCurrentIndex(previous, true);
            CmmSIPCallManager.getInstance().trackEvent(CmmSIPCallManager.getInstance().getCurrentCallId(), 255, 0, 42, 680, 1397, 269);
        }
    }

    public void resetNavigation() {
        // Only the display and arrows are reset. currentIndex and totalCount keep their values.
        this.searchBar.clearSearchResult();
        this.downButton.setEnabled(false);
        this.upButton.setEnabled(false);
    }

    @Nullable
    public EditText getEditText() {
        return this.searchBar.getEditText();
    }

    @NonNull
    public String getText() {
        return this.searchBar.getText();
    }

    public void showBar() {
        this.rightBarGroup.setVisibility(0);
    }
}
