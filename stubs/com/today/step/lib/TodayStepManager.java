// Stand-in for the step counter library's com.today.step.lib.TodayStepManager (not served; there
// is no step sensor here, so there is nothing to set up).
package com.today.step.lib;

import android.app.Application;

public class TodayStepManager {

    public static void init(Application application) {
    }
}
