/*
 * Retrofit endpoints for user accounts: registration, login by email, Google or Facebook, profile
 * update, password reset and change, fetching the account, token refresh and avatar upload. Each
 * reply is wrapped in Response inside an rx Observable, so HTTP error codes arrive as values and
 * only transport failures end the stream with an error. Registration, email login and password
 * reset send no Authorization header; every other call needs the caller to pass the token value.
 */
package cz.talsator.massdkandroid.rest.service;

import okhttp3.MultipartBody;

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

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface UserAccountService {

    @POST("accounts/register")
    Observable<Response<CallResult>> joyRegister(@Body RegistrationBody registrationBody);

    /**
     * Returns a LoginResponse, the same reply type the Google and Facebook logins use.
     */
    @POST("accounts/login")
    Observable<Response<LoginResponse>> joyLogin(@Body LoginBody loginBody);

    /**
     * Google and Facebook logins share one body type and send two headers: the token in
     * Authorization and its type in a header named Token.
     */
    @POST("accounts/google")
    Observable<Response<LoginResponse>> googleLogin(@Header("Authorization") String token, @Header("Token") String type, @Body GoogleFacebookRequest request);

    @POST("accounts/facebook")
    Observable<Response<LoginResponse>> facebookLogin(@Header("Authorization") String token, @Header("Token") String type, @Body GoogleFacebookRequest request);

    /**
     * This is the only call marked with PATCH; the other writes use POST.
     */
    @PATCH("accounts/update")
    Observable<Response<AccountInfo>> updateJoyAccount(@Header("Authorization") String token, @Body UpdateAccount updateAccount);

    /**
     * Sent without a token, unlike change_password, which needs the Authorization header.
     */
    @POST("accounts/reset_password")
    Observable<Response<CallResult>> resetJoyPassword(@Body ResetPasswordBody resetPasswordBody);

    @GET("accounts")
    Observable<Response<AccountInfo>> getAccount(@Header("Authorization") String token);

    /**
     * A GET with no body; the current token travels only in the Authorization header.
     */
    @GET("accounts/refresh")
    Observable<Response<RefreshTokenResponse>> refreshJoyToken(@Header("Authorization") String token);

    @POST("accounts/change_password")
    Observable<Response<CallResult>> changeJoyPassword(@Header("Authorization") String token, @Body ChangePassword changePassword);

    /**
     * Only this call is marked with Multipart and sends a MultipartBody.Part instead of a body; the
     * reply is typed Object, so no fixed shape is expected.
     */
    @POST("accounts/avatar")
    @Multipart
    Observable<Response<Object>> uploadAvatar(@Header("Authorization") String token, @Part MultipartBody.Part requestFile);

}
