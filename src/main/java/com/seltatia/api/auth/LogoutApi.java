/*
 * Retrofit logout call that sends no body and identifies the session only through two request
 * headers, the user id and the token.
 */
package com.seltatia.api.auth;

import com.seltatia.util.SingletonHolder;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Header;

public interface LogoutApi {
    @POST("/auth/logout")
    Call<SingletonHolder> logout(@Header("prisma-user-id") String id, @Header("prisma-user-token") String token);
}
