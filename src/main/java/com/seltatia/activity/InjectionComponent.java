/*
 * Declares the single entry point that fills a BaseUpdateActivity's injected field.
 */
package com.seltatia.activity;

import dagger.Component;

@Component
public interface InjectionComponent {
  void inject(BaseUpdateActivity receiver);
}
