package com.seltatia.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.widget.TextView;

import com.facebook.accountkit.ui.AccountKitActivity;
import com.seltatia.R;
import com.seltatia.profile.ui.UserProfileActivity;
import com.seltatia.starter.StarterActivity;
import com.seltatia.testing.Seed;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;

/**
 * A guest taps Follow on a profile, signs in by phone and picks a username; the follow then goes
 * through.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final ApiServer server = ApiServer.start();
    private final Application app = RuntimeEnvironment.getApplication();

    public SignInTest() throws Exception {
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the screen that the intent opens and hands its result back to the caller. */
    private void answer(Activity caller, Intent started, Class<? extends Activity> screen) {
        Activity opened = Robolectric.buildActivity(screen, started).setup().get();
        shadowOf(caller).receiveResult(started, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    @Test
    public void aGuestSignsInFromFollowAndPicksAFreeUsername() throws Exception {
        Seed seed = new Seed();
        Seed.Account star = seed.user("940001", "star");
        Robolectric.buildActivity(StarterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("seltatia://user?id=" + star.id))).setup();
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        Seed.waitFor(() -> "star".equals(((TextView) profile.findViewById(R.id.profile_username_text)).getText().toString()));

        profile.findViewById(R.id.follow_button).performClick();
        ShadowLooper.idleMainLooper();
        LoginDialogFragment dialog = (LoginDialogFragment) profile.getSupportFragmentManager().findFragmentByTag("login_dialog_tag");
        dialog.getView().findViewById(R.id.phone_login_button).performClick();
        answer(profile, shadowOf(app).getNextStartedActivity(), AccountKitActivity.class);

        Seed.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent setup = shadowOf(app).getNextStartedActivity();
        SetupProfileActivity username = Robolectric.buildActivity(SetupProfileActivity.class, setup).setup().get();
        TextView input = username.findViewById(R.id.profile_username_input);
        TextInputLayout layout = username.findViewById(R.id.profile_username_input_layout);
        input.setText("star");
        username.findViewById(R.id.set_username_button).performClick();
        Seed.waitFor(() -> layout.getError() != null);
        assertEquals(app.getString(R.string.error_username_taken), layout.getError().toString());
        ShadowLooper.idleMainLooper();
        input.setText("newcomer");
        username.findViewById(R.id.set_username_button).performClick();
        Seed.waitFor(username::isFinishing);
        // The setup screen was started by the dialog: its result goes to the dialog, as the
        // platform routes it (the test host's routing loses a second result for one fragment).
        dialog.onActivityResult(450, shadowOf(username).getResultCode(), shadowOf(username).getResultIntent());

        Seed.waitFor(() -> seed.following(seed.login(accountKitCode())).contains(star.id));
        assertTrue(seed.isSignedIn(new com.seltatia.account.SessionStore(app).getSession().token));
    }

    /** The code that the Account Kit stand-in gave this device for phone sign-in. */
    private String accountKitCode() {
        return app.getSharedPreferences("account_kit", 0).getString("code_PHONE", null);
    }
}
