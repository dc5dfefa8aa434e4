/*
 * Dagger module that supplies the RCPMapper as one shared RCPMapperImpl instance.
 */
package com.ralvora.icpr.base.mapper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class MapperModule {

    @Provides
    @Singleton
    RCPMapper provideRcpMapper() {
        return new RCPMapperImpl();
    }

}
