/*
 * Carries the details of a failure reported by a remote service as a BaseEvent with REMOTE
 * connection mode, exposing its fields through BaseEvent's getters under differently named
 * accessors. The constructor checks that the key matches the package id's full name before it
 * precomputes a summary message from title, detail and code.
 */
package app.request;

import app.client.ConnectionMode;
import app.client.PackageId;
import app.util.Version;
import kotlin.jvm.internal.Intrinsics;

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
        // The superclass gets a null third argument; errorMessage is not stored in a field here.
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

        // getAppPackage returns key, so key must equal requestInfo.getFullName(); a mismatch
        // throws IllegalArgumentException with the app-switch frame attached, and a null
        // requestInfo fails on the call itself.
        if (!Intrinsics.areEqual(getAppPackage(), requestInfo.getFullName())) {
            throw AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalArgumentException(("!" + getAppPackage()
                    + " != " + requestInfo).toString(), null), ClientHolder.INSTANCE.getClient());
        }
        // getSdkName is title2 and getSdkVersion is detail, so title "Err", detail "bad" and code
        // 5 give "Err: bad (5)"; a code of 0 drops the parenthesised part.
        this.fullMessage = code != 0
                ? getSdkName() + ": " + getSdkVersion() + " (" + code + ')'
                : getSdkName() + ": " + getSdkVersion();
    }

    @Override
    public String getAppId() {
        return this.extra;
    }

    @Override
    public String getSdk() {
        return this.fullMessage;
    }

    @Override
    public String getSdkVersion() {
        return this.detail;
    }

    @Override
    public String getSdkName() {
        return this.title2;
    }

    @Override
    public Long getBuildTime() {
        return this.id;
    }

    @Override
    public String getAppName() {
        return this.source;
    }

    @Override
    public String getAppPackage() {
        return this.key;
    }

    @Override
    public String getAppVersion() {
        return this.hint;
    }

    @Override
    public final PackageId getPackageId() {
        return this.requestInfo;
    }

    public final Version getRequest() {
        return this.request;
    }
}
