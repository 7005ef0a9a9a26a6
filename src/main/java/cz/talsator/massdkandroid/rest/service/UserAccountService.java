package cz.talsator.massdkandroid.rest.service;

import b.w;

import cz.talsator.massdkandroid.rest.model.AccountInfo;
import cz.talsator.massdkandroid.rest.model.CallResult;
import cz.talsator.massdkandroid.rest.model.ChangePassword;
import cz.talsator.massdkandroid.rest.model.GoogleFacebookRequest;
import cz.talsator.massdkandroid.rest.model.LoginBody;
import cz.talsator.massdkandroid.rest.model.LoginResponse;
import cz.talsator.massdkandroid.rest.model.RefreshTokenResponse;
import cz.talsator.massdkandroid.rest.model.RegistrationBody;
import cz.talsator.massdkandroid.rest.model.ResetPasswordBody;
import cz.talsator.massdkandroid.rest.model.UpdateAccount;

import d.c.a_2;
import d.c.f;
import d.c.i;
import d.c.l;
import d.c.n;
import d.c.o;
import d.c.q;
import network.adapter.m;

import e.d_2;

public interface UserAccountService {

    /**
     * Register, login and reset_password send no Authorization header; every other account call
     * here does.
     */
    @o(a = "accounts/register")
    d_2<m<CallResult>> joyRegister(@a_2 RegistrationBody registrationBody);

    @o(a = "accounts/login")
    d_2<m<LoginResponse>> joyLogin(@a_2 LoginBody loginBody);

    /**
     * Google and Facebook logins send two headers: Authorization carries token and Token carries
     * type.
     */
    @o(a = "accounts/google")
    d_2<m<LoginResponse>> googleLogin(@i(a = "Authorization") String token, @i(a = "Token") String type, @a_2 GoogleFacebookRequest request);

    @o(a = "accounts/facebook")
    d_2<m<LoginResponse>> facebookLogin(@i(a = "Authorization") String token, @i(a = "Token") String type, @a_2 GoogleFacebookRequest request);

    /**
     * This is the only call marked with n; the other writes use o.
     */
    @n(a = "accounts/update")
    d_2<m<AccountInfo>> updateJoyAccount(@i(a = "Authorization") String token, @a_2 UpdateAccount updateAccount);

    @o(a = "accounts/reset_password")
    d_2<m<CallResult>> resetJoyPassword(@a_2 ResetPasswordBody resetPasswordBody);

    @f(a = "accounts")
    d_2<m<AccountInfo>> getAccount(@i(a = "Authorization") String token);

    /**
     * The current token is sent in Authorization, and a RefreshTokenResponse comes back.
     */
    @f(a = "accounts/refresh")
    d_2<m<RefreshTokenResponse>> refreshJoyToken(@i(a = "Authorization") String token);

    @o(a = "accounts/change_password")
    d_2<m<CallResult>> changeJoyPassword(@i(a = "Authorization") String token, @a_2 ChangePassword changePassword);

    /**
     * Only this call is marked with l and sends a w.b_2 part instead of a body; the reply is typed
     * Object, so no fixed shape is expected.
     */
    @o(a = "accounts/avatar")
    @l
    d_2<m<Object>> uploadAvatar(@i(a = "Authorization") String token, @q w.b_2 requestFile);

}
