/*
 * Empty final class that declares no fields, constructors or methods of its own.
 */
package si.raldetor.pos.android.datastore;

public final class SettingsMessageHolder {
}
