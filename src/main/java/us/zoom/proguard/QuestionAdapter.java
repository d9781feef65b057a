package us.zoom.proguard;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.feature.qa.QAManager;
import us.zoom.uicommon.widget.recyclerview.ActionType;
import us.zoom.uicommon.widget.recyclerview.ZMBaseRecyclerViewAdapter;
import us.zoom.videomeetings.AppResources;

/**
 * The askers' question list: each question of the tab (in the tab's sort order) as a question row - its text,
 * upvote count and the user's own upvote - followed by its comment row. Rows are rebuilt from the Q&A component
 * on each update; with accessibility on, rows keep stable ids so updates do not move the focus.
 */
public class QuestionAdapter extends ZMBaseRecyclerViewAdapter<QAListItem, ActionType> {
    private final boolean a11yEnabled;

    public QuestionAdapter(@Nullable List<QAListItem> data, boolean a11yEnabled) {
        super(new ArrayList<>(data == null ? new ArrayList<QAListItem>() : data));
        this.a11yEnabled = a11yEnabled;
    }

    @Override
    public int getItemViewType(int position) {
        QAListItem item = getItem(position);
        return item == null ? QAListItem.TYPE_QUESTION : item.getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == QAListItem.TYPE_COMMENT ? AppResources.layout.zm_qa_list_item_comment
                : AppResources.layout.zm_qa_list_item_question;
    }

    @Override
    public long getItemId(int position) {
        QAListItem item = getItem(position);
        return item == null ? position : (item.getItemType() + ":" + item.getId()).hashCode();
    }

    @Override
    protected void convert(@NonNull ActionType helper, @Nullable QAListItem item) {
        if (item == null) {
            return;
        }
        if (item.getItemType() == QAListItem.TYPE_COMMENT) {
            helper.addOnClickListener(AppResources.ViewIds.btnComment, AppResources.ViewIds.plMoreFeedback);
            return;
        }
        QAQuestion question = QAManager.getInstance().getQuestion(item.getId());
        int upvotes = question == null ? 0 : question.getUpvoteNum();
        helper.setText(AppResources.ViewIds.txtQuestion, question == null ? null : question.getText());
        helper.setText(AppResources.ViewIds.txtUpVoteCount, upvotes > 0 ? String.valueOf(upvotes) : "");
        View upvoteImage = helper.findViewById(AppResources.ViewIds.imgUpVote);
        if (upvoteImage != null) {
            upvoteImage.setSelected(question != null && question.isMySelfUpvoted());
        }
        if (a11yEnabled) {
            View upvote = helper.findViewById(AppResources.ViewIds.llUpvote);
            if (upvote != null) {
                upvote.setContentDescription(String.valueOf(upvotes));
            }
        }
        helper.addOnClickListener(AppResources.ViewIds.llUpvote);
    }

    @NonNull
    private static List<QAListItem> buildItems(int questionsMode, int orderMethod) {
        List<QAListItem> items = new ArrayList<>();
        for (String id : QAManager.getInstance().getQuestionIds(questionsMode, orderMethod)) {
            items.add(new QAListItem(QAListItem.TYPE_QUESTION, id));
            items.add(new QAListItem(QAListItem.TYPE_COMMENT, id));
        }
        return items;
    }

    /** Rebuilds the rows of the tab's questions in orderMethod's order (force: also when nothing changed). */
    public void updateData(int questionsMode, int orderMethod, boolean force) {
        List<QAListItem> items = buildItems(questionsMode, orderMethod);
        if (!force && sameRows(items)) {
            notifyItemRangeChanged(0, getItemCount());
            return;
        }
        replaceData(items);
    }

    /**
     * Updates the rows without moving the ones on screen (used while sorting by upvotes, so an upvote does not
     * make the list jump): questions gone are dropped, new ones go to the end.
     */
    public void updatePartialData(int questionsMode, int orderMethod) {
        List<QAListItem> fresh = buildItems(questionsMode, orderMethod);
        List<String> freshIds = new ArrayList<>();
        for (QAListItem item : fresh) {
            freshIds.add(item.getItemType() + ":" + item.getId());
        }
        List<QAListItem> kept = new ArrayList<>();
        List<String> keptIds = new ArrayList<>();
        for (QAListItem item : getData()) {
            String key = item.getItemType() + ":" + item.getId();
            if (freshIds.contains(key)) {
                kept.add(item);
                keptIds.add(key);
            }
        }
        for (QAListItem item : fresh) {
            if (!keptIds.contains(item.getItemType() + ":" + item.getId())) {
                kept.add(item);
            }
        }
        replaceData(kept);
    }

    private boolean sameRows(@NonNull List<QAListItem> items) {
        List<QAListItem> current = getData();
        if (current.size() != items.size()) {
            return false;
        }
        for (int i = 0; i < items.size(); i++) {
            if (current.get(i).getItemType() != items.get(i).getItemType()
                    || !current.get(i).getId().equals(items.get(i).getId())) {
                return false;
            }
        }
        return true;
    }

    /** Redraws the row of this type for the question. */
    public void notifyQuestionChanged(int itemType, @Nullable String questionId) {
        List<QAListItem> current = getData();
        for (int i = 0; i < current.size(); i++) {
            if (current.get(i).getItemType() == itemType && current.get(i).getId().equals(questionId)) {
                notifyItemChanged(i);
            }
        }
    }

    /** A user's info changed (instance, node): the rows are redrawn with the current question data. */
    public void updateUser(int instType, long nodeId) {
        notifyItemRangeChanged(0, getItemCount());
    }

    public void removeItem(int position) {
        remove(position);
    }
}
