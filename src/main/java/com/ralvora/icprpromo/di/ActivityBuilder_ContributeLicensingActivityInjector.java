package com.ralvora.icprpromo.di;

import com.ralvora.icprpromo.Licensing;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module that provides a subcomponent for LicensingSubcomponent
 */
@Module(
    subcomponents = ActivityBuilder_ContributeLicensingActivityInjector.LicensingSubcomponent.class
)
public abstract class ActivityBuilder_ContributeLicensingActivityInjector {
  /**
   * Never instantiated; the class only carries abstract bindings and the subcomponent declaration.
   */
  private ActivityBuilder_ContributeLicensingActivityInjector() {}

  /**
   * Internal subcomponent.
   */
  @Subcomponent
  public interface LicensingSubcomponent extends AndroidInjector<Licensing> {
    /**
     * The factory receives the Licensing activity instance and returns a subcomponent that injects
     * it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<Licensing> {}
  }

  /**
   * Binds {@link LicensingSubcomponent}'s factory as an entry in Dagger's multibinding map.
   */
  @Binds
  @ClassKey(Licensing.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LicensingSubcomponent.Factory builder);
}
