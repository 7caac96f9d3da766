/*
 * Binds the fragment's recyclerView from the inflated view and sets it back to null on unbind.
 */
package com.welronor.cc.locator.search.results;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welronor.cc.R;

import butterknife.internal.Utils;

public class SearchResultsListFragment_ViewBinding implements Unbinder {
  private SearchResultsListFragment target;

  /**
   * Throws if the view with id rvCrossRef is missing or is not a RecyclerView.
   */
  public SearchResultsListFragment_ViewBinding(SearchResultsListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvCrossRef, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultsListFragment target = this.target;
    // A second unbind throws, since the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
