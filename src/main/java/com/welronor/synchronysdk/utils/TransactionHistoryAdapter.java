/*
 * Base RecyclerView adapter that shows scheduled and processed transactions as two sections, each
 * with a header row and item rows. Subclasses supply the view holders, the binders, the item count
 * and the mapping from adapter position to list index; this class routes each position by view
 * type and then by transaction status to the matching binder. Any view type other than the four
 * constants throws UnIdentifiedItemException, both when creating and when binding.
 */
package com.welronor.synchronysdk.utils;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welronor.synchronysdk.transactionhistory.TransactionHistory;
import com.welronor.synchronysdk.transactionhistory.TransactionHistoryResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class TransactionHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes; a subclass must override getItemViewType to return them, because
     * RecyclerView's default of 0 matches none and makes creation and binding throw.
     */
    public static final int SCHEDULED_PAYMENT_ITEMS =1;
    public static final int PROCESSED_PAYMENT_HEADER = 2;
    public static final int SCHEDULED_PAYMENT_HEADER = 3;
    public static final int PROCESSED_PAYMENT_ITEMS = 4;

    public static final String CANCELLED_CONSTANT = "CANCELLED";
    public static final String PAYMENT_THANK_YOU = "PAYMENT - THANK YOU";
    private List<TransactionHistory> transactionHistoryList = new ArrayList<>();
    private List<TransactionHistory> pendingTransactionList = new ArrayList<>();
    public TransactionHistoryAdapter() {
        //Needed empty constructor
    }

    /**
     * Takes the processed and pending lists from the response by reference, replacing the empty
     * defaults.
     */
    public TransactionHistoryAdapter(TransactionHistoryResponse transactionHistoryResponse) {
        transactionHistoryList = transactionHistoryResponse.getProcessedList();
        pendingTransactionList = transactionHistoryResponse.getPendingList();

    }

    /**
     * Header rows bind without data; item rows read the list at the index the subclass maps the
     * position to, so an out-of-range mapping throws IndexOutOfBoundsException from List.get.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position) == SCHEDULED_PAYMENT_HEADER){
            bindScheduledHeader(holder);
        }else if(getItemViewType(position) == PROCESSED_PAYMENT_HEADER){
            bindProcessedHeader(holder);
        }else if(getItemViewType(position) == SCHEDULED_PAYMENT_ITEMS){
            determineScheduledBindType(position,holder,pendingTransactionList.get(determineScheduledPosition(position)));
        }else if(getItemViewType(position) == PROCESSED_PAYMENT_ITEMS){
            determineProcessedBindType(position,holder,transactionHistoryList.get(determinePostedPosition(position)));
        }else {
            throw new UnIdentifiedItemException("THIS ITEM IS NOT IDENTIFIABLE");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder returnViewHolder;
        if(viewType == SCHEDULED_PAYMENT_ITEMS){
            returnViewHolder = inflateScheduledItemViewHolder(viewGroup);
        }else if(viewType == PROCESSED_PAYMENT_HEADER){
            returnViewHolder = inflateProcessedHeaderViewHolder(viewGroup);
        }else if(viewType == SCHEDULED_PAYMENT_HEADER){
            returnViewHolder = inflateScheduledHeaderViewHolder(viewGroup);
        }else if(viewType == PROCESSED_PAYMENT_ITEMS){
            returnViewHolder = inflateProcessedItemViewHolder(viewGroup);
        }else{
            throw new UnIdentifiedItemException("VIEW TYPE UNIDENTIFIED");
        }
        return returnViewHolder;
    }

    private class UnIdentifiedItemException extends RuntimeException{

        public UnIdentifiedItemException(String message) {
            super(message);
        }
    }

    protected abstract RecyclerView.ViewHolder inflateScheduledItemViewHolder(ViewGroup viewGroup);
    protected abstract RecyclerView.ViewHolder inflateScheduledHeaderViewHolder(ViewGroup viewGroup);
    protected abstract RecyclerView.ViewHolder inflateProcessedHeaderViewHolder(ViewGroup viewGroup);
    protected abstract RecyclerView.ViewHolder inflateProcessedItemViewHolder(ViewGroup viewGroup);
    protected abstract void bindScheduledHeader(RecyclerView.ViewHolder holder);
    protected abstract void bindProcessedHeader(RecyclerView.ViewHolder holder);
    protected abstract void bindScheduledPaymentItem(RecyclerView.ViewHolder holder,TransactionHistory transactionHistory,int position);
    protected abstract void bindProcessedPaymentItem(RecyclerView.ViewHolder holder,TransactionHistory transactionHistory, int position);
    protected abstract void bindProcessingCharge(RecyclerView.ViewHolder holder,TransactionHistory transactionHistory, int position);
    protected abstract void bindCancelledItem(RecyclerView.ViewHolder holder,TransactionHistory transactionHistory, int position);
    protected abstract void bindAllOtherItems(RecyclerView.ViewHolder holder,TransactionHistory transactionHistory, int position);
    protected abstract int getCustomItemCount();
    /**
     * These convert an adapter position, which also counts header rows and the other section, into
     * an index in pendingTransactionList or transactionHistoryList.
     */
    protected abstract int determineScheduledPosition(int position);

    protected abstract int determinePostedPosition(int position);

    /**
     * A null entry throws; status "SCHEDULED" binds as a scheduled payment and any other status as
     * a processing charge. The status must be non-null because equals is called on it.
     */
    private void determineScheduledBindType(int position,RecyclerView.ViewHolder holder,TransactionHistory transactionHistory){
        if(transactionHistory == null){
            throw new UnIdentifiedItemException("THIS ITEM IS NOT IDENTIFIABLE");
        }
        if(transactionHistory.getTransactionStatus().equals("SCHEDULED")){
            bindScheduledPaymentItem(holder,transactionHistory,position);
        }else {
            bindProcessingCharge(holder,transactionHistory,position);
        }
    }

    /**
     * Status "CANCELLED" binds as cancelled, "PAID" as a processed payment, and any other status
     * through bindAllOtherItems; the entry and its status must be non-null, as nothing here checks
     * them.
     */
    private void determineProcessedBindType(int position,RecyclerView.ViewHolder holder,TransactionHistory transactionHistory){
        if(transactionHistory.getTransactionStatus().equals("CANCELLED")){
            bindCancelledItem(holder,transactionHistory,position);
        }else if(transactionHistory.getTransactionStatus().equals("PAID")){
            bindProcessedPaymentItem(holder,transactionHistory,position);
        }else {
            bindAllOtherItems(holder,transactionHistory,position);
        }
    }



    /**
     * The count comes only from the subclass, not from the list sizes, so it must match the
     * positions that determineScheduledPosition and determinePostedPosition can map.
     */
    @Override
    public int getItemCount() {
        return getCustomItemCount();
    }

    public List<TransactionHistory> getPendingTransactionList() {
        return pendingTransactionList;
    }

    public List<TransactionHistory> getTransactionHistoryList() {
        return transactionHistoryList;
    }

    /**
     * Setters only swap the list reference; nothing here notifies the RecyclerView, so the caller
     * must do that after changing data.
     */
    public void setPendingTransactionList(List<TransactionHistory> pendingTransactionList) {
        this.pendingTransactionList = pendingTransactionList;
    }

    public void setTransactionHistoryList(List<TransactionHistory> transactionHistoryList) {
        this.transactionHistoryList = transactionHistoryList;
    }
}
