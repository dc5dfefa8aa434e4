/*
 * Declares a Dagger subcomponent that injects the Simulation activity and binds its factory under
 * Simulation.class in the class-keyed injector map.
 */
package com.ralvora.icpr.base.di;

import com.ralvora.icpr.base.ui.Simulation;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeSimulationActivityInjector.SimulationSubcomponent.class)
public abstract class ActivityBuilder_ContributeSimulationActivityInjector {
  private ActivityBuilder_ContributeSimulationActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(Simulation.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SimulationSubcomponent.Factory builder);

  /**
   * Each Simulation instance is injected through a fresh injector built by this subcomponent's
   * Factory.
   */
  @Subcomponent
  public interface SimulationSubcomponent extends AndroidInjector<Simulation> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<Simulation> {}
  }
}
