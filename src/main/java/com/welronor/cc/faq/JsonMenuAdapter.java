/*
 * RecyclerView adapter that turns a JSON array of menu entries into mode 6 FAQViewHolder rows. It
 * keeps the expanded positions in a list that its selection listener updates.
 */
package com.welronor.cc.faq;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import zalvolin.analytics.ScreenAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class JsonMenuAdapter extends RecyclerView.Adapter {
	private final JSONArray menuArray;
	private List<Integer> expandedPositions;
	private ScreenAnalytics preferences;
	private FaqAdapter.SelectionListener selectionListener;

	JsonMenuAdapter(JSONArray menuArray, ScreenAnalytics preferences) {
		this.selectionListener = new FaqAdapter.SelectionListener() {
			@Override
			public void onItemSelected(int position) {
				JsonMenuAdapter.this.expandedPositions.add(position);
			}

			@Override
			public void onItemDeselected(int position) {
				// indexOf finds where the position sits in the list, and remove then drops the
				// element at that index.
				JsonMenuAdapter.this.expandedPositions.remove(JsonMenuAdapter.this.expandedPositions.indexOf(position));
			}
		};
		this.menuArray = menuArray;
		this.expandedPositions = new ArrayList();
		this.preferences = preferences;
	}

	public int getItemCount() {
		// A null array shows no rows.
		return this.menuArray != null ? this.menuArray.length() : 0;
	}

	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		if (this.menuArray != null) {
			// optJSONObject yields null for an entry that is not an object, which leaves that row
			// unbound.
			JSONObject menuItem = this.menuArray.optJSONObject(i);
			if (menuItem != null) {
				// start_collapsed defaults to true; an entry with it set to false is recorded as
				// expanded and made unclickable.
				if (!menuItem.optBoolean("start_collapsed", true)) {
					this.expandedPositions.add(i);
					viewHolder.itemView.setClickable(false);
				}

				if (viewHolder instanceof FAQViewHolder) {
					FAQViewHolder faqViewHolder = (FAQViewHolder)viewHolder;
					// The expanded state comes from the list, which the block above may have just
					// updated.
					faqViewHolder.bindQuestion(menuItem.optString("question"), menuItem.optString("answer"), this.expandedPositions.contains(i), menuItem.optBoolean("start_collapsed", true));
				}

			}
		}
	}

	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return FAQViewHolder.create(parent, this.selectionListener, this.preferences, 6);
	}

}
