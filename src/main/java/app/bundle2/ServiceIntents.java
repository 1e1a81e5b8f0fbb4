package app.bundle2;

import android.app.Service;
import android.content.Intent;

import app.client.Environment2;
import app.client.PackageId;

import app.event.AidConfig;

import app.intent.DefaultRouterOptions;
import app.intent.IntentFactory;
import app.intent.IntentRouter;
import app.intent.PackageTarget;
import app.intent.RouterOptions;

import app.request.AppContext;
import app.request.Client;

import app.util.ObjectDescriptionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates service intents and the service router for the packages listed in the client's AID
 * settings, filtered by visibility.
 */
public final class ServiceIntents implements IntentFactory {

   public final kotlin.Lazy service;

   public final Client config;
   public final Environment2 visibility;

   public ServiceIntents(Client config, Environment2 visibility) {
      this.config = config;
      this.visibility = visibility;
      // entries is assigned before service because the service builder reads the entries through
      // buildServices.
      this.entries = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new EntriesInitializer());
      this.service = kotlin.LazyKt.lazy(new ServiceInitializer());
   }

   public static final Client getConfig(ServiceIntents serviceIntents) {
      return serviceIntents.config;
   }

   public final PackageTarget[] buildServices() {
      Iterable<PackageId> selected;
      // ANY selects every entry. Any other visibility keeps only entries whose environment equals
      // it exactly, so entries marked ANY are dropped.
      switch (this.visibility) {
         case ANY:
            selected = getEntries().values();
            break;
         default: {
            List<PackageId> matching = new ArrayList<>();
            for (PackageId entry : getEntries().values()) {
               if (entry.getEnvironment() == this.visibility) {
                  matching.add(entry);
               }
            }
            selected = matching;
            break;
         }
      }
      Collection<PackageTarget> targets = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(selected, 10));
      for (PackageId entry : selected) {
         PackageTarget info = SdkConfig.toInfo(entry);
         targets.add(info);
      }
      // Targets follow the order of the entries map, which is the order names were first inserted.
      return targets.toArray(new PackageTarget[0]);
   }

   @Override
   public Intent createIntent(RouterOptions options, PackageTarget target, Object message) {
      Intent intent = new Intent();
      // A null target leaves the component unset, so the intent names no service.
      intent.setComponent(target != null ? SdkConfig.toComponentName(target) : null);
      return intent;
   }

   @Override
   public String toString() {
      Object[] objectArr = new Object[2];
      objectArr[0] = Integer.valueOf(getEntries().size());
      Iterable<PackageId> values = getEntries().values();
      // Groups entries by environment in first-seen order. Only the set of environments reaches
      // the description, next to the entry count.
      Map<Environment2, List<PackageId>> byEnvironment = new LinkedHashMap<>();
      for (PackageId entry : values) {
         Environment2 environment = entry.getEnvironment();
         List<PackageId> group = byEnvironment.get(environment);
         if (group == null) {
            group = new ArrayList<>();
            byEnvironment.put(environment, group);
         }
         group.add(entry);
      }
      objectArr[1] = byEnvironment.keySet();
      return ObjectDescriptionsKt.describeWithDefaults(this, objectArr, false, 2, null);
   }

   /** Builds the router for services, targeting the packages selected by {@link #buildServices()}. */
   final class ServiceInitializer extends kotlin.jvm.internal.Lambda<IntentRouter<Service>> implements kotlin.jvm.functions.Function0<IntentRouter<Service>> {
      ServiceInitializer() {
         super(0);
      }

      @Override
      public final IntentRouter<Service> invoke() {
         Client config = ServiceIntents.this.config;
         AppContext appContext = new AppContext(config, "msg");
         boolean debug = SdkConfig.isDebug();
         PackageTarget[] services = ServiceIntents.this.buildServices();
         // The router gets a copy of the array, so later changes to services do not reach it.
         DefaultRouterOptions routerOptions = new DefaultRouterOptions(appContext, true, debug, (PackageTarget[]) Arrays.copyOf(services, services.length));
         return (IntentRouter) new IntentRouter<Service>(routerOptions, Service.class, ServiceIntents.this);
      }
   }

   /** Uses the environment of the configured AID settings when bit 2 of the mask is set. */
   public ServiceIntents(Client client, Environment2 environment2, int i, kotlin.jvm.internal.DefaultConstructorMarker marker) {
      // Example: mask 2 or 3 takes the AID kind, while mask 0 or 1 keeps environment2.
      this(client, (i & 2) != 0 ? client.getOptions().getCredentials().getKind() : environment2);
   }

   /**
    * An unknown name yields a fresh ANY entry that is not added to entries, so repeated calls
    * return distinct objects.
    */
   public final PackageId getEntry(String str) {
      PackageId packageId = (PackageId) getEntries().get(str);
      return packageId == null
         ? new PackageId(str, Environment2.ANY, null, 4, null)
         : packageId;
   }

   /** Maps each configured package id, or the defaults when none are configured, by its name. */
   final class EntriesInitializer extends kotlin.jvm.internal.Lambda<Map<String, ? extends PackageId>> implements kotlin.jvm.functions.Function0<Map<String, ? extends PackageId>> {
      EntriesInitializer() {
         super(0);
      }

      @Override
      public final Map<String, PackageId> invoke() {
         AidConfig aidConfig = ServiceIntents.getConfig(ServiceIntents.this).getOptions().getCredentials();
         Iterable<PackageId> packageIds = aidConfig.getTargetApps();
         // A null package list falls back to the defaults. An empty list is kept and leaves
         // entries empty.
         if (packageIds == null) {
            packageIds = SdkConfig.packagesFor(SdkConfig.buildAppId(aidConfig));
         }
         int capacity = kotlin.ranges.RangesKt.coerceAtLeast(kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(packageIds, 10)), 16);
         Map<String, PackageId> map = new LinkedHashMap<>(capacity);
         // A later id with an existing name replaces the earlier one but keeps the earlier
         // position.
         for (PackageId packageId : packageIds) {
            map.put(packageId.getFullName(), packageId);
         }
         return map;
      }
   }

   public final Map<String, PackageId> getEntries() {
      return (Map) this.entries.getValue();
   }

   public final IntentRouter<Service> getService() {
      return (IntentRouter) this.service.getValue();
   }

   public final kotlin.Lazy entries;

}
