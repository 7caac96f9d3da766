/*
 * RecyclerView adapter for FAQ question and answer rows, with one extra contact footer row in mode
 * 7. It tracks which row positions are selected through a SelectionListener that it passes to
 * every FAQViewHolder. It feeds that selection back into each row when binding.
 */
package com.welronor.cc.faq;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import zalvolin.analytics.ScreenAnalytics;

import com.welronor.cc.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FaqAdapter extends RecyclerView.Adapter {
    private FAQItem[] items;
    private int mode;
    /**
     * Positions currently selected, added and removed by the listener's callbacks and checked on
     * every bind.
     */
    private List<Integer> selectedPositions;
    @Inject
    ScreenAnalytics preferences;
    private SelectionListener selectionListener;
    enum ItemType {
        HEADER,
        ITEM,
        FOOTER
    }

    public interface SelectionListener {
        void onItemSelected(int position);
        void onItemDeselected(int position);
    }

    FaqAdapter(FAQItem[] items, int mode) {
        selectionListener = new SelectionListener() {
            @Override
            public void onItemSelected(int position) {
                FaqAdapter.this.selectedPositions.add(position);
            }

            @Override
            public void onItemDeselected(int position) {
                // Boxing makes this remove the value rather than the element at that index; a
                // plain int would call List.remove(int).
                FaqAdapter.this.selectedPositions.remove(Integer.valueOf(position));
            }
        };

        // Fills preferences before onCreateViewHolder passes it to each view holder.
        BaseApplication.getDaggerComponent().inject(this);
        this.items = items;
        this.mode = mode;
        selectedPositions = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Mode 7 adds one row after the items, so 5 items give 6 rows.
        return items.length + (mode == 7 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            // Position 0 maps to HEADER's ordinal 0, and in mode 7 position items.length maps to
            // FOOTER's ordinal 2; with 5 items, position 5 is the footer.
            return position == this.items.length && 7 == this.mode ? 2 : 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ContactFooterViewHolder) {
            ((ContactFooterViewHolder)viewHolder).bindContactText();
        } else {
            FAQItem item = this.items[i];
            FAQViewHolder faqViewHolder = (FAQViewHolder)viewHolder;
            // Subtitles are upper-cased in every mode except 7.
            faqViewHolder.getBinding().subtitleText.setAllCaps(this.mode != 7);
            if (item.getAnswers()[0].isExpandable()) {
                faqViewHolder.bindBulletedAnswers(item.getQuestion(), (FaqItemBase[]) item.getAnswers(), this.selectedPositions.contains(i));
            } else {
                faqViewHolder.bindAnswer(item.getQuestion(),
                        ((ExpandableAnswer[]) item.getAnswers())[0].getAnswer(), item.getExpanded(), this.selectedPositions.contains(i));
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Only FOOTER gets a special holder; HEADER and ITEM rows both use FAQViewHolder.
        if (viewType == ItemType.FOOTER.ordinal()) {
            viewHolder = new ContactFooterViewHolder(parent);
        } else {
            viewHolder = FAQViewHolder.create(parent, this.selectionListener, preferences, this.mode);
        }

        return viewHolder;
    }
}
