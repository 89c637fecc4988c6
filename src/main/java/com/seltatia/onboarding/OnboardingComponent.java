/*
 * Dagger component contract for supplying an OnboardingActivity's dependencies through inject().
 */
package com.seltatia.onboarding;

import com.seltatia.onboarding.ui.OnboardingActivity;

import dagger.Component;

@Component
public interface OnboardingComponent {
    void inject(OnboardingActivity activity);
}
