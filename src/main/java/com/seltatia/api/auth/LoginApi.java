/*
 * Retrofit login endpoints: each POSTs a JSON body, either an AuthToken or an AuthCode, and
 * decodes the reply as an AuthResponse that carries the session token and the user profile.
 */
package com.seltatia.api.auth;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginApi {
    @POST("/auth/facebook")
    Call<AuthResponse> loginWithFacebook(@Body AuthToken token);

    @POST("/auth/accountkit")
    Call<AuthResponse> loginWithAccountKit(@Body AuthCode code);
}
