// Stand-in for the Facebook SDK's login (a sign-in service that can't be had): signing in succeeds
// at once with a token that belongs to this device. As with the SDK, the result comes back to the
// caller's onActivityResult under the login request code, and the caller's CallbackManager hands
// it to the callback registered on it; the server stand-in turns the token into an account.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.UUID;

public class LoginManager {
    /** The request code under which the login result comes back. */
    public static final int LOGIN_REQUEST_CODE = 64206;
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Impl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, new CallbackManager.ResultCallback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    AccessToken token = new AccessToken(data.getStringExtra("token"));
                    AccessToken.setCurrentAccessToken(token);
                    callback.onSuccess(new LoginResult(token));
                } else {
                    callback.onCancel();
                }
                return true;
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, LOGIN_REQUEST_CODE, Activity.RESULT_OK, result(activity));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        fragment.onActivityResult(LOGIN_REQUEST_CODE, Activity.RESULT_OK, result(fragment.getActivity()));
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /** The login screen's answer: this device's token. */
    private static Intent result(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("facebook_login", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return new Intent().putExtra("token", token);
    }
}
