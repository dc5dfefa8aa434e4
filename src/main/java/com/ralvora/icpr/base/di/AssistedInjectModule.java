/*
 * Empty Dagger module that only brings in the bindings of AssistedInject_AssistedInjectModule.
 */
package com.ralvora.icpr.base.di;

import dagger.Module;

@Module(includes = AssistedInject_AssistedInjectModule.class)
interface AssistedInjectModule {
}
