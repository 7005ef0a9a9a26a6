/*
 * Retrofit endpoint that posts a SaveInApp body to record an in-app transaction. The caller
 * supplies the Authorization header value, and the reply is wrapped in Response so status codes
 * can be checked.
 */
package cz.talsator.massdkandroid.rest.service;

import cz.talsator.massdkandroid.rest.model.CallResult;
import cz.talsator.massdkandroid.rest.model.SaveInApp;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface InAppPurchasesService {

    @POST("inapps/add_transaction")
    Observable<Response<CallResult>> saveInAppTransaction(@Header("Authorization") String token, @Body SaveInApp saveInApp);

}
