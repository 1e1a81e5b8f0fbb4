/*
 * Merges two Capabilities snapshots and decides whether capabilities need loading. merge sends
 * each flag-gated field through selectByFlag, which both picks the source and clears bits in a
 * shared flags holder, and copies nullable fields from update unless they are null. It then picks
 * a store and asks resolveLocale, via findLocale, for one extra locale to add. shouldLoad weighs
 * request recursion, freshness and request state.
 */
package app.request;

import app.bridge.Version2;
import app.client.State;
import app.event.CodedLabel;
import app.event.Country;
import app.event.Identifiable;
import app.payment3.Store;
import app.payment3.TerminalConfig;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ConfigMerger {
   /**
    * Returns null unless store, its location and the resolved locale all exist and the language is
    * neither blank nor the undetermined tag und.
    */
   public static final Locale findLocale(Store store) {
      if (store != null) {
         Country country = store.getLocation();
         if (country != null) {
            Locale locale = Country.resolveLocale$default(country, (String)null, 1, (Object)null);
            if (locale != null) {
               String language = locale.getLanguage();
               if (language != null && !StringsKt.isBlank(language) && !Intrinsics.areEqual(locale.getLanguage(), "und")) {
                  return locale;
               }
            }
         }
      }

      return null;
   }

   /**
    * A null side yields the other unchanged; both null yield null.
    */
   public static final Capabilities merge(Capabilities base, Capabilities update) {
      if (base == null) {
         return update;
      } else if (update == null) {
         return base;
      } else {
         // Flags start as base's bits; each selectByFlag call may clear one.
         O2.z_2 flags = new O2.z_2();
         flags.a = base.getFlags();
         Set tags = (Set)selectByFlag(update, base, flags, 1, event -> event.privileges);
         TerminalConfig terminalConfig = (TerminalConfig)selectByFlag(update, base, flags, 2, event -> event.terminal);
         Set labels = (Set)selectByFlag(update, base, flags, 16, event -> event.supportedSchemes);
         Set locales = (Set)selectByFlag(update, base, flags, 8, event -> event.supportedLocales);
         Set features = (Set)selectByFlag(update, base, flags, 64, event -> event.supportedLocalisedTextIds);
         Set groups = (Set)selectByFlag(update, base, flags, 32, event -> event.supportedTippingVariants);
         Map properties = (Map)selectByFlag(update, base, flags, 128, event -> event.supportedActions);
         // Finds the scheme in the merged labels equal to update's default scheme, or base's when
         // update has none; label stays null when none matches.
         Iterator iterator = labels.iterator();

         CodedLabel label;
         CodedLabel selected;
         while(true) {
            if (iterator.hasNext()) {
               label = (CodedLabel)iterator.next();
               selected = update.getDefaultScheme();
               if (selected == null) {
                  selected = base.getDefaultScheme();
               }

               if (!Intrinsics.areEqual(label, selected)) {
                  continue;
               }
               break;
            }

            label = null;
            break;
         }

         Store store;
         // The store comes from update's terminal when it has one, clearing bit 256 unless update
         // sets it; otherwise it is base's terminal store, or null.
         if (update.getTerminal() != null && update.getTerminal().getStore() != null) {
            if (!update.hasFlag(256)) {
               flags.a &= -257;
            }

            store = update.getTerminal().getStore();
         } else {
            store = base.getTerminal() != null ? base.getTerminal().getStore() : null;
         }

         Locale locale = resolveLocale(store, locales);
         Client registry = update.getRegistry();
         String capabilityId = update.getCapabilityId();
         String partnerId = update.getPartnerId();
         Version2 version = update.getAccountConfig();
         RemoteServiceException sdkContext = update.getSdkDetails();
         Boolean updateEnabled = update.getEnabledFlag();
         Boolean enabled;
         // Nullable fields take update's value unless it is null, then fall back to base.
         if (updateEnabled == null) {
            enabled = base.getEnabledFlag();
         } else {
            enabled = updateEnabled;
         }

         Boolean updateVisible = update.getOptInFlag();
         Boolean visible;
         if (updateVisible == null) {
            visible = base.getOptInFlag();
         } else {
            visible = updateVisible;
         }

         Identifiable updateIdentity = update.getPaymentServiceProvider();
         Identifiable identity;
         if (updateIdentity == null) {
            identity = base.getPaymentServiceProvider();
         } else {
            identity = updateIdentity;
         }

         int mergedFlags = flags.a;
         Set mergedLocales;
         if (locale == null) {
            mergedLocales = locales;
         } else {
            // The resolved locale is non-null only when it is missing from locales, so this adds
            // it rather than duplicating it.
            mergedLocales = SetsKt.plus(locales, locale);
         }

         Capabilities merged = new Capabilities(registry, capabilityId, partnerId, version, sdkContext, enabled, visible, terminalConfig, identity, mergedFlags, tags, label, labels, mergedLocales, groups, features, properties);
         Capabilities result = merged;
         // Returning the base instance when nothing changed lets callers detect a no-op by
         // identity.
         if (Intrinsics.areEqual(merged, base)) {
            result = base;
         }

         return result;
      }
   }

   /**
    * merge passes update as first and base as second. Example for one bit: set on both takes
    * base's value; set only on update takes update's; clear on update clears the bit in flags and
    * still takes update's value.
    */
   public static final <T> T selectByFlag(Capabilities first, Capabilities second, O2.z_2 flags, int flag, Function1<? super Capabilities, ? extends T> selector) {
      if (first.hasFlag(flag)) {
         if (second.hasFlag(flag)) {
            first = second;
         }
      } else {
         flags.a &= ~flag;
      }

      return selector.invoke(first);
   }

   /**
    * Returns a locale to add, or null. The store locale is kept only if some available locale
    * shares its language; otherwise it becomes the country's English locale, or Locale.ENGLISH if
    * there is none. Example: store fr_FR with available {de_DE} falls back this way. The result is
    * returned only when it is not already in available.
    */
   public static final Locale resolveLocale(Store store, Collection<Locale> available) {
      Locale locale = findLocale(store);
      if (locale != null) {
         Collection languages = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(available, 10)));
         Iterator iterator = available.iterator();

         while(iterator.hasNext()) {
            Locale candidate = (Locale)iterator.next();
            String language = candidate.getLanguage();
            languages.add(language);
         }

         if (!((List)languages).contains(locale.getLanguage())) {
            Country country = Country.Lookup.find$default(Country.LOOKUP, locale, null, 2, (Object)null);
            if (country != null) {
               Locale fallback = country.localeFor("en");
               if (fallback == null) {
                  locale = Locale.ENGLISH;
               } else {
                  locale = fallback;
               }
            } else {
               locale = Locale.ENGLISH;
            }
         }

         if (!CollectionsKt.contains(available, locale)) {
            return locale;
         }
      }

      return null;
   }

   /**
    * Starts as true. Loading is skipped when the spec is not recursive and the capabilities are
    * ready, have noFlags set and are recent. A request whose state exists and is not terminal
    * returns false regardless of the other checks.
    */
   public static final boolean shouldLoad(Capabilities event, Request request) {
      boolean load = true;
      boolean recursive = false;
      if (request != null) {
         TaskResult action = request.action;
         if (action != null) {
            ParamSpec spec = action.spec;
            if (spec != null) {
               recursive = spec.recursive;
            }
         }
      }

      if (!recursive && event != null) {
         ReadinessState readiness = event.getTimeout();
         // loaded within the last 15 minutes
         if (readiness != null && readiness.ready && event.noFlags && System.currentTimeMillis() - event.timestamp <= 900000L) {
            load = false;
         }
      }

      if (request != null) {
         State state = request.state;
         if (state != null && !state.isTerminal()) {
            return false;
         }
      }

      return load;
   }
}
