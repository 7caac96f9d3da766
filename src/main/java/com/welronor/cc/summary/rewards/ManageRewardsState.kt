/*
 * Immutable screen state whose points and date fields are nullable strings; the reducer changes
 * only showLoading and showError through copy.
 */
package com.welronor.cc.summary.rewards

import com.welronor.synchronysdk.architecture.State

data class ManageRewardsState(
  val totalPoints: String? = null,
  val pointsThisPeriod: String? = null,
  val priorStatementPoints: String? = null,
  val pointsRedeemedThisPeriod: String? = null,
  val lastStatementDate: String? = null,
  val showLoading: Boolean = false,
  val showError: Boolean = false
): State
