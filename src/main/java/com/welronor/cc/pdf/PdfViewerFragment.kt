/*
 * Opens the PDF read-only when the view is created and builds a PdfRenderer on that file
 * descriptor. The renderer goes to PdfPageAdapter, which shows the pages in a vertical list. The
 * title argument, when present, becomes the activity's title. The descriptor and the renderer live
 * only as long as the view: onDestroyView closes and clears both, so a rebuilt view opens the file
 * again.
 */
package com.welronor.cc.pdf

import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welronor.cc.R
import java.io.File

/**
 * Shows a downloaded PDF (a statement) page under page through PdfPageAdapter. The file and the
 * screen title come in the arguments; the renderer is closed with the view.
 */
class PdfViewerFragment : Fragment() {

    /**
     * Kept next to the renderer so both can be closed together.
     */
    private var fileDescriptor: ParcelFileDescriptor? = null
    private var renderer: PdfRenderer? = null

    companion object {
        private const val ARG_FILE = "RENDER_PDF_FILE"
        private const val ARG_TITLE = "activity_title"

        @JvmStatic
        fun newInstance(file: File?, title: String?): PdfViewerFragment =
            PdfViewerFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_FILE, file)
                    putString(ARG_TITLE, title)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_pdf_viewer, container, false)
        arguments?.getString(ARG_TITLE)?.let { requireActivity().title = it }
        // With no file the adapter gets no renderer and the list stays empty.
        @Suppress("DEPRECATION")
        val file = arguments?.getSerializable(ARG_FILE) as File?
        if (file != null) {
            // Opening throws if the file cannot be found.
            val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            fileDescriptor = descriptor
            renderer = PdfRenderer(descriptor)
        }
        val pages = view.requireViewById<RecyclerView>(R.id.pdf_pages_rv)
        pages.layoutManager = LinearLayoutManager(requireContext())
        pages.adapter = PdfPageAdapter(requireContext(), renderer)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The renderer is closed before the descriptor it reads from.
        renderer?.close()
        renderer = null
        fileDescriptor?.close()
        fileDescriptor = null
    }
}
