/*
 * Binds worker factories into a map keyed by worker class, which IRCPWorkerFactory reads. From
 * that factory it builds the single WorkManager Configuration the component keeps.
 */
package com.ralvora.icpr.base.workmanager;

import androidx.work.Configuration;

import com.ralvora.icpr.base.di.WorkerKey;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

import javax.inject.Singleton;

/**
 * Gives WorkManager a configuration whose worker factory is the component's IRCPWorkerFactory.
 */
@Module(includes = WorkManagerModule.Workers.class)
public class WorkManagerModule {

    @Provides
    @Singleton
    Configuration provideWorkManagerConfiguration(IRCPWorkerFactory workerFactory) {
        return new Configuration.Builder()
                .setWorkerFactory(workerFactory)
                .build();
    }

    @Module
    interface Workers {
        /**
         * Registers ReportSenderWorker.Factory under ReportSenderWorker's class. A worker class
         * without such an entry gets null from IRCPWorkerFactory and no injected dependencies.
         */
        @Binds
        @IntoMap
        @WorkerKey(ReportSenderWorker.class)
        ChildWorkerFactory bindReportSenderWorker(ReportSenderWorker.Factory factory);
    }
}
