/*
 * Retrofit endpoints for the apps shown in the menu and on the about screen, each taking the
 * language and app hash as path segments. Wrapping replies in Response means HTTP error codes
 * arrive as emitted values.
 */
package cz.talsator.massdkandroid.rest.service;

import cz.talsator.massdkandroid.rest.model.AboutAppFamily;
import cz.talsator.massdkandroid.rest.model.AppFamily;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface AdvertisementService {

    @GET("v2/apps/menu/{lang}/{apphash}")
    Observable<Response<AppFamily[]>> getAppsForMenu(@Path("lang") String language, @Path("apphash") String appHash);

    @GET("v2/apps/about/{lang}/{apphash}")
    Observable<Response<AboutAppFamily[]>> getAppsForAbout(@Path("lang") String language, @Path("apphash") String appHash);

}
