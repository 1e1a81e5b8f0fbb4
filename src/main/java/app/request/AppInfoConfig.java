/*
 * Supplies the Version behind AppInfo's config holder as one shared instance; each invoke builds a
 * fresh Version from a release label assembled by the version parser helpers.
 */
package app.request;

import kotlin.jvm.internal.Lambda;

import app.util.Version;
import app.util.VersionParserKt;
import kotlin.jvm.functions.Function0;

public final class AppInfoConfig extends Lambda<Version> implements Function0<Version> {
    public static final AppInfoConfig INSTANCE = new AppInfoConfig();

    public AppInfoConfig() {
        super(0);
    }

    @Override
    public final Version invoke() {
        return VersionParserKt.createVersionFromText$default(1, 7, VersionParserKt.buildVersionLabel$default("1", "release", Boolean.FALSE, false, 8, null), null, 1, 8, null);
    }
}
