/*
 * Starts the payment service after the device boots or the app package is replaced, and ignores
 * every other broadcast action.
 */
package si.raldetor.pos.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.android.AndroidInjection;

import java.util.List;

import kotlin.collections.CollectionsKt;

import net.jalvovia.Logger;

import app.store.SettingsStore;

public final class OnBootBroadcastReceiver extends BroadcastReceiver {
  public SettingsStore settingsStore;

  @Override
  public void onReceive(Context context, Intent intent) {
      // Injection runs first so the injected settingsStore field is set before the rest of this
      // method.
      AndroidInjection.inject(this, context);
      List<String> validActions = CollectionsKt.listOf("android.intent.action.BOOT_COMPLETED", "android.intent.action.MY_PACKAGE_REPLACED", "android.intent.action.QUICKBOOT_POWERON");
      // A null action is not in the list, so such an intent is ignored; matching actions start the
      // service with startedFromBoot true.
      if (CollectionsKt.contains(validActions, intent.getAction())) {
         Logger.info(new BootActionMessage(intent));
         ServiceStarter.Companion.startPaymentService(context, true);
      }
   }
}
