/*
 * Feeds a RecyclerView with providers plus an optional footer row, which sits at the end of the
 * same list as a blank Provider. getItemViewType picks a number from the invalid-office flag, the
 * footer flags and the list type, and both onCreateViewHolder and onBindViewHolder switch on that
 * number. A loading footer is appended with addLoadingFooter and later dropped with
 * removeLoadingFooter, which removes the last row. It therefore has to run before the next page is
 * added, or the blank row stays in the middle. The footer holder gets this adapter as its
 * FooterStateListener, and setFooterState rebinds the last row with the retry flag and message.
 */
package com.welronor.cc.locator.search.results;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import favorites.FavoriteToggleListener;
import providers.ProviderActionListener;

import com.welronor.cc.R;
import com.welronor.cc.locator.search.providerlist.ProviderViewHolder;
import com.welronor.synchronysdk.zalvolin.locator.models.Provider;

import java.util.ArrayList;
import java.util.List;

public class ProviderResultsAdapter extends RecyclerView.Adapter implements FooterStateListener {
    private int listType;
    /**
     * Stays null until non-null results, setProviders or addProvider supply a list; getItemCount
     * reports 0 meanwhile.
     */
    private ArrayList<Provider> providers;
    private LoadMoreListener loadMoreListener;
    private FavoriteToggleListener favoriteListener;
    private ProviderActionListener actionListener;
    private String pmpText;
    private String footerMessage;
    /**
     * The three footer flags only change how the last position is typed and bound; they do not add
     * rows by themselves.
     */
    private boolean loadingFooter = false;
    private boolean footerFailed = false;
    private boolean endFooter = false;
    private boolean distanceVisible;

    public ProviderResultsAdapter(int listType, List<Provider> results, String pmpText, LoadMoreListener listener, FavoriteToggleListener favoriteListener, ProviderActionListener actionListener) {
        this.listType = listType;
        // A null list leaves providers null; addProvider creates it lazily on first use.
        if (results != null) {
            this.providers = new ArrayList<>(results);
        }
        this.pmpText = pmpText;
        this.loadMoreListener = listener;
        this.favoriteListener = favoriteListener;
        this.actionListener = actionListener;
    }

    /**
     * List types 8, 9 and 10 render ordinary rows with the PMP holder and pmpText instead of
     * ProviderViewHolder.
     */
    private boolean isPmpType() {
        return (this.listType == 8)
                || (this.listType == 9)
                || (this.listType == 10);
    }

    public void addProvider(Provider provider) {
        if (providers == null) {
            providers = new ArrayList<>();
        }
        providers.add(provider);
        // Only the appended position is announced, so existing rows are not rebound.
        notifyItemInserted(providers.size() - 1);
    }

    /**
     * Each provider is added through addProvider, so every row gets its own insert notification.
     */
    public void addProviders(List<Provider> providers) {
        for (Provider p :
                providers) {
            addProvider(p);
        }
    }

    public void addLoadingFooter() {
        loadingFooter = true;
        // The blank Provider becomes the last row, and getItemViewType types it 0 while
        // loadingFooter is set.
        addProvider(new Provider());
    }

    public void addEndFooter() {
        endFooter = true;
        // Like the loading footer, but the last row is typed 3 and bound by
        // ReferProviderViewHolder.
        addProvider(new Provider());
    }

    public int getListType() {
        return listType;
    }

    public boolean isLoadingFooter() {
        return loadingFooter;
    }

    @Override
    public int getItemCount() {
        return providers == null ? 0 : providers.size();
    }

    // View types: 0 loading footer, 1 PMP provider, 2 unavailable favorite, 3 end of list, 4 provider
    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks only for positions below getItemCount, so providers is non-null here.
        // For example, with 5 rows and loadingFooter set, position 4 is type 0, and positions 0 to
        // 3 are type 1 or 4 unless flagged as invalid offices, which are checked first.
        final Provider provider = providers.get(position);
        boolean lastPosition = (position == providers.size() - 1);
        if (provider.isInvalidOffice()) {
            return 2;
        } else if (lastPosition && loadingFooter) {
            return 0;
        } else if (lastPosition && endFooter) {
            return 3;
        } else if (isPmpType()) {
            return 1;
        } else {
            return 4;
        }
    }

    /**
     * Removes whatever row is last, taking it as the placeholder from addLoadingFooter. An empty
     * list gives position -1 and removes nothing.
     */
    public void removeLoadingFooter() {
        loadingFooter = false;
        int position = providers.size() - 1;
        Provider item = position >= 0 ? providers.get(position) : null;

        if (item != null) {
            providers.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * A null argument is ignored and keeps the current rows; otherwise the list is copied and
     * every row is redrawn.
     */
    public void setProviders(List<Provider> providers) {
        if (providers != null) {
            this.providers = new ArrayList<>(providers);
            notifyDataSetChanged();
        }
    }

    /**
     * Row types and holders depend on the list type, so the whole list is redrawn.
     */
    public void setListType(int listType) {
        this.listType = listType;
        notifyDataSetChanged();
    }

    public void setDistanceVisible(boolean distanceVisible) {
        // No notification is sent, so only rows bound after this call show or hide distance.
        this.distanceVisible = distanceVisible;
    }

    void updateFooter(boolean retry, String message) {
        // A null message keeps the previous footer text, and the retry flag is always replaced;
        // the last position is refreshed because the footer lives there.
        this.footerFailed = retry;
        if (message != null) {
            this.footerMessage = message;
        }
        notifyItemChanged(this.providers.size() - 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is derived again from the position and current flags, not read from the holder.
        int type = getItemViewType(position);
        switch (type) {
            case 4:
                ProviderViewHolder pvh = (ProviderViewHolder) holder;
                pvh.bind(providers.get(position), this.distanceVisible);
                break;
            case 1:
                PmpProviderViewHolder pmpvh = (PmpProviderViewHolder) holder;
                pmpvh.bind(providers.get(position), pmpText);
                break;
            case 0:
                PaginationViewHolder lvh = (PaginationViewHolder) holder;
                lvh.showRetry(footerFailed, this.footerMessage);
                break;
            case 2:
                FavoriteUnavailableViewHolder ivh = (FavoriteUnavailableViewHolder) holder;
                ivh.bind(providers.get(position));
                break;
            // Type 3, the end footer, lands here.
            default:
                ReferProviderViewHolder rvh = (ReferProviderViewHolder)holder;
                rvh.bind();
                break;
    }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1:
                // The list type is captured when the holder is created.
                holder = PmpProviderViewHolder.create(parent, this.listType, this.favoriteListener, this.actionListener);
                break;
            case 0:
                // Passing this adapter lets the footer holder call setFooterState on it.
                holder = PaginationViewHolder.create(parent, this.loadMoreListener, this);
                break;
            case 2:
                holder = FavoriteUnavailableViewHolder.create(parent, this.favoriteListener);
                break;
            case 3:
                holder = ReferProviderViewHolder.create(parent);
                break;
            case 4:
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_provider_content, parent, false);
                holder = new ProviderViewHolder(itemView, this.listType, this.favoriteListener, this.actionListener);
                break;
            default:
                holder = ReferProviderViewHolder.create(parent);
                break;
        }
        return holder;
    }

    @Override
    public void setFooterState(boolean retry, String message) {
        updateFooter(retry, message);
    }
}
