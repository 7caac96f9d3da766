package com.welronor.cc.modules;

import com.welronor.cc.AccountHistoryState;
import com.welronor.cc.statement.enrollment.StatementEnrollmentState;

public abstract class EnrollmentModule implements n4.f_2 {
    /**
     * The enrollment state is built from the account history config passed in.
     */
    public static StatementEnrollmentState provideEnrollment(StoreModule2 module, AccountHistoryState config) {
        return (StatementEnrollmentState) n4.e_2.d(module.provideEnrollmentState(config));
    }
}
