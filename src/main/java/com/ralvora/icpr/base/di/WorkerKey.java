/*
 * Map key annotation for binding entries by ListenableWorker subclass.
 */
package com.ralvora.icpr.base.di;

import androidx.work.ListenableWorker;

import dagger.MapKey;

@MapKey
public @interface WorkerKey {
    Class<? extends ListenableWorker> value();
}
