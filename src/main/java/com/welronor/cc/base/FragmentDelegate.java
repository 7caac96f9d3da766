/*
 * Wraps a Fragment and a syf-qualified Syf, both supplied through an injected constructor, and
 * holds one optional FragmentDelegateListener that callers set or clear. The public controller
 * field is left for callers to assign.
 */
package com.welronor.cc.base;

import androidx.fragment.app.Fragment;

import com.welronor.cc.AccountHistoryState;
import com.welronor.synchronysdk.Syf;

import javax.inject.Inject;
import javax.inject.Named;

public class FragmentDelegate {

  private final Fragment fragment;
  private FragmentDelegateListener listener;
  private final Syf sdk;
  public AccountHistoryState controller;

  @Inject
  public FragmentDelegate(Fragment fragment, @Named("syf") Syf sdk) {
    this.fragment = fragment;
    this.sdk = sdk;
  }

  public void setListener(FragmentDelegateListener listener) {
    this.listener = listener;
  }

  public void clearListener() {
    this.listener = null;
  }
}
