// Stand-in for the step counter library's com.today.step.lib.ISportStepInterface (not served).
// Shaped like the AIDL interface it replaces; TodayStepService answers it in this process.
package com.today.step.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISportStepInterface extends IInterface {

    /**
     * Steps taken today so far.
     */
    int getCurrentTimeSportStep() throws RemoteException;

    abstract class Stub extends Binder implements ISportStepInterface {

        private static final String DESCRIPTOR = "com.today.step.lib.ISportStepInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The service's own binder (this process) is used as it is. Any other binder, and none
         * (a host that binds without running the service), gets a counter of no steps: no service
         * counts them.
         */
        public static ISportStepInterface asInterface(IBinder obj) {
            if (obj != null) {
                IInterface local = obj.queryLocalInterface(DESCRIPTOR);
                if (local instanceof ISportStepInterface) {
                    return (ISportStepInterface) local;
                }
            }
            return new Stub() {
                @Override
                public int getCurrentTimeSportStep() {
                    return 0;
                }
            };
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
