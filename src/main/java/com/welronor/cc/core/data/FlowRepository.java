package com.welronor.cc.core.data;

import kotlinx.coroutines.flow.Flow;

import state.AccountState;

/**
 * Three argument-free observers of the content service, each a flow of one AccountState.
 */
public interface FlowRepository {
    Flow<AccountState> observeDynamicUrls();
    Flow<AccountState> observeDigitalCardHelpText();
    Flow<AccountState> observeStatementDisclosure();
}
