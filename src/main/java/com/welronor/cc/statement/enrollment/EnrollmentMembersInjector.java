/*
 * Static hooks through which Dagger writes two repositories into a StatementEnrollmentFragment: an
 * AccountRepository into statementsRepository and a FlowRepository into owcsRepository. Each
 * method only assigns its one field and checks nothing, so a null argument is stored as is.
 */
package com.welronor.cc.statement.enrollment;

import com.welronor.cc.core.data.AccountRepository;
import com.welronor.cc.core.data.FlowRepository;

import dagger.MembersInjector;

public abstract class EnrollmentMembersInjector implements MembersInjector<StatementEnrollmentFragment> {

    public static void injectStatementsRepository(StatementEnrollmentFragment instance,
                                                  AccountRepository statementsRepository) {
        instance.statementsRepository = statementsRepository;
    }
    public static void injectOwcsRepository(StatementEnrollmentFragment instance,
                                                  FlowRepository owcsRepository) {
        instance.owcsRepository = owcsRepository;
    }
}
