/*
 * Dagger component contract with one inject() overload per profile fragment type; the fragment's
 * static type at the call site picks the method.
 */
package com.seltatia.profile;

import com.seltatia.profile.ui.MyProfileFragment;
import com.seltatia.profile.ui.MyProfilePostsFragment;
import com.seltatia.profile.ui.PopularPostsFragment;
import com.seltatia.profile.ui.ProfilePopularPostsFragment;
import com.seltatia.profile.ui.UserPostsFragment;

import dagger.Component;

@Component
public interface ProfileComponent {
    void inject(UserPostsFragment fragment);

    void inject(MyProfileFragment fragment);

    void inject(PopularPostsFragment fragment);

    void inject(MyProfilePostsFragment fragment);

    void inject(ProfilePopularPostsFragment fragment);
}
