/*
 * Declares a Dagger subcomponent that injects the RcpDetail activity and binds its factory under
 * RcpDetail.class in the injector map.
 */
package com.ralvora.icpr.base.di;

import com.ralvora.icpr.base.ui.RcpDetail;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeRcpDetailInjector.RcpDetailSubcomponent.class)
public abstract class ActivityBuilder_ContributeRcpDetailInjector {
  private ActivityBuilder_ContributeRcpDetailInjector() {}

  @Binds
  @IntoMap
  @ClassKey(RcpDetail.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RcpDetailSubcomponent.Factory builder);

  @Subcomponent
  public interface RcpDetailSubcomponent extends AndroidInjector<RcpDetail> {
    /**
     * The Factory receives the RcpDetail instance being injected and returns the matching
     * AndroidInjector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RcpDetail> {}
  }
}
