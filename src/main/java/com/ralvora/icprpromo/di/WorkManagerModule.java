/*
 * Puts UpdateLicenseWorker.Factory into a Dagger map under the UpdateLicenseWorker class key, so a
 * lookup by that worker class returns this ChildWorkerFactory.
 */
package com.ralvora.icprpromo.di;

import com.ralvora.icpr.base.workmanager.ChildWorkerFactory;
import com.ralvora.icprpromo.workmanager.UpdateLicenseWorker;

import dagger.Binds;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module
interface WorkManagerModule {

    @Binds
    @IntoMap
    @ClassKey(UpdateLicenseWorker.class)
    ChildWorkerFactory bindUpdateLicenseWorker(UpdateLicenseWorker.Factory factory);
}
