/*
 * Application class that builds the Dagger injector through FragmentComponents.factory() and runs
 * start-up work in onCreate. onCreate needs settingsStore to be set once super.onCreate returns.
 * It reads the settings once, passes the terminal id to TerminalSetup and registers on the default
 * EventBus, which forwards ApplicationStatusEvent posts as broadcasts. It then starts the PAX
 * store and Calmefen SDKs, each catching its own exceptions, and applies the auto-reboot settings.
 */
package si.raldetor.pos.android;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

import pos.SystemSettings;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;

import com.calmefen.sdk.CalmefenAPI;
import com.pax.market.android.app.sdk.StoreSdk;

import net.jalvovia.Logger;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Intrinsics;

import si.raldetor.pos.android.domain.model.Settings;

import app.di.AppComponent;
import app.di.FragmentComponents;
import startup.Initializer;
import app.store.SettingsStore;
import terminal.TerminalSetup;

import events.ApplicationStatusEvent;

public class RaldeTorApplication extends DaggerApplication {
    /**
     * Read it through getSettingsStore, which fails while this field is still null.
     */
    public SettingsStore settingsStore;

    /**
     * Returns the field when it is set. Otherwise it passes the field name to
     * Intrinsics.throwUninitializedPropertyAccessException and returns null if that call returns.
     */
    public final SettingsStore getSettingsStore() {
        SettingsStore settingsStore = this.settingsStore;
        if (settingsStore != null) {
            return settingsStore;
        }
        Intrinsics.throwUninitializedPropertyAccessException("settingsStore");
        return null;
    }

    /**
     * Optional. applyAutoReboot skips every reboot setting while this is null, so
     * setRebootScheduler must run before onCreate reaches that step.
     */
    private SystemSettings rebootScheduler;

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        AppComponent.Factory factory = FragmentComponents.factory();
        Context applicationContext = getApplicationContext();
        return factory.create(applicationContext);
    }

    /**
     * BACKGROUND mode makes EventBus deliver off the main thread; when the post already comes from
     * a background thread, delivery happens on that posting thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onApplicationStatusEvent(ApplicationStatusEvent event) {
        try {
            Intent intent = new Intent("RALDETOR_ELLYPOS_EVENT");
            intent.putExtra("name", event.getName());
            HashMap<String, Object> extras = event.getExtras();
            // The "extra" key is added only for a non-null map, so receivers must allow it to be
            // missing.
            if (extras != null) {
                intent.putExtra("extra", extras);
            }
            sendBroadcast(intent);
        } catch (Exception e) {
            // The status broadcast is best effort.
        }
    }

    private final void initCalmefen() {
        try {
            CalmefenAPI.init(this);
            Logger.info(CalmefenOkMessage.INSTANCE);
        } catch (Exception e) {
            // The caught exception is not logged here, unlike initPaxStore, which passes its cause
            // to Logger.errorWithCause.
            Logger.error(CalmefenFailMessage.INSTANCE);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    private final void initPaxStore() {
        try {
            StoreSdk.getInstance().init(getApplicationContext(), "YOUR_PAX_APP_KEY", "YOUR_PAX_APP_SECRET", new PaxStoreCallback());
        } catch (Exception e) {
            Logger.errorWithCause("PaxStoreSdk init failed", e);
        }
    }

    private final void applyAutoReboot(Settings settings) {
        SystemSettings rebootScheduler = this.rebootScheduler;
        if (rebootScheduler != null) {
            String autoRebootTime = settings.getAutoRebootTime();
            String str = null;
            // A null time, or one for which StringsKt.isBlank returns true, falls back to "04:00:00".
            if (autoRebootTime != null) {
                if (!StringsKt.isBlank(autoRebootTime)) {
                    str = autoRebootTime;
                }
                if (str == null) {
                    str = "04:00:00";
                }
            } else {
                str = "04:00:00";
            }
            // These three calls run only when a scheduler is present, and only after the time is
            // chosen. For example, "03:30:00" passes through unchanged.
            rebootScheduler.setRebootTime(str);
            rebootScheduler.setAutoRotation(false);
            rebootScheduler.configureLeftKey();
        }
    }

    public final void setRebootScheduler(SystemSettings rebootScheduler) {
        this.rebootScheduler = rebootScheduler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.init(this);
        // The settings are read once, and the same object feeds both TerminalSetup and
        // applyAutoReboot, so later changes to the settings are not applied here.
        Settings blocking = getSettingsStore().getBlocking();
        String terminalId = blocking.getTerminalId();
        TerminalSetup.INSTANCE.init(this, terminalId);
        // Registering before Initializer.init and the SDK starts means events posted from this
        // point on reach onApplicationStatusEvent.
        EventBus.getDefault().register(this);
        Initializer.init(this);
        initPaxStore();
        initCalmefen();
        applyAutoReboot(blocking);
        Logger.info(StartupMessage.INSTANCE);
    }
}
