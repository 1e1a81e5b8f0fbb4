/*
 * Helpers that read a session's state while tolerating null. They check feature support by walking
 * from client to lifecycle to state, find the locale of the merchant's location and collect the
 * set of languages. forEachListener forwards each observed state's timeout, with any error, to a
 * callback.
 */
package app.client;

import kotlin.text.StringsKt;

import app.event.Country;
import app.event.Merchant2;

import kotlin.collections.SetsKt;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import app.util.Named;

public final class LocaleUtilsKt {
    /**
     * A null session delivers a null timeout, with the error passed on unchanged.
     */
    public static final void applyListener(Callback<Timeout> callback, Session session, ErrorInfo errorInfo) {
        callback.deliver(session == null ? null : session.getTimeout(), errorInfo);
    }

    public static final boolean hasListener(Session session, Named feature_lookup) {
        return session != null && session.supports(feature_lookup);
    }

    /**
     * Each step treats null as absent, so a missing client, lifecycle or state yields false
     * instead of throwing.
     */
    public static final boolean hasListenerOf(ClientScope client, Named feature_lookup) {
        return hasListenerFor(client == null ? null : client.getSession(), feature_lookup);
    }

    public static final boolean hasListenerFor(Lifecycle session, Named feature_lookup) {
        return hasListener(session == null ? null : session.getState(), feature_lookup);
    }

    /**
     * Returns the locale of the merchant's location, or `null` if it has no language.
     */
    public static final Locale getLocale(Session session) {
        Locale locale;
        if (session != null) {
            app.event.Session merchantHolder = session.getRenderer();
            if (merchantHolder != null) {
                Merchant2 merchant = merchantHolder.getMerchant();
                if (merchant != null) {
                    Country location = merchant.getLocation();
                    if (location != null) {
                        locale = Country.resolveLocale$default(location, null, 1, null);
                        if (locale != null) {
                            String language = locale.getLanguage();
                            // A locale with an empty or blank language counts as none; for
                            // example, Locale.ROOT gives null.
                            if (language != null && !StringsKt.isBlank(language)) {
                                return locale;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Every state delivered by observeState is mapped through applyListener. Unlike the other
     * helpers, this one dereferences session directly, so a null session throws.
     */
    public static final void forEachListener(Lifecycle session, Callback<Timeout> callback) {
        session.observeState(
                (state, errorInfo) -> applyListener(callback, state, errorInfo)
        );
    }

    public static final Set<String> getLanguages(Session session) {
        // A null session or a null locale list gives an immutable empty set.
        Iterable<Locale> locales = session == null ? null : session.getLocales();
        if (locales == null) {
            return SetsKt.emptySet();
        }

        // LinkedHashSet keeps the first-seen order and drops repeats, so en_US followed by en_GB
        // yields just "en".
        Set<String> languages = new LinkedHashSet<>();
        for (Locale locale : locales) {

            // validate locale
            String language = locale.getLanguage();
            // A blank language code is skipped, not added.
            if (StringsKt.isBlank(language)) {
                language = null;
            }

            // add valid language
            if (language != null) {
                languages.add(language);
            }
        }
        return languages;
    }

}
