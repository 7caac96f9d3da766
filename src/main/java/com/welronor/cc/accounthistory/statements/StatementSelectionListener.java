/*
 * Callback that receives the chosen statement together with an int position.
 */
package com.welronor.cc.accounthistory.statements;

import app.zalvolin.account.ZalvoLinStatement;

public interface StatementSelectionListener {

    void onStatementSelected(ZalvoLinStatement statement, int position);
}
