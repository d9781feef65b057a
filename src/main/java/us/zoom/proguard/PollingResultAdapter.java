/*
 * Shows PollingResultItem rows, picking a layout from each row's type constant. Whichever layout
 * is inflated, the holder keeps just its one TextView. Binding a row therefore only sets the
 * item's text, and the row's look comes entirely from the layout chosen by its type.
 */
package us.zoom.proguard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.databinding.ZmPollingListItemAnswerPrecentBinding;
import us.zoom.videomeetings.databinding.ZmPollingListItemCorrectAnswersBinding;
import us.zoom.videomeetings.databinding.ZmPollingListItemMyAnswerBinding;
import us.zoom.videomeetings.databinding.ZmPollingListItemQuestionResultBinding;

/** The rows of the polling results page, each in its row layout; with talkback on, rows keep stable ids. */
public class PollingResultAdapter extends RecyclerView.Adapter<PollingResultAdapter.ResultViewHolder> {

    /**
     * Holds the single TextView that carries the text in each of the four row layouts, so
     * onBindViewHolder needs no layout-specific code.
     */
    static class ResultViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        final TextView textView;

        ResultViewHolder(@NonNull View itemView, @NonNull TextView textView) {
            super(itemView);
            this.textView = textView;
        }
    }

    @NonNull
    private final List<PollingResultItem> data;
    private final boolean withTalkback;

    public PollingResultAdapter(@NonNull List<PollingResultItem> data, boolean withTalkback) {
        // Copies the list, so later changes to the caller's list do not reach the shown rows until
        // setNewData is called.
        this.data = new ArrayList<>(data);
        this.withTalkback = withTalkback;
    }

    public void setNewData(@NonNull List<PollingResultItem> newData) {
        data.clear();
        data.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type constant doubles as the view type, so RecyclerView reuses a holder only for
        // rows of the same layout.
        return data.get(position).getType();
    }

    @Override
    public long getItemId(int position) {
        // With talkback on, the id is just the position. After setNewData a position keeps its id
        // even if a different row now sits there.
        return withTalkback ? position : RecyclerView.NO_ID;
    }

    @NonNull
    @Override
    public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case PollingResultItem.TYPE_ANSWER_PERCENT: {
                ZmPollingListItemAnswerPrecentBinding binding = ZmPollingListItemAnswerPrecentBinding.inflate(inflater, parent, false);
                return new ResultViewHolder(binding.getRoot(), binding.answerPercent);
            }
            case PollingResultItem.TYPE_MY_ANSWER: {
                ZmPollingListItemMyAnswerBinding binding = ZmPollingListItemMyAnswerBinding.inflate(inflater, parent, false);
                return new ResultViewHolder(binding.getRoot(), binding.myAnswer);
            }
            case PollingResultItem.TYPE_CORRECT_ANSWERS: {
                ZmPollingListItemCorrectAnswersBinding binding = ZmPollingListItemCorrectAnswersBinding.inflate(inflater, parent, false);
                return new ResultViewHolder(binding.getRoot(), binding.correctAnswers);
            }
            // TYPE_QUESTION (0), and any value outside the four constants, gets the question
            // layout.
            default: {
                ZmPollingListItemQuestionResultBinding binding = ZmPollingListItemQuestionResultBinding.inflate(inflater, parent, false);
                return new ResultViewHolder(binding.getRoot(), binding.questionText);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {
        // Only the text changes per row; fonts and spacing come from the layout picked in
        // onCreateViewHolder.
        holder.textView.setText(data.get(position).getText());
    }
}
