package com.ralvora.icpr.base.di;

import com.ralvora.icpr.base.workmanager.ReportSenderWorker;
import com.ralvora.icpr.base.workmanager.ReportSenderWorker_AssistedFactory;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the generated assisted factory of ReportSenderWorker to its Factory interface.
 */
@Module
abstract class AssistedInject_AssistedInjectModule {
    private AssistedInject_AssistedInjectModule() {}

    @Binds
    abstract ReportSenderWorker.Factory bind_com_ralvora_icpr_base_workmanager_ReportSenderWorker(
            ReportSenderWorker_AssistedFactory factory
    );
}
