/*
 * Wraps a layout whose root is a RecyclerView, and the root and the recyclerView field are the
 * same object. Both inflate overloads end in bind, which rejects a null view and casts it without
 * any child lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.welronor.cc.R;

public final class RecyclerBinding implements ViewBinding {
   private final RecyclerView rootView;

   public final RecyclerView recyclerView;

   private RecyclerBinding(RecyclerView rootView, RecyclerView recyclerView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
   }

   public static RecyclerBinding bind(View view) {
      if (view != null) {
         return new RecyclerBinding((RecyclerView)view, (RecyclerView)view);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   /**
    * Uses no parent, so the view gets no layout parameters from a container and is not attached;
    * the caller must add it.
    */
   public static RecyclerBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.recycler, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public RecyclerView getRoot() {
      return this.rootView;
   }
}
