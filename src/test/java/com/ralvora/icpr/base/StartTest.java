/*
 * Checks that a start from the manifest yields an initialised ICPR and that the launcher is the
 * promo licence screen with its code field.
 */
package com.ralvora.icpr.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsFromItsManifest() throws Exception {
        ICPR app = (ICPR) RuntimeEnvironment.getApplication();
        // The object Robolectric created must be the one published by onCreate.
        assertSame(app, ICPR.getInstance());
        assertNotNull(app.getWorkManagerConfiguration());
        // Proves open() ran after injection had supplied deviceUID.
        assertTrue(app.getmDbHelper().isOpened());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        // The launcher must be the promo subclass, not the base Licensing that refuses every code.
        assertEquals(com.ralvora.icprpromo.Licensing.class, activity.getClass());
        // et_code comes from the layout that the base class's onCreate inflates.
        assertNotNull(activity.findViewById(R.id.et_code));
    }
}
