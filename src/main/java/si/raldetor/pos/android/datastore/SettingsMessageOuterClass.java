/*
 * Non-instantiable holder whose registerAllExtensions leaves the given registry unchanged, since
 * there are no extensions to add.
 */
package si.raldetor.pos.android.datastore;

import com.google.protobuf.ExtensionRegistryLite;

public final class SettingsMessageOuterClass {
    private SettingsMessageOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
