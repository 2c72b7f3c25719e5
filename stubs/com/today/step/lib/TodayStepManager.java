// Stand-in for the step counter library's com.today.step.lib.TodayStepManager (not served).
// TodayStepService finds its sensor when it starts, which the app does itself: nothing to set up.
package com.today.step.lib;

import android.app.Application;

public class TodayStepManager {

    public static void init(Application application) {
    }
}
