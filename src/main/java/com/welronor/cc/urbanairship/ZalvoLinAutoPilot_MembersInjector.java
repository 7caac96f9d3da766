package com.welronor.cc.urbanairship;

import dagger.MembersInjector;

import deeplinks.DeepLinkRouter;

public abstract class ZalvoLinAutoPilot_MembersInjector implements MembersInjector<ZalvoLinAutoPilot> {
  /**
   * Writes the field directly, so deepLinkRouter on ZalvoLinAutoPilot must not be private.
   */
  public static void injectListener(ZalvoLinAutoPilot instance, DeepLinkRouter deepLinkRouter) {
    instance.deepLinkRouter = deepLinkRouter;
  }

}
