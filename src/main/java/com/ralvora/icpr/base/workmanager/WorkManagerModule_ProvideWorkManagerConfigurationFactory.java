package com.ralvora.icpr.base.workmanager;

import androidx.work.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the WorkManager Configuration by passing an IRCPWorkerFactory from its provider to
 * WorkManagerModule.provideWorkManagerConfiguration.
 */
public final class WorkManagerModule_ProvideWorkManagerConfigurationFactory implements Factory<Configuration> {
  private final WorkManagerModule module;

  private final Provider<IRCPWorkerFactory> workerFactoryProvider;

  public WorkManagerModule_ProvideWorkManagerConfigurationFactory(WorkManagerModule module,
      Provider<IRCPWorkerFactory> workerFactoryProvider) {
    this.module = module;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  @Override
  public Configuration get() {
    // get caches nothing itself: each call asks for a worker factory and builds a new
    // Configuration.
    return provideWorkManagerConfiguration(module, workerFactoryProvider.get());
  }

  public static WorkManagerModule_ProvideWorkManagerConfigurationFactory create(
      WorkManagerModule module, Provider<IRCPWorkerFactory> workerFactoryProvider) {
    return new WorkManagerModule_ProvideWorkManagerConfigurationFactory(module, workerFactoryProvider);
  }

  public static Configuration provideWorkManagerConfiguration(WorkManagerModule instance,
      IRCPWorkerFactory workerFactory) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of handing the null on.
    return Preconditions.checkNotNull(instance.provideWorkManagerConfiguration(workerFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
