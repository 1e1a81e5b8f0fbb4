package app.intent;

import android.content.Intent;

/**
 * Builds the intent that IntentRouter resolves for one package target (null: any package) and an
 * input; null when there is nothing to resolve.
 */
public interface IntentFactory {
    Intent createIntent(RouterOptions options, PackageTarget target, Object input);
}
