package com.ralvora.icpr.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;

import java.lang.reflect.Field;

import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Lets WorkManager run this test's network work: a validated network, and none of an earlier
 * test's WorkManager state.
 */
public final class WorkManagerSetup {

    private WorkManagerSetup() {
    }

    public static void onValidatedNetwork(Application app) throws Exception {
        // WorkManager keeps its instance and its constraint trackers in static fields, which
        // outlive an earlier test's application: clear them so that this application starts its
        // own on demand.
        Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        WorkManagerImpl.setDelegate(null);
        Trackers.setInstance(null);
        // WorkManager runs network work only on a validated network.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }
}
