package cn.ralvefen.zhihuijianshenfang.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import cn.ralvefen.zhihuijianshenfang.JobTest;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

/** Steps the home tab's job tests share: a list's length, the screen a tap opened, a GPS fix. */
abstract class HomeTabSteps extends JobTest {

    /** The user has allowed location and camera, as the screens ask; the device can locate. */
    @Before
    public void permissionsGranted() {
        deviceLocation();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The screen the last tap started (not created). */
    static Intent started(Class<?> type) throws Exception {
        final Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    /**
     * The device's GPS reports a position every half second (the location SDK listens to it
     * after its own start-up) until the screen shows what it waited for.
     */
    static void gpsFixUntil(double lat, double lng, Callable<Boolean> shown) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!shown.call()) {
            assertTrue("no location shown", System.currentTimeMillis() < end);
            gpsFix(lat, lng);
            settle(500);
        }
    }
}
