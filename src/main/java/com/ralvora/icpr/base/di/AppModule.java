/*
 * Root application module: it combines the worker, API, mapper, activity and assisted-injection
 * modules and adds a Context binding.
 */
package com.ralvora.icpr.base.di;

import android.app.Application;
import android.content.Context;

import com.ralvora.icpr.base.api.ApiModule;
import com.ralvora.icpr.base.mapper.MapperModule;
import com.ralvora.icpr.base.workmanager.WorkManagerModule;

import dagger.Module;
import dagger.Provides;

@Module(includes = {WorkManagerModule.class, ApiModule.class, MapperModule.class, ActivityBuilder.class, AssistedInjectModule.class})
public class AppModule {
    // Exposes the Application as a plain Context, so anything that asks for a Context receives the
    // application and not an activity.
    @Provides
    Context provideContext(Application application) {
        return application;
    }

}
