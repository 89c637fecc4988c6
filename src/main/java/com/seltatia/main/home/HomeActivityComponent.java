/*
 * Dagger component contract whose single method fills HomeActivity's injected fields.
 */
package com.seltatia.main.home;

import dagger.Component;

@Component
public interface HomeActivityComponent {

  void inject(HomeActivity into);
}
