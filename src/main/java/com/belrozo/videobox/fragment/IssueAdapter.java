/*
 * Binds the report-a-problem issues into a RecyclerView, with a single choice held in
 * mSelectedType. setIssues replaces the list and the choice together. Each bound row compares its
 * issue code with mSelectedType to decide whether to show its mark. A click toggles the choice,
 * redraws all rows and then tells the listener. Rows are matched by issue code, not position, so
 * two issues sharing a code would show as selected together.
 */
package com.belrozo.videobox.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.databinding.ZmSipDiagnosticsProblemItemBinding;

/**
 * The problems of the report-a-problem page, one row each; at most one is chosen. Tapping the
 * chosen row again clears the choice. The listener hears each change with the issue's code.
 */
public class IssueAdapter extends RecyclerView.Adapter<IssueAdapter.IssueViewHolder> {

    public interface IssueSelectionListener {
        void onIssueSelectionChanged(boolean selected, int issueType);
    }

    @NonNull
    private final IssueSelectionListener mListener;
    @NonNull
    private final List<ZMReportIssueMapping> mIssues = new ArrayList<>();
    /** The chosen issue's code, -1 for none. */
    private int mSelectedType = -1;

    public IssueAdapter(@NonNull IssueSelectionListener listener) {
        mListener = listener;
    }

    /**
     * A null list empties the adapter; a selectedType of -1 or a code not in the list simply marks
     * no row.
     */
    public void setIssues(@Nullable List<ZMReportIssueMapping> issues, int selectedType) {
        mIssues.clear();
        if (issues != null) {
            mIssues.addAll(issues);
        }
        mSelectedType = selectedType;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IssueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IssueViewHolder(
                ZmSipDiagnosticsProblemItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IssueViewHolder holder, int position) {
        ZMReportIssueMapping issue = mIssues.get(position);
        // Selection is by issue code, so the right row stays marked across a full rebind.
        boolean selected = issue.getIssueType() == mSelectedType;
        holder.binding.tvSelectIssue.setText(issue.getLabelRes());
        holder.binding.imgSelectIssue.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.binding.getRoot().setSelected(selected);
        holder.binding.getRoot().setOnClickListener(v -> {
            // Tapping an unchosen row picks it, and tapping the chosen one clears it. For example,
            // with mSelectedType 3 a tap on issue 3 gives nowSelected false, the type becomes -1,
            // and the listener gets (false, 3).
            boolean nowSelected = issue.getIssueType() != mSelectedType;
            mSelectedType = nowSelected ? issue.getIssueType() : -1;
            // Redraws every row, since the previously chosen row must lose its mark too.
            notifyDataSetChanged();
            // Called after the state change, so the listener sees the adapter already updated.
            mListener.onIssueSelectionChanged(nowSelected, issue.getIssueType());
        });
    }

    @Override
    public int getItemCount() {
        return mIssues.size();
    }

    static class IssueViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmSipDiagnosticsProblemItemBinding binding;

        IssueViewHolder(@NonNull ZmSipDiagnosticsProblemItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
