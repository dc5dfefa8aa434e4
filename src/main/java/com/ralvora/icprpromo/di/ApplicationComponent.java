/*
 * Declares the singleton-scoped root graph that injects the ICPR application from AppModule,
 * dagger-android's support injection module and PromoModule.
 */
package com.ralvora.icprpromo.di;

import android.app.Application;

import com.ralvora.icpr.base.ICPR;
import com.ralvora.icpr.base.di.AppModule;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
    AppModule.class,
    AndroidSupportInjectionModule.class,
    PromoModule.class,
})
public interface ApplicationComponent extends AndroidInjector<ICPR> {

    void inject(ICPR app);

    @Component.Builder
    interface Builder {

        /**
         * Required input; the passed instance is what the graph hands out wherever an Application
         * is needed.
         */
        @BindsInstance
        Builder application(Application app);

        ApplicationComponent build();
    }

}
