package app.bundle2;

import android.os.PersistableBundle;

import app.bridge.Net;
import app.bridge.Version;
import app.bridge.Version2;
import app.client.Listener;
import app.request.TaskResult;
import app.request.Failure;

/**
 * Adds per-listener bundle and request building to the failure conversion from Marshaller. A is
 * the listener type passed through TaskResult.
 */
public interface TransactionMarshaller<A extends Listener<?>> extends BundleMapper, Marshaller {

    public PersistableBundle createBundle(Version version, Net request, TaskResult<A> service, Object extra, Version2 version2);

    public Object unmarshall(Version version, Net requestBundle, A listener, PersistableBundle persistableBundle, Failure exception, PersistableBundle extra, Version2 version2);
}
