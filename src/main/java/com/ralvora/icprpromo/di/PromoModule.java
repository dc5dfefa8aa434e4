/*
 * Adds the Licensing activity injector, the worker and assisted-injection modules, and provides
 * the license SharedPreferences under the name "license".
 */
package com.ralvora.icprpromo.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module(includes = {
        ActivityBuilder.class,
        WorkManagerModule.class,
        AssistedInjectModule.class,
})
class PromoModule {

    @Provides
    @Named("license")
    @Singleton
    SharedPreferences provideLicensePreferences(Context app) {
        // Opened in private mode as sp_license. @Singleton gives one instance per component, which
        // the component enforces with DoubleCheck.
        return app.getSharedPreferences("sp_license", Context.MODE_PRIVATE);
    }

}
