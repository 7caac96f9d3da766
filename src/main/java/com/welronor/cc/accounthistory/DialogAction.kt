/*
 * Closed set of dialog states: none shown, or the sort dialog.
 */
package com.welronor.cc.accounthistory

sealed class DialogAction {
    data object HideDialog: DialogAction()
    data object ShowSortDialog: DialogAction()
}
