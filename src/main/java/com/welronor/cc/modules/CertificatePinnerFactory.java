package com.welronor.cc.modules;

import okhttp3.CertificatePinner;

/**
 * Supplies the OkHttp CertificatePinner from NetworkModule. PinnerClientFactory passes it on into
 * the HTTP client it builds.
 */
public final class CertificatePinnerFactory implements n4.f_2 {
  private final NetworkModule module;

  public CertificatePinnerFactory(NetworkModule module) {
    this.module = module;
  }

  public static CertificatePinnerFactory create(NetworkModule module) {
    return new CertificatePinnerFactory(module);
  }

  public static CertificatePinner providePinner(NetworkModule module) {
    return n4.e_2.d(module.provideCertificatePinner());
  }

  @Override
  public CertificatePinner get() {
    return providePinner(module);
  }
}
