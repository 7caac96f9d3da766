package com.welronor.synchronysdk.statements.insert

/**
 * The prefix of the saved insert PDF's file name
 *
 * @suppress
 */
const val SYNCHRONY_INSERT = "synchronyinsert"
