/*
 * The outer list has one page per PollingItem, and each page binds the question text and a nested
 * AnswerAdapter over that same item. The nested rows are an optional picture row, then either one
 * text field or one row per choice. Taps and typing update the item first, then send the same
 * answer to PollingManager, then call notifyAnswerChanged, which recounts every item and reports
 * to ItemListener. Downloaded picture paths are kept by URL in imagePaths, which updateImage fills
 * and refreshImages reads back.
 */
package us.zoom.proguard;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.view.PollingItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.videomeetings.databinding.ZmPollingListItemImageBinding;
import us.zoom.videomeetings.databinding.ZmPollingListItemMultipleChoiceBinding;
import us.zoom.videomeetings.databinding.ZmPollingListItemQuestionBinding;
import us.zoom.videomeetings.databinding.ZmPollingListItemShortAnswerBinding;
import us.zoom.videomeetings.databinding.ZmPollingListItemSingleChoiceBinding;

/**
 * The question pages of the polling page: each question's text, its picture, and its answers - choices to pick (one
 * or several) or a text to type. Each answer goes to the core as it is given; hosts, panelists and view-only pages
 * only read. The page is told when submitting becomes possible and how many questions are answered.
 */
public class PollingAdapter extends RecyclerView.Adapter<PollingAdapter.PollingViewHolder> {

    /**
     * onSubmitStateChanged gets true when no required question is left unanswered;
     * onProgressChanged gets the number of answered questions, not a position.
     */
    public interface ItemListener {
        void onSubmitStateChanged(boolean enable);

        void onProgressChanged(int currentQuestionIndex);
    }

    /**
     * A private copy of the caller's list: later changes to that list show only after setData.
     */
    @NonNull
    private final List<PollingItem> items = new ArrayList<>();
    /**
     * When true, every page is read-only, whatever the item says.
     */
    private final boolean isHostOrPanelist;
    /**
     * When true, answer lists get no item animator, so their rows change without animation.
     */
    private final boolean isAccessible;
    /**
     * Keyed by picture URL, valued by local file path. It outlives rebinding, so a page bound
     * after the download still finds its file.
     */
    @NonNull
    private final Map<String, String> imagePaths = new HashMap<>();
    @Nullable
    private ItemListener itemListener;

    public PollingAdapter(@NonNull Context context, @NonNull List<PollingItem> items, boolean isHostOrPanelist,
                          boolean isShowPollingType, boolean isAccessible) {
        this.items.addAll(items);
        this.isHostOrPanelist = isHostOrPanelist;
        this.isAccessible = isAccessible;
    }

    public void setItemListener(@Nullable ItemListener listener) {
        itemListener = listener;
    }

    public void setData(@NonNull List<PollingItem> data) {
        // The identity check matters: if this same list object were passed, clearing it first
        // would empty the source before addAll copied it.
        if (data != items) {
            items.clear();
            items.addAll(data);
        }
        notifyDataSetChanged();
        // Recounts after the swap, so the submit state and progress match the new questions.
        notifyAnswerChanged();
    }

    /** Rebinds every page, so each question shows the pictures downloaded so far. */
    public void refreshImages() {
        for (PollingItem item : items) {
            String url = item.getQuestion().getImageUrl();
            if (url != null && imagePaths.containsKey(url)) {
                item.setImagePath(imagePaths.get(url));
            }
        }
        notifyDataSetChanged();
    }

    /** The page of the question with [id]; -1 when no question has it. */
    public int getPositionById(@Nullable String id) {
        // The first matching question wins.
        for (int i = 0; i < items.size(); i++) {
            if (StringUtils.isSameString(id, items.get(i).getQuestion().getQuestionId())) {
                return i;
            }
        }
        return -1;
    }

    public void validateAnswers() {
        for (PollingItem item : items) {
            // Each item checks its own answer and stores the outcome; the rebind that follows lets
            // every page show it.
            item.validate();
        }
        notifyDataSetChanged();
    }

    /** The first page whose answer is missing or too long (after validateAnswers); -1 when none. */
    public int getFirstInvalidIndex() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isInvalid()) {
                return i;
            }
        }
        return -1;
    }

    public boolean hasInvalidAnswer() {
        // Reflects only the last validateAnswers run, not edits made since then.
        return getFirstInvalidIndex() != -1;
    }

    private boolean canAnswer(@NonNull PollingItem item) {
        // Hosts and panelists never answer, and a view-only item never takes answers either.
        return !isHostOrPanelist && !item.isViewOnly();
    }

    private void notifyAnswerChanged() {
        if (itemListener == null) {
            return;
        }
        // With 4 questions, 2 answered and one unanswered required, the listener gets false and 2.
        // An empty list, or all unanswered questions optional, gives true.
        int answered = 0;
        boolean requiredAnswered = true;
        for (PollingItem item : items) {
            if (item.isAnswered()) {
                answered++;
            } else if (item.getQuestion().isRequired()) {
                requiredAnswered = false;
            }
        }
        itemListener.onSubmitStateChanged(requiredAnswered);
        itemListener.onProgressChanged(answered);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public PollingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every page uses the same layout, so viewType is ignored.
        ZmPollingListItemQuestionBinding binding =
                ZmPollingListItemQuestionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.answerRv.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        if (isAccessible) {
            binding.answerRv.setItemAnimator(null);
        }
        return new PollingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PollingViewHolder holder, int position) {
        // Each bind builds the page afresh from the item's current state.
        holder.bind(items.get(position));
    }

    public class PollingViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final ZmPollingListItemQuestionBinding binding;
        /**
         * The last item bound, which updateImage checks against the downloaded URL.
         */
        @Nullable
        private PollingItem item;

        PollingViewHolder(@NonNull ZmPollingListItemQuestionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(@NonNull PollingItem item) {
            this.item = item;
            binding.questionText.setText(StringUtils.safeString(item.getQuestion().getText()));
            // A new AnswerAdapter per bind, so the row count picks up a picture path set since the
            // last bind.
            binding.answerRv.setAdapter(new AnswerAdapter(item));
        }

        /** The picture at [url] is downloaded to [path]: the page showing the question with [id] shows it. */
        public void updateImage(@NonNull String url, @NonNull String path, @NonNull String id) {
            // The path is stored before the match check. A page that is not showing this question
            // still gets it later through refreshImages.
            imagePaths.put(url, path);
            if (item != null && StringUtils.isSameString(url, item.getQuestion().getImageUrl())) {
                item.setImagePath(path);
                // Rebinding makes a new answer list whose first row is now the picture.
                bind(item);
            }
        }
    }

    /** One question's rows: its picture (once downloaded), then its choices or its text field. */
    private class AnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_IMAGE = 0;
        private static final int TYPE_SINGLE_CHOICE = 1;
        private static final int TYPE_MULTIPLE_CHOICE = 2;
        private static final int TYPE_TEXT = 3;

        @NonNull
        private final PollingItem item;

        AnswerAdapter(@NonNull PollingItem item) {
            this.item = item;
        }

        /**
         * 1 once a picture file path is known, else 0; every other row index is shifted by this.
         */
        private int imageRows() {
            return item.getImagePath() != null ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            PollingQuestion question = item.getQuestion();
            // A picture plus 3 choices gives 4 rows; a text question with no picture gives 1.
            return imageRows() + (question.isTextAnswer() ? 1 : question.getAnswers().size());
        }

        @Override
        public int getItemViewType(int position) {
            if (position < imageRows()) {
                return TYPE_IMAGE;
            }
            PollingQuestion question = item.getQuestion();
            if (question.isTextAnswer()) {
                return TYPE_TEXT;
            }
            return question.isMultipleChoice() ? TYPE_MULTIPLE_CHOICE : TYPE_SINGLE_CHOICE;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view;
            if (viewType == TYPE_IMAGE) {
                view = ZmPollingListItemImageBinding.inflate(inflater, parent, false).getRoot();
            } else if (viewType == TYPE_TEXT) {
                view = ZmPollingListItemShortAnswerBinding.inflate(inflater, parent, false).getRoot();
            } else if (viewType == TYPE_MULTIPLE_CHOICE) {
                view = ZmPollingListItemMultipleChoiceBinding.inflate(inflater, parent, false).getRoot();
            } else {
                view = ZmPollingListItemSingleChoiceBinding.inflate(inflater, parent, false).getRoot();
            }
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract; views are
            // looked up again with bind() on each binding.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            if (viewType == TYPE_IMAGE) {
                // The file is decoded again on every bind of this row.
                ZmPollingListItemImageBinding.bind(holder.itemView).image.setImageBitmap(BitmapFactory.decodeFile(item.getImagePath()));
            } else if (viewType == TYPE_TEXT) {
                bindText(ZmPollingListItemShortAnswerBinding.bind(holder.itemView));
            } else {
                // Offsets past the picture row: with a picture, position 1 is answer 0.
                PollingAnswer answer = item.getQuestion().getAnswers().get(position - imageRows());
                if (viewType == TYPE_MULTIPLE_CHOICE) {
                    ZmPollingListItemMultipleChoiceBinding binding = ZmPollingListItemMultipleChoiceBinding.bind(holder.itemView);
                    bindChoice(holder.itemView, binding.imgCheck, binding.txtContent, answer);
                } else {
                    ZmPollingListItemSingleChoiceBinding binding = ZmPollingListItemSingleChoiceBinding.bind(holder.itemView);
                    bindChoice(holder.itemView, binding.imgCheck, binding.txtContent, answer);
                }
            }
        }

        private void bindChoice(@NonNull View row, @NonNull View imgCheck, @NonNull android.widget.TextView txtContent,
                                @NonNull PollingAnswer answer) {
            String answerId = answer.getAnswerId();
            txtContent.setText(StringUtils.safeString(answer.getText()));
            // INVISIBLE rather than GONE keeps the check mark's space, so the text does not shift.
            imgCheck.setVisibility(item.isAnswerChecked(answerId) ? View.VISIBLE : View.INVISIBLE);
            row.setSelected(item.isAnswerChecked(answerId));
            row.setEnabled(canAnswer(item));
            row.setOnClickListener(v -> {
                // Checked again at tap time, besides the disabled row, and a choice with no id is
                // ignored.
                if (answerId == null || !canAnswer(item)) {
                    return;
                }
                // Multiple choice toggles, so a checked answer becomes false. Single choice always
                // sets true, so tapping the picked answer keeps it picked.
                boolean checked = !item.isAnswerChecked(answerId) || !item.getQuestion().isMultipleChoice();
                item.setAnswerChecked(answerId, checked);
                PollingManager.getInstance().setAnswerChecked(item.getPollingId(), item.getQuestion().getQuestionId(), answerId, checked);
                // Rebinds every row of this question so the other choices' marks match the item,
                // then recounts for the page.
                notifyDataSetChanged();
                notifyAnswerChanged();
            });
        }

        private void bindText(@NonNull ZmPollingListItemShortAnswerBinding binding) {
            // The row's previous watcher is removed before setText; otherwise setting the text
            // would fire it and send that text to the core as a new answer.
            Object oldWatcher = binding.shortAnswer.getTag();
            if (oldWatcher instanceof TextWatcher) {
                binding.shortAnswer.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            binding.shortAnswer.setText(item.getTextAnswer());
            binding.shortAnswer.setEnabled(canAnswer(item));
            int maxLength = item.getQuestion().getMaxLength();
            // The remaining count shows only for a positive limit; a limit of 100 with a
            // 30-character answer shows 70.
            binding.available.setVisibility(maxLength > 0 ? View.VISIBLE : View.GONE);
            binding.available.setText(String.valueOf(maxLength - item.getTextAnswer().length()));
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString();
                    // Each edit is stored on the item and sent to the core at once. The counter
                    // and the page counts update without a rebind, unlike choice taps.
                    item.setTextAnswer(text);
                    binding.available.setText(String.valueOf(maxLength - text.length()));
                    PollingManager.getInstance().setTextAnswer(item.getPollingId(), item.getQuestion().getQuestionId(), text);
                    notifyAnswerChanged();
                }
            };
            // The tag holds this watcher so the next bind of this row can remove it.
            binding.shortAnswer.setTag(watcher);
            binding.shortAnswer.addTextChangedListener(watcher);
        }
    }
}
