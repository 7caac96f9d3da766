package com.welronor.synchronysdk.utils

import com.welronor.synchronysdk.statements.common.FetchPdfResponseCallback
import com.welronor.synchronysdk.statements.insert.FetchInsertsPdfErrorResponse
import com.welronor.synchronysdk.statements.insert.FetchInsertsPdfResponse

/**
 * Used internally to download the insert PDFs to be stored locally
 *
 * @suppress
 */
internal typealias FetchInsertsPdfResponseCallback = FetchPdfResponseCallback<FetchInsertsPdfErrorResponse, FetchInsertsPdfResponse>
