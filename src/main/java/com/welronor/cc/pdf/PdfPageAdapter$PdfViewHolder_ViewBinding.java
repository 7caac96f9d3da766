/*
 * Binds and releases the one view a PDF page holder needs. The constructor finds the zoomable
 * image view by id in the inflated row and stores it in the holder's field. unbind clears that
 * field and drops the target.
 */
package com.welronor.cc.pdf;

import android.view.View;

import butterknife.Unbinder;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welronor.cc.R;

import butterknife.internal.Utils;

public class PdfPageAdapter$PdfViewHolder_ViewBinding implements Unbinder {
  private PdfPageAdapter.PdfViewHolder target;

  public PdfPageAdapter$PdfViewHolder_ViewBinding(PdfPageAdapter.PdfViewHolder target,
      View source) {
    this.target = target;

    target.pdfHolder = Utils.findRequiredViewAsType(source, R.id.pdf_page_picture,  "field 'pdfHolder'", SubsamplingScaleImageView.class);
  }

  @Override
  public void unbind() {
    PdfPageAdapter.PdfViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfHolder = null;
  }
}
