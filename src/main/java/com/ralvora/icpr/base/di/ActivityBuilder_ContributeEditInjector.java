/*
 * Declares a Dagger subcomponent that injects the Edit activity and puts its factory into the map
 * keyed by Edit.class.
 */
package com.ralvora.icpr.base.di;

import com.ralvora.icpr.base.ui.Edit;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeEditInjector.EditSubcomponent.class)
public abstract class ActivityBuilder_ContributeEditInjector {
  /**
   * Private constructor: Dagger only reads this class as a module and never creates it.
   */
  private ActivityBuilder_ContributeEditInjector() {}

  @Binds
  @IntoMap
  @ClassKey(Edit.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditSubcomponent.Factory builder);

  @Subcomponent
  public interface EditSubcomponent extends AndroidInjector<Edit> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<Edit> {}
  }
}
