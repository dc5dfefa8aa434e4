/*
 * Factory that gets the RCPMapper from a MapperModule, either through get() on the held module or
 * through the static provideRcpMapper. Both routes fail with the given message if the module
 * returns null.
 */
package com.ralvora.icpr.base.mapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapperModule_ProvideRcpMapperFactory implements Factory<RCPMapper> {

    private final MapperModule module;

    public MapperModule_ProvideRcpMapperFactory(MapperModule module) {
        this.module = module;
    }

    @Override
    public RCPMapper get() {
        return provideRcpMapper(module);
    }

    public static MapperModule_ProvideRcpMapperFactory create(MapperModule module) {
        return new MapperModule_ProvideRcpMapperFactory(module);
    }

    public static RCPMapper provideRcpMapper(MapperModule instance) {
        return Preconditions.checkNotNull(instance.provideRcpMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
