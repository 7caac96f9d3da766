/*
 * Derives the statement enrollment confirmation state from a caller-supplied AccountHistoryState
 * via StoreModule2; a null result from the module raises a NullPointerException instead of being
 * returned.
 */
package com.welronor.cc.modules;

import com.welronor.cc.AccountHistoryState;
import com.welronor.cc.statement.confirmation.StatementEnrollmentConfirmationState;

public abstract class ConfirmationModule implements dagger.internal.Factory {
  public static StatementEnrollmentConfirmationState provideConfirmation(StoreModule2 module,
                                                                         AccountHistoryState config) {
    return (StatementEnrollmentConfirmationState) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideConfirmationState(config));
  }
}
