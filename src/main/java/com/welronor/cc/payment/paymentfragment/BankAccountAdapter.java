/*
 * Shows a list of banks in a RecyclerView. The item count follows the list size, and each row is a
 * PaymentBankViewHolder created with the shared select listener. Binding calls bind on the holder
 * without reading the list entry at that position.
 */
package com.welronor.cc.payment.paymentfragment;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welronor.cc.payment.PaymentBankViewHolder;

import java.util.List;

public class BankAccountAdapter extends RecyclerView.Adapter {

  private List banks;

  private BankSelectListener listener;

  BankAccountAdapter(List banks, BankSelectListener listener) {
    this.banks = banks;
    this.listener = listener;
  }

  @Override
  public PaymentBankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return PaymentBankViewHolder.create(parent, this.listener);
  }

  public void bindBank(PaymentBankViewHolder holder, int position) {
    holder.bind();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindBank((PaymentBankViewHolder) holder, position);
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty; refresh uses the same rule for its range, so it then notifies
    // zero items.
    return banks != null ? banks.size() : 0;
  }

  public void refresh() {
    notifyItemRangeChanged(0, banks != null ? banks.size() : 0);
  }
}
