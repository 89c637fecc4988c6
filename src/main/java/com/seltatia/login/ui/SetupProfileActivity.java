/*
 * Screen where the user picks a username: the button sends the text to
 * UserProfileManager.changeUsername off the main thread while a progress toggle is shown. On
 * success it returns RESULT_OK to the caller that started it with request code 450 and closes. On
 * failure it logs the error and shows a field error chosen by the ProfileException reason.
 */
package com.seltatia.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.activity.BaseUpdateActivity;
import com.seltatia.analytics.events.account.SetUsernameEvent;
import com.seltatia.login.DaggerSetupProfileComponent;
import com.seltatia.profile.user.ProfileException;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.rx.NoOpObserver;
import com.seltatia.util.SingletonHolder;
import com.seltatia.widgets.ViewToggler;
import com.seltatia.widgets.toolbar.ToolbarController;

import javax.inject.Inject;

public class SetupProfileActivity extends BaseUpdateActivity {

	@BindView(R.id.set_username_button)
	View setUsernameButton;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.profile_username_input)
	EditText usernameInput;
	@BindView(R.id.profile_progress_bar)
	View progressIndicator;
	@BindView(R.id.profile_username_input_layout)
	TextInputLayout userNameInputLayout;
	private ViewToggler progressDialog;

	@Inject
	UserProfileManager profileService;

	/**
	 * Both start overloads use request code 450, which the caller's result handling must match.
	 */
	public static void start(Activity activity) {
		activity.startActivityForResult(new Intent(activity, SetupProfileActivity.class), 450);
	}

	public static void start(Fragment fragment) {
		fragment.startActivityForResult(new Intent(fragment.getContext(), SetupProfileActivity.class), 450);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_setup_profile_activity);

		// Views must be bound before the listener and ViewToggler below use them, and injection
		// must complete before a click reaches profileService.
		ButterKnife.bind(this);

		DaggerSetupProfileComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);

		setUsernameButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitUsername();
			}
		});
		// show and hide on this toggler bracket the username request; it is given the progress
		// indicator and the submit button.
		progressDialog = new ViewToggler().addVisibilityView(progressIndicator).addEnabledView(setUsernameButton);
		new ToolbarController(this, toolbar);
	}

	private void submitUsername() {
		final SetUsernameEvent setUsernameEvent = new SetUsernameEvent();
		String username = usernameInput.getText().toString();
		progressDialog.show();
		// The request runs on the io scheduler, results arrive on the main thread, and
		// bindToLifecycle ends the subscription along with the activity. doFinally hides progress
		// after success, error or disposal.
		profileService.changeUsername(username)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.compose(this.bindToLifecycle())
			.doFinally(new io.reactivex.functions.Action() {
				@Override
				public void run() throws Exception {
					progressDialog.hide();
				}
			})
			.subscribe(new NoOpObserver<SingletonHolder>() {
				@Override
				public void onNext(SingletonHolder ignored) {
					setUsernameEvent.logWithMetadata();
					setResult(RESULT_OK);
					finish();
				}

				@Override
				public void onError(Throwable t) {
					setUsernameEvent.logError(t);
					showUsernameError(t);
					progressDialog.hide();
					timber.log.Timber.e(t, "failed to set username");
				}
			});
	}

	/**
	 * Only a ProfileException produces a field message. INVALID_USERNAME and USERNAME_TAKEN get
	 * their own strings, and any other reason gets the unknown string. For example, a taken name
	 * shows error_username_taken, while a network error sets no message.
	 */
	private void showUsernameError(Throwable error) {
		if (error instanceof ProfileException) {
			ProfileException profileException = (ProfileException) error;
			if (profileException.getReason() == ProfileException.ErrorCode.INVALID_USERNAME) {
				userNameInputLayout.setError(getString(R.string.error_invalid_username));
			} else if (profileException.getReason() == ProfileException.ErrorCode.USERNAME_TAKEN) {
				userNameInputLayout.setError(getString(R.string.error_username_taken));
			} else {
				userNameInputLayout.setError(getString(R.string.error_username_unknown));
			}
		}
	}

}
