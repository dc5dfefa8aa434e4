/*
 * Builds an IRCPWorkerFactory from the worker-factory map its provider supplies. Every get fetches
 * the map and creates a new IRCPWorkerFactory.
 */
package com.ralvora.icpr.base.workmanager;

import androidx.work.ListenableWorker;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class IRCPWorkerFactory_Factory implements Factory<IRCPWorkerFactory> {
  /**
   * Maps each worker class to a provider of its ChildWorkerFactory; IRCPWorkerFactory only calls
   * get on the entry whose class name matches.
   */
  private final Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerFactoriesProvider;

  public IRCPWorkerFactory_Factory(
      Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerFactoriesProvider) {
    this.workerFactoriesProvider = workerFactoriesProvider;
  }

  @Override
  public IRCPWorkerFactory get() {
    return newInstance(workerFactoriesProvider.get());
  }

  public static IRCPWorkerFactory_Factory create(
      Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerFactoriesProvider) {
    return new IRCPWorkerFactory_Factory(workerFactoriesProvider);
  }

  /**
   * Usable directly with a ready map when no provider is at hand.
   */
  public static IRCPWorkerFactory newInstance(
      Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> workerFactories) {
    return new IRCPWorkerFactory(workerFactories);
  }
}
