/*
 * Sets the promo Licensing's injected members from two providers, asking each provider once per
 * injectMembers call.
 */
package com.ralvora.icprpromo;

import com.ralvora.icprpromo.helpers.RegistrationHelper;

import dagger.MembersInjector;
import dagger.android.DaggerActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Members injector for the promo Licensing: the DaggerActivity's android injector first, then
 * mRegistration.
 */
public final class Licensing_MembersInjector implements MembersInjector<Licensing> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<RegistrationHelper> mRegistrationProvider;

  public Licensing_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RegistrationHelper> mRegistrationProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mRegistrationProvider = mRegistrationProvider;
  }

  /**
   * Only wraps the providers; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<Licensing> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RegistrationHelper> mRegistrationProvider) {
    return new Licensing_MembersInjector(androidInjectorProvider, mRegistrationProvider);
  }

  @Override
  public void injectMembers(Licensing instance) {
    // The inherited androidInjector field is filled through DaggerActivity's own injector, so this
    // class does not duplicate that logic.
    DaggerActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMRegistration(instance, mRegistrationProvider.get());
  }

  public static void injectMRegistration(Licensing instance, RegistrationHelper mRegistration) {
    // A direct field write, so mRegistration in Licensing must stay visible within
    // com.ralvora.icprpromo.
    instance.mRegistration = mRegistration;
  }
}
