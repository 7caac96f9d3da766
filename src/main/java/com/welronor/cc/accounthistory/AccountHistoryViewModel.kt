/*
 * Holds the history screen's UI state as LiveData: which dialog to show, starting hidden, and the
 * sort key, starting at DATE_NEW_TO_OLD. Observers read the public read-only views, and changes go
 * only through the methods.
 */
package com.welronor.cc.accounthistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AccountHistoryViewModel: ViewModel() {
    private val _dialogAction = MutableLiveData<DialogAction>(DialogAction.HideDialog)
    val dialogAction: LiveData<DialogAction>
        get() = _dialogAction

    private val _sortType = MutableLiveData("DATE_NEW_TO_OLD")
    val sortType: LiveData<String>
        get() = _sortType

    fun hideDialog() {
        _dialogAction.value = DialogAction.HideDialog
    }

    fun showSortDialog() {
        _dialogAction.value = DialogAction.ShowSortDialog
    }

    fun setSortType(sortType: String) {
        _sortType.value = sortType
    }



}
