/*
 * Pulls the assisted factory bindings in through one module that PromoModule includes.
 */
package com.ralvora.icprpromo.di;

import dagger.Module;

@Module(includes = {
        AssistedInject_AssistedInjectModule.class
})
interface AssistedInjectModule {
}
