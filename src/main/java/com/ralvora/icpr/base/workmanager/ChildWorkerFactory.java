package com.ralvora.icpr.base.workmanager;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/**
 * Builds one kind of worker; IRCPWorkerFactory picks it by the worker's class.
 */
public interface ChildWorkerFactory {

    ListenableWorker create(Context appContext, WorkerParameters params);

}
