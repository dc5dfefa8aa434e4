/*
 * Registers the Licensing activity so dagger-android builds a per-activity injector for it.
 */
package com.ralvora.icprpromo.di;

import com.ralvora.icprpromo.Licensing;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
abstract class ActivityBuilder {

    @ContributesAndroidInjector
    abstract Licensing contributeLicensingActivityInjector();

}
