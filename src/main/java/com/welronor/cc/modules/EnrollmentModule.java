/*
 * Builds the statement enrollment state from an AccountHistoryState through StoreModule2, throwing
 * a NullPointerException if the module produces null.
 */
package com.welronor.cc.modules;

import com.welronor.cc.AccountHistoryState;
import com.welronor.cc.statement.enrollment.StatementEnrollmentState;

public abstract class EnrollmentModule implements dagger.internal.Factory {
    public static StatementEnrollmentState provideEnrollment(StoreModule2 module, AccountHistoryState config) {
        return (StatementEnrollmentState) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideEnrollmentState(config));
    }
}
