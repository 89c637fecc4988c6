// Stand-in for Facebook Account Kit's sign-in screen (see AccountKit). There is no phone or e-mail
// verification service here: the screen answers at once with an authorization code that belongs to
// this device and login type, which the server stand-in turns into an account.
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.accountkit.AccountKitLoginResult;

import java.util.UUID;

public class AccountKitActivity extends Activity {
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";

    public enum ResponseType {
        CODE, TOKEN
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountKitConfiguration configuration =
                (AccountKitConfiguration) getIntent().getSerializableExtra(ACCOUNT_KIT_ACTIVITY_CONFIGURATION);
        SharedPreferences prefs = getSharedPreferences("account_kit", MODE_PRIVATE);
        String key = "code_" + (configuration == null ? "" : configuration.getLoginType());
        String code = prefs.getString(key, null);
        if (code == null) {
            code = UUID.randomUUID().toString();
            prefs.edit().putString(key, code).apply();
        }
        setResult(RESULT_OK, new Intent().putExtra("account_kit_log_in_result", new AccountKitLoginResult(code)));
        finish();
    }
}
