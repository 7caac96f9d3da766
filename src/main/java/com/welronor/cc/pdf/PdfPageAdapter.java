/*
 * Shows each page of an open PdfRenderer as one RecyclerView row. The adapter inflates a row
 * layout per holder and reports the renderer's page count as the item count. On bind it hands the
 * position to the holder. The holder opens that page, renders it at twice its size into a new
 * bitmap, gives the bitmap to the zoomable image view and closes the page. All holders share the
 * one renderer, so it must be open whenever rows bind.
 */
package com.welronor.cc.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welronor.cc.R;

public class PdfPageAdapter extends RecyclerView.Adapter {
    Context context;
    PdfRenderer renderer;
    private LayoutInflater inflater;

    public PdfPageAdapter(Context context, PdfRenderer renderer) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.renderer = renderer;
    }

    public void bindPage(PdfViewHolder holder, int position) {
        holder.renderPage(position);
    }

    @Override
    public PdfViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.pdf_page_holder, parent, false);
        return new PdfViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null renderer yields zero rows, so no row is bound and renderPage never runs against
        // it.
        if (renderer != null)
            return renderer.getPageCount();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPage((PdfViewHolder) holder, position);
    }

    public class PdfViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pdf_page_picture)
        SubsamplingScaleImageView pdfHolder;

        public PdfViewHolder(View page) {
            super(page);
            ButterKnife.bind(this, page);
        }

        public void renderPage(int position) {
            PdfRenderer.Page page = renderer.openPage(position);
            // Doubling both sides gives four times the pixels: a 612 by 792 page becomes a 1224 by
            // 1584 ARGB_8888 bitmap of 7,755,264 bytes, allocated anew on every bind.
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pdfHolder.setImage(ImageSource.bitmap(bitmap));
            // PdfRenderer allows only one open page at a time, so the page must be closed here or
            // the next bind's openPage would fail.
            page.close();

        }
    }
}
