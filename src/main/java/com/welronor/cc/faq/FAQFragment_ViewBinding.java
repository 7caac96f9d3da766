/*
 * ButterKnife binding that looks up the toolbar and recycler view in the given layout when
 * constructed and stores them on the fragment; unbind clears them.
 */
package com.welronor.cc.faq;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

public class FAQFragment_ViewBinding implements Unbinder {
	private FAQFragment target;

	public FAQFragment_ViewBinding(FAQFragment target, View source) {
		this.target = target;
		// These lookups are required, so a layout that lacks either id fails here rather than
		// later.
		target.toolbar = (ZalvoLinToolbar)butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ZalvoLinToolbar.class);
		target.recyclerView = (RecyclerView)butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
	}

	public void unbind() {
		FAQFragment target = this.target;
		// A second unbind finds target null and throws.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.target = null;
			target.toolbar = null;
			target.recyclerView = null;
		}
	}
}
