/*
 * Declares a Dagger subcomponent that injects the Licensing activity and binds its factory under
 * Licensing.class in the injector map.
 */
package com.ralvora.icpr.base.di;

import com.ralvora.icpr.base.Licensing;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeLicensingActivityInjector.LicensingSubcomponent.class)
public abstract class ActivityBuilder_ContributeLicensingActivityInjector {
  private ActivityBuilder_ContributeLicensingActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(Licensing.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LicensingSubcomponent.Factory builder);

  /**
   * The subcomponent injects exactly one type, Licensing; its Factory takes the activity instance
   * and builds the injector for it.
   */
  @Subcomponent
  public interface LicensingSubcomponent extends AndroidInjector<Licensing> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<Licensing> {}
  }
}
