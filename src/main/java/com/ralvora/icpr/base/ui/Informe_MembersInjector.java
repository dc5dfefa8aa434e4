/*
 * Fills Informe's injected fields: injectMembers sets the Android injector through
 * DaggerAppCompatActivity's own injector, then the device id helper. Each provider is asked for a
 * value on every injectMembers call.
 */
package com.ralvora.icpr.base.ui;

import com.ralvora.icpr.base.utils.DeviceUID;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class Informe_MembersInjector implements MembersInjector<Informe> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceUID> deviceUIDProvider;

  public Informe_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceUID> deviceUIDProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.deviceUIDProvider = deviceUIDProvider;
  }

  public static MembersInjector<Informe> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceUID> deviceUIDProvider) {
    return new Informe_MembersInjector(androidInjectorProvider, deviceUIDProvider);
  }

  /**
   * Must complete before loadInforme runs, as it reads deviceUID.
   */
  @Override
  public void injectMembers(Informe instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    injectDeviceUID(instance, deviceUIDProvider.get());
  }

  /**
   * Assigns the field directly, so deviceUID must stay non-private and in this package.
   */
  public static void injectDeviceUID(Informe instance, DeviceUID deviceUID) {
    instance.deviceUID = deviceUID;
  }
}
