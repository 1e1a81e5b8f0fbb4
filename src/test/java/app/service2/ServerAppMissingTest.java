package app.service2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.intent.IntentRouter;
import app.intent.PackageTarget;
import app.intent.RouterOptions;
import app.log.Logger;
import app.log.LoggerConfig;
import app.log.LoggerFactory;
import app.log.ValueFormatter;
import filelog.LogCatLogDelegate;
import filelog.LogCatOptions;

/**
 * When no payment-server app is installed, binding its service fails once, on the main thread,
 * with no component and no binding, as a service that could not be used.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerAppMissingTest {

    @Test
    public void bindingFailsWhenNoServerAppIsInstalled() {
        Application application = ApplicationProvider.getApplicationContext();
        Options options = new Options(application);
        // The component the SDK binds (bundle2.SdkConfig): <package>/io.renbeza.ServerService.
        IntentRouter<Service> router = new IntentRouter<>(options, Service.class,
                (routerOptions, target, input) -> new Intent().setComponent(new ComponentName("io.renbeza", "io.renbeza.ServerService")));
        Recorder recorder = new Recorder();
        ServiceBinder<Binding> binder = ServiceBinder.FACTORY.create(router, recorder, 5000L, 0);

        binder.bindOrQueue(null, "payment", null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, recorder.errors.size());
        assertTrue(recorder.errors.get(0) instanceof ServiceConnectionException);
        ServiceConnectionException failure = (ServiceConnectionException) recorder.errors.get(0);
        assertEquals(ServiceConnectionException.FailureReason2.UNUSABLE, failure.getReason());
        assertNull(recorder.components.get(0));
        assertEquals(0, recorder.bindings);
    }

    private static final class Binding implements ServiceBinding {
        @Override
        public ComponentName getComponentName() {
            return null;
        }

        @Override
        public IBinder getBinder() {
            return null;
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public boolean isConnected() {
            return true;
        }
    }

    private static final class Recorder implements ConnectionFactory<Binding> {
        final List<Object> errors = new ArrayList<>();
        final List<ComponentName> components = new ArrayList<>();
        int bindings;

        @Override
        public Binding createBinding(ServiceBinder<Binding> host, ComponentName component, IBinder service) {
            bindings++;
            return new Binding();
        }

        @Override
        public Exception createException(ServiceBinder<Binding> host, ComponentName component, Binding binding, Object error) {
            errors.add(error);
            components.add(component);
            return null;
        }
    }

    private static final class Options implements RouterOptions {
        private final Application application;
        private final Logger logger = new LoggerFactory(new LogCatLogDelegate(new LogCatOptions("-", Log.DEBUG, null)), "test", Log.DEBUG)
                .createLogger(new LoggerConfig() {
                    @Override
                    public boolean isEnabled() {
                        return false;
                    }

                    @Override
                    public LoggerConfig withFormatters(Map<Class<? extends Object>, ? extends ValueFormatter> formatters) {
                        return this;
                    }
                }, null, Log.DEBUG);

        Options(Application application) {
            this.application = application;
        }

        @Override
        public List<PackageTarget> getTargets() {
            return null;
        }

        @Override
        public Application getApplication() {
            return application;
        }

        @Override
        public Logger getLogger() {
            return logger;
        }
    }
}
