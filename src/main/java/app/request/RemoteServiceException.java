package app.request;

import app.client.ConnectionMode;
import app.client.PackageId;
import app.util.Version;
import kotlin.jvm.internal.Intrinsics;

/**
 * Error event for a remote call. Construction fails unless the key matches the request info's full
 * name, so every instance carries a consistent pair.
 */
public final class RemoteServiceException extends BaseEvent {

    public final Version request;
    public final String detail;
    public final int code;
    public final Long id;
    public final String key;
    public final String source;
    public final String title2;
    public final String hint;
    public final String extra;
    public final PackageId requestInfo;
    public final String fullMessage;

    public RemoteServiceException(Version request, String errorMessage, String title2, String detail, int code, Long id,
            String key, String source, String hint, String extra, PackageId requestInfo) throws Throwable {
        // errorMessage goes only to the base event. fullMessage is built from title2 and detail
        // instead.
        super(ConnectionMode.REMOTE, errorMessage, null);
        this.request = request;
        this.title2 = title2;
        this.detail = detail;
        this.code = code;
        this.id = id;
        this.key = key;
        this.source = source;
        this.hint = hint;
        this.extra = extra;
        this.requestInfo = requestInfo;

        // requestInfo must be non-null, since its full name is read here. A key mismatch throws
        // IllegalArgumentException with the client frame attached.
        if (!Intrinsics.areEqual(getKey(), requestInfo.getFullName())) {
            throw AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalArgumentException(("!" + getKey()
                    + " != " + requestInfo).toString(), null), ClientHolder.INSTANCE.getClient());
        }
        // Computed once. A code of 0 means no code: "Timeout: no reply" stays bare, while code 504
        // gives "Timeout: no reply (504)".
        this.fullMessage = code != 0
                ? getTitle2() + ": " + getDetail() + " (" + code + ')'
                : getTitle2() + ": " + getDetail();
    }

    @Override
    public String getExtra() {
        return this.extra;
    }

    @Override
    public String getFullMessage() {
        return this.fullMessage;
    }

    @Override
    public String getDetail() {
        return this.detail;
    }

    @Override
    public String getTitle2() {
        return this.title2;
    }

    @Override
    public Long getId() {
        return this.id;
    }

    @Override
    public String getSource() {
        return this.source;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public String getHint() {
        return this.hint;
    }

    public final PackageId getRequestInfo() {
        return this.requestInfo;
    }

    public final Version getRequest() {
        return this.request;
    }
}
