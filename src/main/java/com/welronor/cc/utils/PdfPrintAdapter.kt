/*
 * Lets the Android print framework print an existing PDF file. onLayout describes the document,
 * and onWrite copies the file's bytes unchanged to the destination the framework supplies. Both
 * steps check the cancellation signal first and report through the given callback.
 */
package com.welronor.cc.utils

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import logging.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Custom PrintDocumentAdapter to handle PDF printing.
 */
class PdfPrintAdapter(private val pdfFile: File) : PrintDocumentAdapter() {

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback?,
        extras: Bundle?
    ) {
        if (cancellationSignal?.isCanceled == true) {
            Logger.log("Print layout canceled")
            callback?.onLayoutCancelled()
            return
        }

        // The page count is left unknown because the PDF is never parsed; the file name becomes
        // the document name.
        val info = PrintDocumentInfo.Builder(pdfFile.name)
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
            .build()

        // A changed layout is reported only when the new print attributes differ from the previous
        // ones.
        callback?.onLayoutFinished(info, oldAttributes != newAttributes)
    }

    override fun onWrite(
        pages: Array<out PageRange>?,
        destination: ParcelFileDescriptor?,
        cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback?
    ) {
        if (cancellationSignal?.isCanceled == true) {
            Logger.log("Print write canceled")
            callback?.onWriteCancelled()
            return
        }

        try {
            // The whole file is copied whatever pages were requested, which is why all pages are
            // reported as written.
            FileOutputStream(destination?.fileDescriptor ?: return).use { outputStream ->
                FileInputStream(pdfFile).use { inputStream ->
                    inputStream.copyTo(outputStream)
                }
                callback?.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            }
        } catch (e: Exception) {
            // An I/O failure, such as a missing file, is logged and passed to the framework as the
            // exception's text.
            Logger.logException(e)
            callback?.onWriteFailed(e.toString())
        }
    }
}
