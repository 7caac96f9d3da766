/*
 * Supplies the OkHttp CertificatePinner from NetworkModule.provideCertificatePinner. get calls the
 * static providePinner, which throws a NullPointerException rather than pass on a null pinner.
 * PinnerClientFactory takes a CertificatePinner as its second input.
 */
package com.welronor.cc.modules;

import okhttp3.CertificatePinner;

public final class CertificatePinnerFactory implements dagger.internal.Factory {
  private final NetworkModule module;

  public CertificatePinnerFactory(NetworkModule module) {
    this.module = module;
  }

  public static CertificatePinnerFactory create(NetworkModule module) {
    return new CertificatePinnerFactory(module);
  }

  public static CertificatePinner providePinner(NetworkModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCertificatePinner());
  }

  @Override
  public CertificatePinner get() {
    return providePinner(module);
  }
}
