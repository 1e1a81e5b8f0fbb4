package app.bundle2;

import android.content.ComponentName;

import app.client.Environment2;
import app.client.PackageId;
import app.event.AidConfig;
import app.intent.PackageTarget;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/* Locates the server apps and derives the client id from the app packages. */
public final class SdkConfig {
    public static final boolean DEBUG = false;

    public static final ComponentName componentOf(PackageId $this$componentOf) {
        return toComponentName(toInfo($this$componentOf));
    }

    public static final ComponentName toComponentName(PackageTarget $this$component) {
        // Every server app exposes the same service class; only the package differs.
        return new ComponentName($this$component.name, "io.renbeza.ServerService");
    }

    public static final String buildAppId(AidConfig $this$buildAppId) {
        return buildSdkId($this$buildAppId.getTargetApps(), $this$buildAppId.getLabel());
    }

    /**
     * Returns the parent package shared by all names, or null for null, empty or blank-prefix
     * input. Example: io.renbeza.acme.app and io.renbeza.acme.apx share io.renbeza.acme.ap, and
     * dropping its last segment gives io.renbeza.acme. A prefix ending at a dot loses one more
     * segment, so io.renbeza.acme.app and io.renbeza.acme.pos give io.renbeza. A single name a.b.c
     * gives a.b, and a result with no dot is returned whole.
     */
    public static final String commonPackagePrefix(List<String> $this$commonPackagePrefix) {
        if ($this$commonPackagePrefix == null || $this$commonPackagePrefix.isEmpty()) {
            return null;
        }
        String res = null;
        for (String it : $this$commonPackagePrefix) {
            if (res == null || (res = StringsKt.commonPrefixWith(res, it, false)) == null) {
                res = it;
            }
            if (StringsKt.isBlank(res)) {
                return null;
            }
        }
        if (res == null) {
            return null;
        }
        // drop trailing dots, then the last package segment
        int i = StringsKt.getLastIndex(res);
        String substring;
        while (true) {
            if (-1 >= i) {
                substring = "";
                break;
            } else if (res.charAt(i) != '.') {
                substring = res.substring(0, i + 1);
                break;
            } else {
                i--;
            }
        }
        String value = substring;
        String stringBeforeLast$default = value == null ? null : StringsKt.substringBeforeLast(value, '.', value);
        return stringBeforeLast$default;
    }

    /**
     * An explicit sdkId wins. Otherwise the prefix of the production packages is used, then the
     * prefix of all packages. Example: acme-client loses client and the dash and gives
     * renbeza@acme-client. Null, renbeza, a known variant or a blank result gives renbeza@client.
     */
    public static final String buildSdkId(List<PackageId> appPackages, String sdkId) {
        String res;
        if (sdkId == null) {
            List<String> names;
            if (appPackages == null) {
                names = null;
            } else {
                ArrayList<PackageId> production = new ArrayList<>();
                for (PackageId element : appPackages) {
                    if (element.getEnvironment() == Environment2.PRODUCTION) {
                        production.add(element);
                    }
                }
                names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(production, 10));
                for (PackageId item : production) {
                    names.add(item.getFullName());
                }
            }
            res = commonPackagePrefix(names);
            if (res == null) {
                if (appPackages == null) {
                    names = null;
                } else {
                    names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(appPackages, 10));
                    for (PackageId item : appPackages) {
                        names.add(item.getFullName());
                    }
                }
                res = commonPackagePrefix(names);
            }
        } else {
            res = sdkId;
        }
        if (Intrinsics.areEqual(res, "renbeza")) {
            res = null;
        }
        // a name that is one of the known variants is no client name
        for (PackageId packageId : defaultPackages(sdkId)) {
            if (Intrinsics.areEqual(packageId.getVariant(), res)) {
                res = null;
                break;
            }
        }
        if (res != null && StringsKt.endsWith(res, "client", false)) {
            res = StringsKt.dropLast(res, 6);
        }
        if (res != null) {
            String trimmed = "";
            // Trailing dashes are dropped. A name made only of dashes becomes empty and falls back
            // to renbeza@client.
            for (int i = StringsKt.getLastIndex(res); -1 < i; i--) {
                if (res.charAt(i) != '-') {
                    trimmed = res.substring(0, i + 1);
                    break;
                }
            }
            res = trimmed;
        }
        return res != null && !StringsKt.isBlank(res) ? "renbeza@" + res + "-client" : "renbeza@client";
    }

    public static final List<PackageId> packagesFor(String $this$packagesFor) {
        return defaultPackages($this$packagesFor);
    }

    public static final boolean isDebug() {
        return DEBUG;
    }

    /**
     * The base is io.renbeza, or io.renbeza.<appId>. Sample packages are added only when DEBUG is
     * set and appId is null, so with DEBUG false the list is dev, qa, staging, test and sandbox,
     * with production last.
     */
    public static final List<PackageId> defaultPackages(String appId) {
        String base2;
        if (appId == null) {
            base2 = "io.renbeza";
        } else {
            base2 = Intrinsics.stringPlus("io.renbeza.", appId);
        }
        String base3 = base2;
        boolean includeSamples = DEBUG && appId == null;
        return CollectionsKt.listOfNotNull(new PackageId[]{includeSamples ? new PackageId("io.renbeza", Environment2.ANY, "softpaysdk") : null, includeSamples ? new PackageId("io.renbeza", Environment2.ANY, "sdk.sample.dev") : null, new PackageId(base3, Environment2.ANY, "dev"), new PackageId(base3, Environment2.ANY, "qa"), new PackageId(base3, Environment2.ANY, "staging"), includeSamples ? new PackageId("io.renbeza", Environment2.ANY, "sdk.sample") : null, new PackageId(base3, Environment2.SANDBOX, "test"), new PackageId(base3, Environment2.SANDBOX, "sandbox"), new PackageId(base3, Environment2.PRODUCTION, null, 4, null)});
    }

    public static final PackageTarget toInfo(PackageId $this$info) {
        return new PackageTarget($this$info.getPackageName(), $this$info.getVariant());
    }
}
