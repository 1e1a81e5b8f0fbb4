package app.request;

import O2.n_2;

import app.util.Version;
import app.util.VersionParserKt;

/**
 * Supplier that rebuilds the same Version from fixed literals on every call; AppInfo takes its
 * config from INSTANCE.
 */
public final class AppInfoConfig extends n_2<Version> implements N2.a_2<Version> {
    public static final AppInfoConfig INSTANCE = new AppInfoConfig();

    public AppInfoConfig() {
        super(0);
    }

    @Override
    public final Version a() {
        return VersionParserKt.version$default(1, 7, VersionParserKt.buildInfo$default("1", "release", Boolean.FALSE, false, 8, null), null, 1, 8, null);
    }
}
