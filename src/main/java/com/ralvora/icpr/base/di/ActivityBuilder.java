/*
 * Lists five activities for Dagger's Android injection; for each, the matching
 * ActivityBuilder_Contribute module supplies a subcomponent and a map entry keyed by the
 * activity's class.
 */
package com.ralvora.icpr.base.di;

import com.ralvora.icpr.base.Licensing;
import com.ralvora.icpr.base.ui.Edit;
import com.ralvora.icpr.base.ui.Informe;
import com.ralvora.icpr.base.ui.RcpDetail;
import com.ralvora.icpr.base.ui.Simulation;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

// Declares the activities that get their own injector subcomponent.
@Module
abstract class ActivityBuilder {
    /**
     * Only the return type matters here: it picks the activity, the method is never called, and
     * its name only has to be unique in the module.
     */
    @ContributesAndroidInjector
    abstract Edit contributeEditInjector();

    @ContributesAndroidInjector
    abstract RcpDetail contributeRcpDetailInjector();

    @ContributesAndroidInjector
    abstract Simulation contributeSimulationActivityInjector();

    @ContributesAndroidInjector
    abstract Informe contributeInformeActivityInjector();

    @ContributesAndroidInjector
    abstract Licensing contributeLicensingActivityInjector();
}
