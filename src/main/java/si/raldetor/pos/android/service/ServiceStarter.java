/*
 * Starts and stops RaldeTorService through explicit intents, telling the service whether the start
 * came from boot.
 */
package si.raldetor.pos.android.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import si.raldetor.pos.android.RaldeTorService;

public final class ServiceStarter {
   public static final ServiceStarter.Companion Companion = new ServiceStarter.Companion();

    public static final class Companion {
        private Companion() {}

        // Applies the default value of startedFromBoot when bit 2 of the mask is set.
        public static void startPaymentService$default(ServiceStarter.Companion companion, Context context, boolean startedFromBoot, int mask, Object unused) {
            // Bit value 2 marks the second parameter as omitted: mask 2 forces false whatever was
            // passed, and mask 0 keeps the passed value.
            if ((mask & 2) != 0) {
                startedFromBoot = false;
            }

            companion.startPaymentService(context, startedFromBoot);
        }

        public static void startPaymentService(Context context, boolean startedFromBoot) {
            Intent intent = new Intent(context, RaldeTorService.class);
            intent.putExtra("startedFromBoot", startedFromBoot);
            // From API 26 the service is started as a foreground service, which must then call
            // startForeground itself within the system's time limit; older versions use a plain
            // start.
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }

        }

        /**
         * Uses the same explicit component as the start methods, so it stops that service however
         * it was started.
         */
        public static void stopPaymentService(Context context) {
            context.stopService(new Intent(context, RaldeTorService.class));
        }
    }
}
