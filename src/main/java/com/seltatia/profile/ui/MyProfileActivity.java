/*
 * Activity that shows the profile_my_profile_activity layout. start() launches it from any
 * Activity with an explicit Intent, and onCreate() sets the content view once base setup is done.
 */
package com.seltatia.profile.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.R;
import com.seltatia.activity.BaseUpdateActivity;

public class MyProfileActivity extends BaseUpdateActivity
{

    public static void start(Activity activity)
    {
        Intent intent = new Intent(activity, MyProfileActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The base class setup must run before setContentView().
        super.onCreate(savedInstanceState);

        setContentView(R.layout.profile_my_profile_activity);
    }
}
