package com.welronor.cc.modules;

import auth.BearerToken;

import com.welronor.cc.AccountHistoryState;
import com.welronor.synchronysdk.Syf;
import com.welronor.synchronysdk.config.SdkSettings;
import com.welronor.synchronysdk.config.networkconfiguration.AccessTokenInterceptor;
import com.welronor.synchronysdk.login.AccessToken;

/**
 * Maps the SDK access token or the session token onto a {@link BearerToken}.
 * Returns null where no access token is available.
 */
public abstract class AccessTokenMapper {

  public static final BearerToken fromSdk(Syf syf) {
    return tokenFromSdk(syf);
  }

  public static final BearerToken fromSession(AccountHistoryState state) {
    return tokenFromSession(state);
  }

  /**
   * Any null link in the chain yields null rather than a partial token. Only the access string is
   * required; the refresh token is passed through unchecked.
   */
  private static final BearerToken tokenFromSdk(Syf syf) {
    SdkSettings sdkSettings = syf.getSdkSettings();
    BearerToken bearerToken = null;
    if (sdkSettings != null) {
      AccessTokenInterceptor interceptor = sdkSettings.getAccessTokenInterceptor();
      if (interceptor != null) {
        AccessToken token = interceptor.getAccessToken();
        if (token != null) {
          String accessToken = token.getAccessToken();
          if (accessToken != null) {
            bearerToken = new BearerToken(accessToken, token.getRefreshToken());
          }
        }
      }
    }
    return bearerToken;
  }

  private static final BearerToken tokenFromSession(AccountHistoryState state) {
    // A null state throws here. Only null counts as absent, and any other string becomes a token.
    String legacyAccess = state.getSearchQuery();
    if (legacyAccess != null) {
      // The session has no separate refresh token, so its token serves as both.
      return new BearerToken(legacyAccess, legacyAccess);
    }
    return null;
  }
}
