/*
 * Connects PMPFragment to its inflated layout: the constructor looks up each required view by id,
 * casts it into the fragment's field and attaches click handlers that call onMainActionButtonClick
 * and onCancelClick. unbind reverses this by nulling the fields and detaching the listeners, and
 * may run only once.
 */
package com.welronor.cc.payment.pmp;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.welronor.cc.R;
import com.welronor.cc.views.custom.ZalvoLinToolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Keeps the target and the two clickable views so that unbind can detach their listeners.
 */
public class PMPFragment_ViewBinding implements Unbinder {
    private PMPFragment target;
    private View cancelButtonView;
    private View mainActionButtonView;

    /**
     * Each required lookup throws when the id is missing from the layout or the view has another
     * type; the quoted text names the field or method in that error message.
     */
    public PMPFragment_ViewBinding(final PMPFragment fragment, View source) {
        this.target = fragment;
        fragment.toolbar = (ZalvoLinToolbar) Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ZalvoLinToolbar.class);
        fragment.progressBar = (ProgressBar) Utils.findRequiredViewAsType(source, R.id.pmp_progress_bar, "field 'progressBar'", ProgressBar.class);
        View view = Utils.findRequiredView(source, R.id.btn_main_action, "field 'mainActionButton' and method 'onMainActionButtonClick'");
        fragment.mainActionButton = (Button) Utils.castView(view, R.id.btn_main_action, "field 'mainActionButton'", Button.class);
        this.mainActionButtonView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the main thread
        // re-enables it after the first, so a fast double tap runs the main action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onMainActionButtonClick();
            }
        });
        fragment.buttonContainer = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.button_container, "field 'buttonContainer'", LinearLayout.class);
        fragment.invoiceFoundLayout = (ConstraintLayout) Utils.findRequiredViewAsType(source, R.id.invoiceFoundLayout, "field 'invoiceFoundLayout'", ConstraintLayout.class);
        fragment.topShadow = Utils.findRequiredView(source, R.id.top_shadow, "field 'topShadow'");
        fragment.bottomShadow = Utils.findRequiredView(source, R.id.bottom_shadow, "field 'bottomShadow'");
        fragment.progressContainer = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.pmp_progress_container, "field 'progressContainer'", FrameLayout.class);
        View cancelView = Utils.findRequiredView(source, R.id.btn_cancel, "field 'cancelButton' and method 'onCancelClick'");
        fragment.cancelButton = (Button) Utils.castView(cancelView, R.id.btn_cancel, "field 'cancelButton'", Button.class);
        this.cancelButtonView = cancelView;
        // Same debounced wiring for the cancel button.
        this.cancelButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onCancelClick();
            }
        });
    }

    /**
     * Clearing target first makes any second call reach the IllegalStateException; the fragment's
     * bound view fields are null afterwards and must not be used.
     */
    @Override
    public void unbind() {
        PMPFragment boundFragment = this.target;
        if (boundFragment != null) {
            this.target = null;
            boundFragment.toolbar = null;
            boundFragment.progressBar = null;
            boundFragment.mainActionButton = null;
            boundFragment.buttonContainer = null;
            boundFragment.invoiceFoundLayout = null;
            boundFragment.topShadow = null;
            boundFragment.bottomShadow = null;
            boundFragment.progressContainer = null;
            boundFragment.cancelButton = null;
            // Listeners are removed before the references are dropped, so the buttons no longer
            // call into the fragment.
            this.mainActionButtonView.setOnClickListener(null);
            this.mainActionButtonView = null;
            this.cancelButtonView.setOnClickListener(null);
            this.cancelButtonView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
