/*
 * Two callbacks, shown and hidden, held as FragmentDelegate's optional listener.
 */
package com.welronor.cc.base;

public interface FragmentDelegateListener {
  void onFragmentShown();
  void onFragmentHidden();
}
