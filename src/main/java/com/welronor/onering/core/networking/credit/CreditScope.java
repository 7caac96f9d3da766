/*
 * Declares a scope type that adds nothing to ApiScope, and gives static close and getContext
 * helpers that pass the scope straight to ApiScope's own versions.
 */
package com.welronor.onering.core.networking.credit;

import java.io.IOException;

import kotlin.coroutines.CoroutineContext;
import scope.ApiScope;

public interface CreditScope
  extends ApiScope
{
  // Forwards to the default implementations of ApiScope
  abstract class DefaultImpls
  {
    public static void close(CreditScope scope)
      throws IOException
    {
      ApiScope.DefaultImpls.close(scope);
    }
    
    public static CoroutineContext getContext(CreditScope scope)
    {
      return ApiScope.DefaultImpls.getContext(scope);
    }
  }
}
