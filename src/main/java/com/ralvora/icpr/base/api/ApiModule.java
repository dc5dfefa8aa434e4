package com.ralvora.icpr.base.api;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one shared Retrofit and the two service interfaces from it, all scoped as singletons.
 */
@Module
public class ApiModule {

    @Provides @Singleton Retrofit provideRetrofit(@Named("base_url") String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Provides @Singleton ReportApi provideReportApi(Retrofit retrofit) {
        return retrofit.create(ReportApi.class);
    }

    @Provides @Singleton LicenseApi provideLicenseApi(Retrofit retrofit) {
        return retrofit.create(LicenseApi.class);
    }

    /**
     * Unscoped, so this runs on each request; the trailing slash lets relative endpoint paths
     * resolve beneath it. The system property icpr.base_url points it at another server.
     */
    @Provides @Named("base_url") String provideBaseUrl() {
        return System.getProperty("icpr.base_url", "https://reports.example/app_ircp/");
    }

}
