/*
 * Flattens a Failure into a PersistableBundle and rebuilds one from such a bundle. toBundle writes
 * the code, detailed code, message, origin name, request id and a nested request bundle under
 * fixed typed keys. fromBundle reads those keys back into an intermediate Failure, then maps its
 * code and sub code through a fixed table onto a local category and detail code. It rewrites the
 * message for a few categories and returns a new Failure with the origin swapped. Implementers
 * supply only the logger, used for read errors, and the Client, whose session capabilities feed
 * one message form.
 */
package app.bundle2;

import android.os.PersistableBundle;

import app.client.ConnectionMode;
import app.client.FailureException;
import app.client.PackageUtilsKt;
import app.client.RenderUtils;

import app.request.AppSwitchErrorsKt;
import app.request.Capabilities;
import app.request.Client;
import app.request.CodeKey;
import app.request.DeviceIds;
import app.request.Failure;
import app.request.LocaleTag;
import app.request.RangePair;
import app.request.RemoteServiceException;

import app.bridge.BundleKt;
import app.bridge.Fill;
import app.bridge.Net;
import app.bridge.Size;
import app.bridge.SnapshotKt;
import app.bridge.TypedKey;
import app.bridge.Version;
import app.bridge.Version2;
import app.bridge.ReadOnlyList.Node;

import app.prefs.keys.PrimaryKeys;
import app.prefs.keys.SecondaryKeys.MixedFlagKeys;
import app.prefs.keys.node.NodeKeys;

import java.util.UUID;

import app.log.Logger;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public interface Marshaller {

    /**
     * Returns null for a null failure. Otherwise the origin is stored by enum name, which
     * fromBundle compares against "LOCAL" to restore the connection mode.
     */
    public default PersistableBundle toBundle(Failure failure, Version2 sdkVersion) {
        PersistableBundle persistableBundle = null;
        // Reused twice: first it holds the fill name, then the whole request bundle. With no
        // request it stays null, so primaryBundle is written as null.
        Object value = null;
        if (failure != null) {
            persistableBundle = new PersistableBundle();

            BundleKt.putValueFor(persistableBundle, PrimaryKeys.limitInt, Integer.valueOf(failure.getCode()));
            BundleKt.putValueFor(persistableBundle, PrimaryKeys.offsetInt, failure.getDetailedCode());
            BundleKt.putValueFor(persistableBundle, PrimaryKeys.titleText, failure.message);

            TypedKey requestKey = PrimaryKeys.primaryBundle;
            Net request = failure.request;
            if (request != null) {
                PersistableBundle requestBundle = new PersistableBundle();
                BundleKt.putValueFor(requestBundle, MixedFlagKeys.rootKey, request.rootId);
                TypedKey versionKey = MixedFlagKeys.intKey;
                Version requestVersion = request.version;
                // The version is stored as an int through encodeKey; fromBundle turns it back with
                // decodeKey.
                BundleKt.putValueFor(requestBundle, versionKey, requestVersion != null ? Integer.valueOf(SnapshotKt.encodeKey(requestVersion)) : null);
                BundleKt.putValueFor(requestBundle, MixedFlagKeys.firstTextKey, request.getName());
                BundleKt.putValueFor(requestBundle, MixedFlagKeys.secondTextKey, request.type);
                BundleKt.putValueFor(requestBundle, MixedFlagKeys.secondLongKey, request.from);
                // The request's node is nested as its own bundle built against sdkVersion, and
                // fromBundle reads it back through the NodeKeys keys.
                BundleKt.putValueFor(requestBundle, MixedFlagKeys.bundleKey, SnapshotKt.toBundle$default(request.node, sdkVersion, null, 2, null));
                BundleKt.putValueFor(requestBundle, MixedFlagKeys.firstLongKey, request.upTo);
                BundleKt.putValueFor(requestBundle, MixedFlagKeys.intKeyTwo, request.count);
                TypedKey fillKey = MixedFlagKeys.tenthTextKey;
                Fill fill = request.fill;
                if (fill != null) {
                    // Stored by name so fromBundle can restore it with Fill.valueOf; a null fill
                    // leaves value null, so the key is written as null.
                    value = fill.name();
                }
                BundleKt.putValueFor(requestBundle, fillKey, value);
                value = requestBundle;
            }
            BundleKt.putValueFor(persistableBundle, requestKey, value);
            BundleKt.putValueFor(persistableBundle, PrimaryKeys.subtitleText, failure.origin.name());
            BundleKt.putValueFor(persistableBundle, PrimaryKeys.primaryName, failure.requestId);
        }
        return persistableBundle;
    }

    default Failure fromBundle(RemoteServiceException remoteFailure, Version version, PersistableBundle persistableBundle, Version2 remoteVersion) {
        Logger log = getLogger();
        if (persistableBundle != null && !persistableBundle.isEmpty()) {
            try {
                // Only the exact string "LOCAL" gives LOCAL; any other text, or no value at all,
                // gives REMOTE.
                ConnectionMode mode = Intrinsics.areEqual(BundleKt.getValueFor(persistableBundle, PrimaryKeys.subtitleText), "LOCAL") ? ConnectionMode.LOCAL : ConnectionMode.REMOTE;
                LocaleTag locale = BundleMapper2.parseLocaleInfo(BundleKt.getValueFor(persistableBundle, PrimaryKeys.secondBundle), remoteVersion);
                String requestId = BundleKt.getValueFor(persistableBundle, PrimaryKeys.primaryName);
                Integer storedCode = BundleKt.getValueFor(persistableBundle, PrimaryKeys.limitInt);
                // A missing code defaults to 450, which the mapping below sends through its 450
                // branch.
                int codeValue = storedCode != null ? storedCode.intValue() : 450;
                ConnectionMode remote = ConnectionMode.REMOTE;
                CodeKey primary = AppSwitchErrorsKt.createConfig(codeValue, remote);
                CodeKey secondary = AppSwitchErrorsKt.createConfigOrNull(BundleKt.getValueFor(persistableBundle, PrimaryKeys.offsetInt), remote);
                // toBundle in this interface never writes flagInt, so a bundle it produced yields
                // 0 retries.
                Integer storedRetries = BundleKt.getValueFor(persistableBundle, PrimaryKeys.flagInt);
                int retries = storedRetries != null ? storedRetries.intValue() : 0;
                String message = BundleKt.getValueFor(persistableBundle, PrimaryKeys.titleText);
                PersistableBundle persistableBundle2 = BundleKt.getValueFor(persistableBundle, PrimaryKeys.primaryBundle);
                Net net;
                if (persistableBundle2 != null) {
                    String rootValue = BundleKt.getValueFor(persistableBundle2, MixedFlagKeys.rootKey);
                    // A missing root id becomes "pos".
                    String str = rootValue == null ? "pos" : rootValue;
                    Integer num = BundleKt.getValueFor(persistableBundle2, MixedFlagKeys.intKey);
                    Version decodeKey = num != null ? SnapshotKt.decodeKey(num.intValue()) : null;
                    String str2 = BundleKt.getValueFor(persistableBundle2, MixedFlagKeys.firstTextKey);
                    String str3 = BundleKt.getValueFor(persistableBundle2, MixedFlagKeys.secondTextKey);
                    // The type falls back to the name, so the request is rebuilt whenever a name
                    // is present and dropped only when the name is missing.
                    if (str3 == null) {
                        str3 = str2;
                    }
                    Long l = BundleKt.getValueFor(persistableBundle2, MixedFlagKeys.secondLongKey);
                    Long l2 = BundleKt.getValueFor(persistableBundle2, MixedFlagKeys.firstLongKey);
                    Integer num2 = BundleKt.getValueFor(persistableBundle2, MixedFlagKeys.intKeyTwo);
                    String str4 = BundleKt.getValueFor(persistableBundle2, MixedFlagKeys.tenthTextKey);
                    Fill valueOf = str4 != null ? Fill.valueOf(str4) : null;
                    if (str2 != null && str3 != null) {
                        // UUID.fromString throws IllegalArgumentException for a malformed name.
                        // The outer catch then returns null for the whole failure, not just for
                        // the request.
                        UUID fromString = UUID.fromString(str2);
                        PersistableBundle persistableBundle4 = BundleKt.getValueFor(persistableBundle2, MixedFlagKeys.bundleKey);
                        Integer depth;
                        Node node;
                        // A node is built only when its bundle exists and carries a depth; without
                        // a depth the request keeps a null node.
                        if (persistableBundle4 != null && (depth = BundleKt.getValueFor(persistableBundle4, NodeKeys.depthKey)) != null) {
                            int depthValue = depth;
                            Integer minDepth = BundleKt.getValueFor(persistableBundle4, NodeKeys.minDepthKey);
                            int minDepthValue;
                            if (minDepth != null) {
                                minDepthValue = minDepth;
                            } else {
                                minDepthValue = 0;
                            }
                            Integer maxDepth = BundleKt.getValueFor(persistableBundle4, NodeKeys.maxDepthKey);
                            Boolean expandable = BundleKt.getValueFor(persistableBundle4, NodeKeys.expandableKey);
                            // When no flag is stored, expandable is derived: minDepth 3 with
                            // maxDepth 3 gives true, minDepth 2 with maxDepth 3 gives false, and
                            // no maxDepth gives false.
                            boolean isExpandable = expandable != null ? expandable.booleanValue()
                                    : maxDepth != null && minDepthValue >= maxDepth.intValue();
                            Boolean fixedLimit = BundleKt.getValueFor(persistableBundle4, NodeKeys.fixedLimitKey);
                            boolean isFixedLimit = fixedLimit != null ? fixedLimit.booleanValue() : false;
                            Boolean active = BundleKt.getValueFor(persistableBundle4, NodeKeys.activeKey);
                            boolean isActive = active != null ? active.booleanValue() : true;
                            Integer sizeIndex = BundleKt.getValueFor(persistableBundle4, NodeKeys.sizeKey);
                            Size size;
                            if (sizeIndex != null) {
                                int sizeOrdinal = sizeIndex.intValue();
                                try {
                                    // An index outside Size.values(), such as -1, throws here. The
                                    // exception is caught so only the size becomes null and the
                                    // rest of the node is kept.
                                    size = Size.values()[sizeOrdinal];
                                } catch (Exception e) {
                                    size = null;
                                }
                            } else {
                                size = null;
                            }
                            node = new Node(depthValue, minDepthValue, maxDepth, isFixedLimit, isExpandable, size, isActive);
                        } else {
                            node = null;
                        }
                        net = new Net(str, decodeKey, fromString, str3, l, num2, node, l2, valueOf);
                    } else {
                        net = null;
                    }
                } else {
                    net = null;
                }
                String versionText;
                // A LOCAL origin stores the short rendering of remoteFailure, or "N/A" when there
                // is none or it renders to null. A REMOTE origin stores the current session id.
                if (mode.isLocal()) {
                    if (remoteFailure != null) {
                        versionText = RenderUtils.renderShort(remoteFailure);
                        if (versionText == null) {
                            versionText = "N/A";
                        }
                    } else {
                        versionText = "N/A";
                    }
                } else {
                    versionText = DeviceIds.currentSessionId();
                }
                // An intermediate failure that only feeds the mapping below; its request id and
                // rebuilt request are not carried into the returned Failure.
                Failure failure = new Failure(requestId, net, null, null, primary, secondary, retries, mode, versionText, message, null, true, locale, 1036, null);
                // An extra status count that toBundle never writes; when it is absent, 0 is used.
                // It picks the branch for codes the table does not list and the detail code for
                // 450.
                Integer storedCount = BundleKt.getValueFor(persistableBundle, PrimaryKeys.countInt);
                int intValue;
                if (storedCount != null) {
                    intValue = storedCount;
                } else {
                    intValue = 0;
                }
                int code = failure.getCode();
                Integer subCode = failure.getDetailedCode();
                // Maps the remote code and sub code to a local category and detail code.
                Pair pair;
                // For sub code 30 the message text decides the category: "AUTHENTICATION_REQUIRED"
                // gives 2900, "CONFIG_REQUIRED" gives 2950, and any other text gives 420. Sub code
                // 592 is tested before the inclusive range 580 to 599, so 592 gives 430 while 585
                // gives 410. A null or unlisted sub code gives 420.
                if (code == 110) {
                    int category;
                    if (subCode != null && subCode.intValue() == 30) {
                        if (StringsKt.contains(failure.getMessage(), "AUTHENTICATION_REQUIRED", false)) {
                            category = 2900;
                        } else if (StringsKt.contains(failure.getMessage(), "CONFIG_REQUIRED", false)) {
                            category = 2950;
                        } else {
                            category = 420;
                        }
                    } else if (subCode != null && subCode.intValue() == 40) {
                        category = 2900;
                    } else if (subCode != null && (subCode.intValue() == 60 || subCode.intValue() == 61)) {
                        category = 430;
                    } else if (subCode != null && subCode.intValue() == 70) {
                        category = 2950;
                    } else if (subCode != null && subCode.intValue() == 71) {
                        category = 2960;
                    } else if (subCode != null && subCode.intValue() == 592) {
                        category = 430;
                    } else if (subCode != null && new IntRange(580, 599).contains(subCode.intValue())) {
                        category = 410;
                    } else {
                        category = 420;
                    }
                    pair = new Pair(category, BundleMapper2.resolveErrorCode$default(failure, null, 1, null));
                } else if (code == 490) {
                    // Sub code 501 gives detail 78; any other sub code, including null, gives 77.
                    pair = new Pair(490, subCode == null || subCode.intValue() != 501 ? 77 : 78);
                } else if (code == 450) {
                    Integer detail;
                    if (subCode != null && subCode.intValue() == 550) {
                        detail = 410;
                    } else if (subCode != null && subCode.intValue() == 551) {
                        detail = 420;
                    } else if (subCode != null && subCode.intValue() == 552) {
                        detail = 430;
                    } else {
                        detail = null;
                    }
                    // Sub codes 550, 551 and 552 give category 500 with detail 410, 420 or 430.
                    // Otherwise the negated count is used: a count of 12 gives (460, -12), and a
                    // missing count gives (460, 0).
                    if (detail != null) {
                        pair = new Pair(500, detail);
                    } else {
                        pair = new Pair(460, -intValue);
                    }
                } else if (code == 470) {
                    // Unlike the other branches, this one passes 5040 to resolveErrorCode
                    // explicitly instead of using its default.
                    pair = new Pair(470, BundleMapper2.resolveErrorCode(failure, 5040));
                } else if (code == 480) {
                    // Only sub code 151 is special and gives the fixed pair (410, 5020).
                    if (subCode == null || subCode.intValue() != 151) {
                        pair = new Pair(480, BundleMapper2.resolveErrorCode$default(failure, null, 1, null));
                    } else {
                        pair = new Pair(410, 5020);
                    }
                } else if (code == 510) {
                    // Sub code 409 gives the fixed pair (330, 199). Otherwise the resolved code is
                    // used, or fallbackCode when resolving yields null.
                    if (subCode == null || subCode.intValue() != 409) {
                        CodeKey resolved = BundleMapper2.resolveErrorCode$default(failure, null, 1, null);
                        pair = new Pair(550, resolved == null ? BundleMapper2.fallbackCode(failure) : resolved);
                    } else {
                        pair = new Pair(330, 199);
                    }
                } else if (code == 100) {
                    Object detail;
                    // The category is always 120. Sub codes 542, 543 and 544 give detail 55, 57
                    // and 58; any other sub code uses the resolved code.
                    if (subCode != null && subCode.intValue() == 542) {
                        detail = 55;
                    } else if (subCode != null && subCode.intValue() == 543) {
                        detail = 57;
                    } else if (subCode != null && subCode.intValue() == 544) {
                        detail = 58;
                    } else {
                        detail = null;
                    }
                    pair = new Pair(120, detail == null ? BundleMapper2.resolveErrorCode$default(failure, null, 1, null) : detail);
                } else if (code == 500) {
                    CodeKey resolved = BundleMapper2.resolveErrorCode$default(failure, null, 1, null);
                    pair = new Pair(540, resolved == null ? BundleMapper2.fallbackCode(failure) : resolved);
                } else if (code == 520) {
                    pair = new Pair(420, BundleMapper2.fallbackCode(failure));
                } else if (code == 600) {
                    pair = new Pair(600, BundleMapper2.resolveErrorCode$default(failure, null, 1, null));
                } else if (code == 101) {
                    pair = new Pair(300, BundleMapper2.fallbackCode(failure));
                } else if (code == 200) {
                    pair = new Pair(200, BundleMapper2.fallbackCode(failure));
                } else if (code == 481) {
                    pair = new Pair(410, BundleMapper2.fallbackCode(failure));
                } else if (code == 320) {
                    pair = new Pair(320, BundleMapper2.resolveErrorCode$default(failure, null, 1, null));
                } else if (code == 999) {
                    pair = new Pair(999, BundleMapper2.resolveErrorCode$default(failure, null, 1, null));
                } else if (code != 120 && intValue != -700) {
                    if (intValue == -900) {
                        pair = new Pair(900, BundleMapper2.fallbackCode(failure));
                    } else if (intValue == -100) {
                        pair = new Pair(310, BundleMapper2.fallbackCode(failure));
                    } else if (intValue == -200) {
                        pair = new Pair(450, BundleMapper2.fallbackCode(failure));
                    } else {
                        // The count itself becomes the detail, so a count of -300 gives category
                        // 460 with a detail built from -300.
                        pair = new Pair(460, AppSwitchErrorsKt.createConfigOrNull(intValue, ConnectionMode.REMOTE));
                    }
                } else {
                    pair = new Pair(700, BundleMapper2.fallbackCode(failure));
                }
                int intValue2 = ((Number) pair.component1()).intValue();
                Object component2 = pair.component2();
                // A message containing "runtime invalid", in any letter case, forces category 420
                // but keeps the detail chosen above.
                int i = StringsKt.contains(failure.getMessage(), "runtime invalid", true) ? 420 : intValue2;
                String message2;
                if (i == 300) {
                    // The split has a limit of 2, so element 0 is the text before the first colon,
                    // or the whole message when it has no colon. For example, "perm.read: denied"
                    // gives "perm.read".
                    Object prefix = StringsKt.split(failure.getMessage(), new String[]{":"}, false, 2).get(0);
                    Capabilities capabilities = getSdkConfig().getSession().getCapabilities();
                    Object privileges;
                    // When the session has no capabilities or no privileges, "[]" is shown, so
                    // category 300 produces a message such as "perm.read != []".
                    if (capabilities == null || (privileges = capabilities.getPrivileges()) == null) {
                        privileges = "[]";
                    }
                    message2 = prefix + " != " + privileges;
                } else if (i == 460 && StringsKt.contains(failure.getMessage(), String.valueOf(failure.getCode()), false)) {
                    message2 = failure.getMessage();
                } else if (i == 999) {
                    // The status-page pointer is appended only when the text does not already
                    // mention it, so repeated conversions do not add it twice.
                    String validateOrDefault = PackageUtilsKt.validateOrDefault(failure.getMessage(), MaintenanceMessage.INSTANCE);
                    if (!StringsKt.contains(validateOrDefault, "status.acme.example", false)) {
                        message2 = validateOrDefault + " - see https://" + "status.acme.example" + " for more details";
                    } else {
                        message2 = validateOrDefault;
                    }
                } else {
                    // All other categories append the code pair in parentheses after the message.
                    String failureMessage = failure.getMessage();
                    RangePair codePair = failure.getCodePair();
                    message2 = failureMessage + " (" + codePair + ")";
                }
                CodeKey category = AppSwitchErrorsKt.createConfig$default(i, null, 2, null);
                // The detail may be a CodeKey from the resolvers, an Integer literal from the
                // table, or null. A CodeKey is used as it is, an Integer is converted, and
                // anything else passes null to createConfigOrNull$default.
                CodeKey detail = component2 instanceof CodeKey ? (CodeKey) component2 : null;
                CodeKey secondCode = detail == null ? AppSwitchErrorsKt.createConfigOrNull$default(component2 instanceof Integer ? (Integer) component2 : null, null, 2, null) : detail;
                int retryCount = failure.getRetryCount();
                FailureException exception = failure.defaultFailure();
                // The origin is flipped: LOCAL becomes REMOTE and REMOTE becomes LOCAL.
                ConnectionMode swappedMode = failure.getOrigin() == ConnectionMode.LOCAL ? ConnectionMode.REMOTE : ConnectionMode.LOCAL;
                // A failure whose origin was LOCAL gets the current session id instead of the
                // rendering stored earlier; a REMOTE one keeps the version of the intermediate
                // failure.
                String failureVersion = failure.getOrigin() == ConnectionMode.LOCAL ? DeviceIds.currentSessionId() : failure.getVersion();
                // The request id and request are passed as null, so only codes, retries, origin,
                // version, message and the default exception survive.
                return new Failure(null, null, null, null, category, secondCode, retryCount, swappedMode, failureVersion, message2, exception, false, null, 6159, null);
            } catch (Throwable th) {
                // Every Throwable raised while reading, including a malformed UUID or an unknown
                // fill name, ends here. The bundle and the throwable are logged when a logger
                // exists, and the method returns null.
                if (log != null) {
                    log.atLevelWithThrow(6, th, "__bc34042c0c611ec4eb7ce33478d3748d270879f3d071d417035c94435f13bf60__%s__1b98ce22e8b882a24b047a8c7358d911__%s", persistableBundle, th);
                }
                return null;
            }
        }
        return null;
    }

    /**
     * May return null; fromBundle then skips logging and still returns null on errors.
     */
    public Logger getLogger();

    /**
     * fromBundle reads this only for category 300, where the session's capabilities supply the
     * privileges text.
     */
    public Client getSdkConfig();
}
