/*
 * Supplies a DialogHelper from DialogModule.provideAlertDialogManager. get forwards to the static
 * provider, which rejects a null result with a NullPointerException. SessionHelperFactory takes a
 * DialogHelper as its first input.
 */
package com.welronor.cc.modules;

import com.welronor.cc.utils.DialogHelper;

public final class DialogHelperFactory implements dagger.internal.Factory {
  private final DialogModule module;

  public DialogHelperFactory(DialogModule module) {
    this.module = module;
  }

  public static DialogHelperFactory create(DialogModule module) {
    return new DialogHelperFactory(module);
  }

  public static DialogHelper provideDialogHelper(DialogModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAlertDialogManager());
  }

  @Override
  public DialogHelper get() {
    return provideDialogHelper(module);
  }
}
