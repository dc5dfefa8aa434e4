/*
 * Fills the injected members of a Simulation. Each injectMembers call sets three members in a
 * fixed order: the Android injector through the DaggerAppCompatActivity helper, then deviceUID,
 * then mBpmPlayer. A value is fetched from each provider on every call, so whether the instances
 * are shared depends on the providers passed in.
 */
package com.ralvora.icpr.base.ui;

import com.ralvora.icpr.base.utils.BPMPlayer;
import com.ralvora.icpr.base.utils.DeviceUID;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class Simulation_MembersInjector implements MembersInjector<Simulation> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceUID> deviceUIDProvider;

  private final Provider<BPMPlayer> mBpmPlayerProvider;

  public Simulation_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceUID> deviceUIDProvider,
      Provider<BPMPlayer> mBpmPlayerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.deviceUIDProvider = deviceUIDProvider;
    this.mBpmPlayerProvider = mBpmPlayerProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<Simulation> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceUID> deviceUIDProvider,
      Provider<BPMPlayer> mBpmPlayerProvider) {
    return new Simulation_MembersInjector(androidInjectorProvider, deviceUIDProvider, mBpmPlayerProvider);
  }

  @Override
  public void injectMembers(Simulation instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectDeviceUID(instance, deviceUIDProvider.get());
    injectMBpmPlayer(instance, mBpmPlayerProvider.get());
  }

  /**
   * Assigns the package-visible field directly, so this class must stay in Simulation's package.
   */
  public static void injectDeviceUID(Simulation instance, DeviceUID deviceUID) {
    instance.deviceUID = deviceUID;
  }

  /**
   * Assigns mBpmPlayer the same way, so that field must also be package-visible.
   */
  public static void injectMBpmPlayer(Simulation instance, BPMPlayer mBpmPlayer) {
    instance.mBpmPlayer = mBpmPlayer;
  }
}
