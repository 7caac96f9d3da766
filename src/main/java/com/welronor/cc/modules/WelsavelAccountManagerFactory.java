/*
 * Supplies a WelsavelAccountManager from WelsavelModule with no other inputs. get() forwards the
 * stored module to the static provideWelsavelAccountManager, so each call reaches the module again
 * and this class holds no instance.
 */
package com.welronor.cc.modules;

import com.welsavel.sdk.account.WelsavelAccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WelsavelAccountManagerFactory implements Factory<WelsavelAccountManager> {
  private final WelsavelModule module;

  public WelsavelAccountManagerFactory(WelsavelModule module) {
    this.module = module;
  }

  public static WelsavelAccountManagerFactory create(WelsavelModule module) {
    return new WelsavelAccountManagerFactory(module);
  }

  /**
   * Static entry point; a null WelsavelAccountManager from the module throws
   * NullPointerException.
   */
  public static WelsavelAccountManager provideWelsavelAccountManager(WelsavelModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWelsavelAccountManager());
  }

  @Override
  public WelsavelAccountManager get() {
    // Repeated get() calls yield distinct managers unless the module itself returns a shared one.
    return provideWelsavelAccountManager(module);
  }
}
