// The start's host (README "Start", build/start.sh): runs the app under Robolectric and drives it with typed commands.
// main() starts the stand-in servers of stubs/ and runs host() through JUnitCore, as Robolectric runs only as a test
// runner; the class name keeps surefire from taking it for a test. run() is the host loop: the application of the
// manifest, RaldeTorService started as after boot, the launcher activity, then one command a line.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import app.renbeza.RenbezaClient;
import backend.BackendStandIn;
import calmefen.CalmefenServicesStandIn;
import com.calmefen.sdk.CalmefenAPI;
import com.google.android.material.navigation.NavigationView;
import com.google.zxing.client.android.Intents;
import kotlinx.coroutines.Deferred;
import pusher.PusherStandIn;
import renbeza.PaymentServerStandIn;
import standin.PaperRoll;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.file.Files;
import java.security.Permission;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // `shot` draws the window
@Config(qualifiers = "h1000dp") // a tall window: the lists show all their items, as there is no scrolling command
public class StartHost {
    private Application app;
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private final List<IntentForResult> pending = new ArrayList<>();
    /** The app's running services by class name, as Android runs them after startService. */
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    /** Where the printed pages are kept after the session: target/printed/<start time>/. */
    private final File printed = new File("target/printed", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss")));
    private final PrintStream out;
    private Intent launcher;
    private int toasts;
    private int broadcasts;
    private int starts;
    /** How far `wait` has moved the clock on: the wall clock of the app's alarms runs ahead by it. */
    private long waited;

    public StartHost() {
        this(System.out);
    }

    private StartHost(PrintStream out) {
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        AutoCloseable standIns = startStandIns();
        int status = 0;
        for (Failure failure : new JUnitCore().run(Request.method(StartHost.class, "host")).getFailures()) {
            System.err.println(failure.getTrace());
            status = 1;
        }
        standIns.close();
        System.exit(status);
    }

    /** The backend and Pusher stand-ins, on the ports the environment names or free ones, and the app's settings. */
    public static AutoCloseable startStandIns() throws Exception {
        String configKey = System.getenv().getOrDefault("RALDETOR_CONFIG_KEY",
                Base64.getEncoder().encodeToString(new SecureRandom().generateSeed(32)));
        String pusherKey = System.getenv().getOrDefault("RALDETOR_PUSHER_KEY", "raldetor-host");
        PusherStandIn pusher = PusherStandIn.start(Integer.parseInt(System.getenv().getOrDefault("RALDETOR_PUSHER_PORT", "0")), pusherKey);
        BackendStandIn backend = BackendStandIn.start(Integer.parseInt(System.getenv().getOrDefault("RALDETOR_BACKEND_PORT", "0")),
                BackendStandIn.defaultSeed(), configKey, pusher);
        System.setProperty("raldetor.backend.url", backend.url());
        System.setProperty("raldetor.config.key", configKey);
        System.setProperty("raldetor.pusher.key", pusherKey);
        System.setProperty("raldetor.pusher.host", pusher.host());
        System.setProperty("raldetor.pusher.port", String.valueOf(pusher.getPort()));
        System.err.println("host: backend " + backend.url() + ", pusher ws://" + pusher.host() + ":" + pusher.getPort()
                + "/app/" + pusherKey + ", raldetor.config.key=" + configKey);
        return () -> {
            backend.stop();
            pusher.close();
        };
    }

    @Test
    public void host() throws Exception {
        run(new InputStreamReader(System.in), System.out);
    }

    /** Starts the app and runs the commands read from input until `quit` or its end, printing to out. */
    public static void run(Reader input, PrintStream out) throws Exception {
        new StartHost(out).loop(new BufferedReader(input));
    }

    private void loop(BufferedReader input) throws Exception {
        app = ApplicationProvider.getApplicationContext();
        ShadowLog.stream = System.err; // the app's log among the host's notes
        // The application's onCreate ran before these could be installed: CalmefenAPI.init now finds its services.
        PaymentServerStandIn.install(app);
        CalmefenServicesStandIn.install(app);
        CalmefenAPI.init(app);
        // As on a device: the app has its install source, and the merchant has once logged in to the payment-server
        // app and picked a store through the app's own client.
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), null, null);
        RenbezaClient renbeza = new RenbezaClient(app);
        System.err.println("host: payment-server app login: " + outcome(renbeza.login(PaymentServerStandIn.USER.toCharArray(), PaymentServerStandIn.PASSWORD.toCharArray())));
        System.err.println("host: payment-server app store 1002: " + outcome(renbeza.configureStore("1002")));
        // As a device user would: the permissions the manifest asks for are granted before the start.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        for (ServiceInfo service : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            if (service.name.endsWith(".RaldeTorService")) {
                startService(new Intent().setClassName(app, service.name).putExtra("startedFromBoot", true));
            }
        }
        launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(new Intent(launcher));
        settle();
        // The app ends its process (MainActivity.shutdown(true)): the host goes on, as Android does after it.
        SecurityManager security = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit();
            }
        });
        try {
            for (String line; (line = input.readLine()) != null && !line.trim().equals("quit"); ) {
                if (line.isBlank()) {
                    continue;
                }
                String[] words = line.trim().split("\\s+", 2);
                try {
                    command(words[0], words.length > 1 ? words[1] : "");
                } catch (Exception e) {
                    if (exited(e)) {
                        processEnded();
                        continue;
                    }
                    out.println("error: " + e);
                    e.printStackTrace();
                }
            }
        } finally {
            System.setSecurityManager(security);
            ShadowLog.stream = null;
            for (ActivityController<? extends Activity> controller : activities) {
                controller.pause().stop().destroy();
            }
            stopServices();
        }
    }

    /** Stands for the end of the app's process. */
    private static final class Exit extends SecurityException {
    }

    private static boolean exited(Throwable e) {
        for (Throwable cause = e; cause != null; cause = cause.getCause()) {
            if (cause instanceof Exit) {
                return true;
            }
        }
        return false;
    }

    /**
     * The app ended its process: its activities and services end with it. As Android does, the services started
     * before run again (RaldeTorService is sticky); the app opens again from its launcher (`intent`).
     */
    private void processEnded() throws Exception {
        printBroadcasts();
        out.println("process ended");
        for (ActivityController<? extends Activity> controller : activities) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                System.err.println("host: " + controller.get().getClass().getName() + " did not end cleanly: " + e);
            }
        }
        activities.clear();
        pending.clear();
        stopServices().forEach(name -> startService(new Intent().setClassName(app, name)));
        settle();
        screen();
    }

    private static String outcome(Deferred<?> answer) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !answer.isCompleted() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return !answer.isCompleted() ? "no answer" : answer.getCompletionExceptionOrNull() != null ? "failed: " + answer.getCompletionExceptionOrNull() : String.valueOf(answer.getCompleted());
    }

    /** Runs the service as Android does: created once, then each start's intent handed to onStartCommand. */
    private void startService(Intent intent) {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> service = services.get(name);
        try {
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                services.put(name, service);
            }
            service.withIntent(intent).startCommand(0, ++starts);
        } catch (ClassNotFoundException e) {
            System.err.println("host: " + name + " is not compiled yet; going on without it");
        }
    }

    /** Stops each running service of the app; gives their names. */
    private List<String> stopServices() {
        List<String> running = new ArrayList<>(services.keySet());
        running.forEach(this::stopService);
        return running;
    }

    private void stopService(String name) {
        ServiceController<? extends Service> service = services.remove(name);
        if (service != null) {
            System.err.println("host: " + name + " stopped");
            service.destroy();
        }
    }

    private void launch(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            out.println("error: the launcher activity " + intent.getComponent().getClassName() + " is not compiled yet");
            return;
        }
        if (!activities.isEmpty()) {
            top().pause().stop();
        }
        activities.add(Robolectric.buildActivity(type, intent).setup());
    }

    /**
     * A link opened as another app (a browser) opens it: resolved through the manifest's filters; an activity whose
     * launch mode says so gets it in onNewIntent where it runs (singleTask: the activities above it end).
     */
    private void open(Intent link) {
        ResolveInfo target = app.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        if (target == null || !app.getPackageName().equals(target.activityInfo.packageName)) {
            throw new IllegalArgumentException("no activity of the app opens " + link.getData());
        }
        link.setClassName(app, target.activityInfo.name);
        int mode = target.activityInfo.launchMode;
        for (int i = activities.size() - 1; i >= 0; i--) {
            boolean reused = mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                    || mode == ActivityInfo.LAUNCH_SINGLE_TOP && i == activities.size() - 1;
            if (reused && activities.get(i).get().getClass().getName().equals(target.activityInfo.name)) {
                while (activities.size() > i + 1) {
                    activities.remove(activities.size() - 1).pause().stop().destroy();
                }
                activities.get(i).newIntent(link);
                return;
            }
        }
        launch(link);
    }

    private ActivityController<? extends Activity> top() {
        return activities.get(activities.size() - 1);
    }

    private void command(String name, String rest) throws Exception {
        String[] words = rest.isEmpty() ? new String[0] : rest.split("\\s+");
        Activity activity = activities.isEmpty() ? null : top().get();
        if (activity == null && List.of("click", "type", "back", "drawer", "scan", "result", "shot").contains(name)) {
            throw new IllegalStateException("no activity");
        }
        switch (name) {
            case "screen":
                break;
            case "click":
                View view = find(rest);
                while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                    if (view.getParent() instanceof AdapterView) { // a list's item: the list's item click
                        AdapterView<?> list = (AdapterView<?>) view.getParent();
                        int position = list.getPositionForView(view);
                        list.performItemClick(view, position, list.getItemIdAtPosition(position));
                        view = null;
                        break;
                    }
                    view = (View) view.getParent();
                }
                if (view != null) {
                    if (view.isFocusableInTouchMode()) { // as a tap: a field takes the focus
                        view.requestFocus();
                    }
                    view.performClick();
                }
                break;
            case "type":
                type(words);
                break;
            case "back":
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.onBackPressed();
                } else {
                    activity.onBackPressed();
                }
                break;
            case "drawer":
                NavigationView navigation = (NavigationView) find(activity.getWindow().getDecorView(), NavigationView.class);
                ((DrawerLayout) navigation.getParent()).openDrawer(navigation, false);
                settle();
                MenuItem item = item(navigation.getMenu(), rest);
                navigation.getMenu().performIdentifierAction(item.getItemId(), 0);
                break;
            case "scan":
                answer(Intents.Scan.ACTION, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, rest).putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));
                break;
            case "result":
                int code = words[0].equalsIgnoreCase("ok") ? Activity.RESULT_OK : words[0].equalsIgnoreCase("canceled") ? Activity.RESULT_CANCELED : Integer.parseInt(words[0]);
                answer(null, code, extras(new Intent(), words, 1));
                break;
            case "intent":
                launch(extras(new Intent().setComponent(launcher.getComponent()), words, 0));
                break;
            case "open":
                open(new Intent(Intent.ACTION_VIEW, Uri.parse(rest)).addCategory(Intent.CATEGORY_BROWSABLE));
                break;
            case "broadcast":
                if (List.of(Intent.ACTION_BOOT_COMPLETED, "android.intent.action.QUICKBOOT_POWERON").contains(words[0])) {
                    stopServices(); // a restart ends the running services
                }
                printBroadcasts();
                app.sendBroadcast(extras(new Intent(words[0]), words, 1));
                broadcasts = shadowOf(app).getBroadcastIntents().size(); // the host's own is not the app's
                break;
            case "query":
                try (Cursor cursor = app.getContentResolver().query(Uri.parse(words[0]), null, words.length > 1 ? words[1] : null,
                        words.length > 2 ? new String[] {words[2]} : null, null)) {
                    while (cursor != null && cursor.moveToNext()) {
                        StringBuilder row = new StringBuilder("row");
                        for (int i = 0; i < cursor.getColumnCount(); i++) {
                            row.append(' ').append(cursor.getColumnName(i)).append('=').append(cursor.getType(i) == Cursor.FIELD_TYPE_BLOB ? "<blob>" : cursor.getString(i));
                        }
                        out.println(row);
                    }
                    out.println(cursor == null ? "no cursor" : cursor.getCount() + " rows");
                }
                break;
            case "wait":
                long millis = (long) (Double.parseDouble(words[0]) * 1000);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
                waited += millis;
                break;
            case "shot":
                Bitmap bitmap = draw();
                try (FileOutputStream file = new FileOutputStream(words[0])) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
                }
                out.println("shot " + words[0] + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
                break;
            default:
                out.println("error: unknown command " + name + " (screen, click, type, back, drawer, scan, result, intent, open, broadcast, query, wait, shot, quit)");
                return;
        }
        settle();
        screen();
    }

    /** Runs the main looper while the app's background work comes back to it; then follows what the app started or finished. */
    private void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            draw();
            Thread.sleep(30);
        }
        if (services()) {
            settle();
            return;
        }
        fireAlarms();
        printBroadcasts();
        keepPrinted();
        for (IntentForResult started; (started = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
            if (started.requestCode >= 0) {
                out.println("started for result " + started.requestCode + " " + started.intent.toUri(0));
                pending.add(started);
            }
        }
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            Intent intent = started;
            if (pending.stream().anyMatch(p -> p.intent.filterEquals(intent))) {
                continue;
            }
            out.println("started " + started.toUri(0));
            if (started.getComponent() != null && started.getComponent().equals(launcher.getComponent())) {
                if ((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    activities.forEach(controller -> controller.pause().stop().destroy());
                    activities.clear();
                }
                launch(started);
                settle();
            }
        }
        while (!activities.isEmpty() && top().get().isFinishing()) {
            Activity finished = activities.remove(activities.size() - 1).pause().stop().destroy().get();
            Intent data = shadowOf(finished).getResultIntent();
            out.println("finished " + finished.getClass().getName() + " result " + shadowOf(finished).getResultCode()
                    + (data != null && data.getExtras() != null ? " " + data.getExtras() : ""));
            if (!activities.isEmpty()) {
                top().restart().resume();
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            out.println("toast " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Stops the app's services that stopped themselves or that the app stopped, then runs those it started; true if
     * any. Robolectric keeps stops and starts apart: the stops go first, as the app stops a service only to start it
     * again (MainActivity.resetSession). The stand-ins' services of other packages are bound, not run here.
     */
    private boolean services() {
        boolean any = false;
        for (String name : new ArrayList<>(services.keySet())) {
            if (shadowOf(services.get(name).get()).isStoppedBySelf()) {
                stopService(name);
                any = true;
            }
        }
        for (Intent stopped; (stopped = shadowOf(app).getNextStoppedService()) != null; any = true) {
            stopService(stopped.getComponent().getClassName());
        }
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (app.getPackageName().equals(started.getComponent().getPackageName())) {
                System.err.println("host: service started " + started.toUri(0));
                startService(started);
                any = true;
            }
        }
        return any;
    }

    /** Fires the app's alarms whose time has come, as Android does: the RTC ones by the wall clock and `wait`. */
    private void fireAlarms() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            boolean wall = alarm.type == AlarmManager.RTC || alarm.type == AlarmManager.RTC_WAKEUP;
            if (alarm.triggerAtTime <= (wall ? System.currentTimeMillis() + waited : SystemClock.elapsedRealtime())) {
                out.println("alarm " + (wall ? new java.util.Date(alarm.triggerAtTime) : alarm.triggerAtTime + " ms") + " "
                        + (alarm.operation != null ? shadowOf(alarm.operation).getSavedIntent().toUri(0) : "listener"));
                printBroadcasts();
                alarms.fireAlarm(alarm);
                broadcasts = shadowOf(app).getBroadcastIntents().size(); // the alarm's, sent for the app
            }
        }
    }

    /** Prints the broadcasts the app sent since the last time: action and extras. */
    private void printBroadcasts() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (; broadcasts < sent.size(); broadcasts++) {
            Intent intent = sent.get(broadcasts);
            out.println("broadcast " + intent.getAction() + (intent.getExtras() != null ? " " + intent.getExtras() : ""));
        }
    }

    /** Copies each page the printer stand-ins printed to the session's folder, which outlives the session. */
    private void keepPrinted() throws java.io.IOException {
        File[] pages = PaperRoll.folder(app).listFiles();
        for (File page : pages == null ? new File[0] : pages) {
            File kept = new File(printed, page.getName());
            if (!kept.exists()) {
                printed.mkdirs();
                Files.copy(page.toPath(), kept.toPath());
                out.println("printed " + kept.getAbsolutePath());
            }
        }
    }

    /** Draws the window, as the screen does on each frame (a drawer slides on only while it is drawn). */
    private Bitmap draw() {
        View decor = activities.isEmpty() ? null : top().get().getWindow().getDecorView();
        if (decor == null || decor.getWidth() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Answers the latest activity started for a result (with that action, if given). */
    private void answer(String action, int code, Intent data) {
        for (int i = pending.size() - 1; i >= 0; i--) {
            if (action == null || action.equals(pending.get(i).intent.getAction())) {
                shadowOf(top().get()).receiveResult(pending.remove(i).intent, code, data);
                return;
            }
        }
        throw new IllegalStateException("no activity started for a result" + (action == null ? "" : " with " + action));
    }

    private static Intent extras(Intent intent, String[] words, int from) {
        for (int i = from; i < words.length; i++) {
            intent.putExtra(words[i].substring(0, words[i].indexOf('=')), words[i].substring(words[i].indexOf('=') + 1));
        }
        return intent;
    }

    private static MenuItem item(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            MenuItem found = title.equals(String.valueOf(item.getTitle())) ? item : item.hasSubMenu() ? item(item.getSubMenu(), title) : null;
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("no drawer item " + title);
    }

    /** The windows shown: the activity's and any dialog's. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        if (!activities.isEmpty()) {
            windows.add(top().get().getWindow().getDecorView());
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                windows.add(dialog.getWindow().getDecorView());
            }
        }
        return windows;
    }

    private static final int BY_ID = 0, BY_TEXT = 1, BY_FIELD_TEXT = 2, BY_HINT = 3;

    /**
     * The visible view with that id name, else with that text (a view that is no field before a field showing it),
     * else the field with that hint;
     * "<key> #<n>" picks the n-th of those in the screen's order.
     */
    private View find(String key) {
        return find(key, BY_ID, BY_TEXT, BY_FIELD_TEXT, BY_HINT);
    }

    private View find(String key, int... ways) {
        int nth = 1;
        Matcher numbered = Pattern.compile("(.+) #(\\d+)").matcher(key);
        if (numbered.matches()) {
            key = numbered.group(1);
            nth = Integer.parseInt(numbered.group(2));
        }
        for (int way : ways) {
            List<View> found = new ArrayList<>();
            for (View window : windows()) {
                find(window, key, way, found);
            }
            if (found.size() >= nth) {
                return found.get(nth - 1);
            }
        }
        throw new IllegalArgumentException("no view " + key);
    }

    private void find(View view, String key, int way, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (way == BY_ID ? key.equals(idName(view))
                : way == BY_HINT ? view instanceof EditText && key.equals(String.valueOf(((EditText) view).getHint()))
                : view instanceof TextView && (view instanceof EditText) == (way == BY_FIELD_TEXT) && key.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), key, way, found);
        }
    }

    /** `type <field> <text>`: the field by its id name, its hint, or the text beside it (the longest that names one). */
    private void type(String[] words) {
        for (int i = words.length; i > 0; i--) {
            String key = String.join(" ", List.of(words).subList(0, i));
            View field = field(key);
            if (field != null) {
                field.requestFocus();
                ((TextView) field).setText(String.join(" ", List.of(words).subList(i, words.length)));
                return;
            }
        }
        throw new IllegalArgumentException("no field " + String.join(" ", words));
    }

    private View field(String key) {
        try {
            return find(key, BY_ID, BY_HINT);
        } catch (IllegalArgumentException e) {
            // A label: the first field after it in its parent.
            try {
                View label = find(key, BY_TEXT);
                ViewGroup parent = (ViewGroup) label.getParent();
                for (int i = parent.indexOfChild(label) + 1; i < parent.getChildCount(); i++) {
                    View field = find(parent.getChildAt(i), EditText.class);
                    if (field != null) {
                        return field;
                    }
                }
            } catch (IllegalArgumentException notALabel) {
                // no view with that text either
            }
            return null;
        }
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? "-" : (view.getId() >>> 24) == 0 ? "#" + Integer.toHexString(view.getId()) : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "#" + Integer.toHexString(view.getId());
        }
    }

    /** The current destination, then the visible views, one a line, indented by depth. */
    private void screen() {
        if (activities.isEmpty()) {
            out.println("no activity; application " + app.getClass().getName());
            return;
        }
        Activity activity = top().get();
        String destination = "";
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                NavDestination current = fragment instanceof NavHostFragment ? ((NavHostFragment) fragment).getNavController().getCurrentDestination() : null;
                if (current != null) {
                    String id;
                    try {
                        id = app.getResources().getResourceEntryName(current.getId());
                    } catch (RuntimeException e) {
                        id = "#" + Integer.toHexString(current.getId());
                    }
                    destination = " destination " + id + (current.getLabel() != null ? " \"" + current.getLabel() + "\"" : "");
                }
            }
        }
        out.println("activity " + activity.getClass().getName() + destination);
        for (View window : windows()) {
            print(window, 0);
        }
    }

    /** A web view's page: the URL it loaded, or the text of the page it was given. */
    private static String page(WebView view) {
        ShadowWebView web = shadowOf(view);
        ShadowWebView.LoadDataWithBaseURL data = web.getLastLoadDataWithBaseURL();
        return web.getLastLoadedUrl() != null ? web.getLastLoadedUrl()
                : data != null ? "\"" + Html.fromHtml(data.data, Html.FROM_HTML_MODE_COMPACT).toString().trim().replace("\n", "\\n") + "\"" : "(blank)";
    }

    private void print(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String type = view.getClass().getName();
        out.println("  ".repeat(depth) + idName(view) + " " + type.substring(type.lastIndexOf('.') + 1)
                + (view instanceof TextView ? " \"" + ((TextView) view).getText().toString().replace("\n", "\\n") + "\"" : "")
                + (view instanceof EditText && ((EditText) view).getHint() != null ? " hint \"" + ((EditText) view).getHint() + "\"" : "")
                + (view instanceof WebView ? " " + page((WebView) view) : "")
                + (view.isEnabled() ? "" : " disabled") + (view instanceof Checkable ? ((Checkable) view).isChecked() ? " checked" : " unchecked" : ""));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), depth + 1);
        }
    }
}
