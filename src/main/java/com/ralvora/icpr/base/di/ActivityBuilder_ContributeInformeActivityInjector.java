/*
 * Declares a Dagger subcomponent for the Informe activity and binds its factory into the
 * class-keyed injector map.
 */
package com.ralvora.icpr.base.di;

import com.ralvora.icpr.base.ui.Informe;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeInformeActivityInjector.InformeSubcomponent.class)
public abstract class ActivityBuilder_ContributeInformeActivityInjector {
  private ActivityBuilder_ContributeInformeActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(Informe.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(InformeSubcomponent.Factory builder);

  @Subcomponent
  public interface InformeSubcomponent extends AndroidInjector<Informe> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<Informe> {}
  }
}
