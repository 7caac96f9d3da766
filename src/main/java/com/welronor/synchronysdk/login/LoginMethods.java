/*
 * Declares four login overloads taking a username and password, with an optional LoginCallback and
 * an optional saveAccessToken flag.
 */
package com.welronor.synchronysdk.login;

public interface LoginMethods {

    void login(String username, String password);

    void login(String username, String password, Boolean saveAccessToken);

    void login(LoginCallback callback, String username, String password);

    void login(LoginCallback callback, String username, String password, Boolean saveAccessToken);
}
