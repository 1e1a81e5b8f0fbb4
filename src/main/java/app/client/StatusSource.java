package app.client;

/**
 * Where the names of status codes come from (AppSwitchErrorsKt.formatStatus).
 */
public interface StatusSource {
}
