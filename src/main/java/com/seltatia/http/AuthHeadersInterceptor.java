package com.seltatia.http;

import com.seltatia.account.Session;
import com.seltatia.account.SessionStore;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs API requests with the stored session: the user id and token go in the same headers that
 * the logout call sends. Without a session the request goes out unsigned.
 */
public class AuthHeadersInterceptor implements Interceptor {
    private final SessionStore sessionStore;

    public AuthHeadersInterceptor(SessionStore sessionStore) {
        this.sessionStore = sessionStore;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Session session = sessionStore.getSession();
        if (session == null) {
            return chain.proceed(chain.request());
        }
        Request request = chain.request().newBuilder()
                .header("prisma-user-id", session.userId)
                .header("prisma-user-token", session.token)
                .build();
        return chain.proceed(request);
    }
}
