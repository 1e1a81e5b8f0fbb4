/*
 * Builds ProcessIdentity values for the running process or for a named one. currentProcess finds
 * the pid, the process name and whether this is the main app process, using the API that fits the
 * device's SDK level and falling back to the pid as the name. forCurrentProcess turns that triple
 * into an identity and chooses its scope and label.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import java.util.Iterator;

public final class ProcessInfosKt {
    public static final ProcessIdentity forProcess(Context context, String processId, ProcessScope scope, Integer pid, String processName) {
        // A null pid means the calling process; the process counts as main exactly when its name
        // equals the context's package name, and mask 32 leaves the tag null.
        return new ProcessIdentity(processId, scope, pid != null ? pid.intValue() : android.os.Process.myPid(), processName, Intrinsics.areEqual(processName, context.getPackageName()), null, 32, null);
    }

    public static final ProcessIdentity forCurrentProcess(String processId, ProcessScope scope) {
        // No context is passed, so isMainApp is true only when no name could be found; below SDK
        // 28 that holds for every call, because the lookup there needs a context.
        kotlin.Triple currentProcess = currentProcess$default(null, 1, null);
        int pid = ((Number) currentProcess.component1()).intValue();
        String processName = (String) currentProcess.component2();
        boolean isMainApp = (Boolean) currentProcess.component3();
        kotlin.Pair pair;
        // An explicit scope is used as the label; otherwise the process id labels it
        if (scope != null) {
            pair = kotlin.TuplesKt.to(null, scope);
        } else {
            // processId "sync", no scope and not main give scope NATIVE and label "sync".
            pair = kotlin.TuplesKt.to(processId, isMainApp ? ProcessScope.APP : ProcessScope.NATIVE);
        }
        String tag = (String) pair.component1();
        return new ProcessIdentity(processId, (ProcessScope) pair.component2(), pid, processName, isMainApp, tag);
    }

    public static kotlin.Triple currentProcess$default(Context context, int mask, Object marker) {
        if ((mask & 1) != 0) {
            context = null;
        }
        return currentProcess(context);
    }

    public static final kotlin.Triple<Integer, String, Boolean> currentProcess(Context context) {
        String detectedName;
        ActivityManager am;
        int pid = android.os.Process.myPid();
        int sdkInt = Build.VERSION.SDK_INT;
        // API 33 and API 28 each offer a direct process-name call; older levels search the
        // ActivityManager's running processes for this pid.
        if (sdkInt >= 33) {
            detectedName = android.os.Process.myProcessName();
        } else if (sdkInt >= 28) {
            detectedName = Application.getProcessName();
        } else {
            // "activity" is the activity manager's service name; without a context the lookup is
            // skipped and the name stays unknown.
            Object systemService = context != null ? context.getSystemService("activity") : null;
            if (systemService instanceof ActivityManager) {
                am = (ActivityManager) systemService;
            } else {
                am = null;
            }
            if (am != null) {
                Iterable<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
                if (runningAppProcesses != null) {
                    ActivityManager.RunningAppProcessInfo match;
                    Iterator<ActivityManager.RunningAppProcessInfo> it = runningAppProcesses.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            match = null;
                            break;
                        }
                        match = it.next();
                        if (match.pid == pid) {
                            break;
                        }
                    }
                    if (match != null) {
                        detectedName = match.processName;
                        // A blank process name counts as unknown.
                        if (detectedName == null || kotlin.text.StringsKt.isBlank(detectedName)) {
                            detectedName = null;
                        }
                    } else {
                        detectedName = null;
                    }
                } else {
                    detectedName = null;
                }
            } else {
                detectedName = null;
            }
        }
        // Without a found name, the pid's decimal text is used, e.g. pid 4711 gives "4711".
        String processName = detectedName != null ? detectedName : String.valueOf(pid);
        // An unknown process name is treated as the main app process
        boolean isMain = detectedName == null || Intrinsics.areEqual(detectedName, context != null ? context.getPackageName() : null);
        return new kotlin.Triple<>(Integer.valueOf(pid), processName, Boolean.valueOf(isMain));
    }
}
