/*
 * Sets a TextView's text to a payment method's label, chosen from its provider name and
 * application id.
 */
package paymentmethods;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.widget.TextView;

import app.provider.PaymentProvider;

import si.raldetor.pos.android.AppResources;
import si.raldetor.pos.android.domain.model.PaymentMethod;

public final class PaymentMethodLabels {
   public static final void bindLabel(TextView view, PaymentMethod method) {
      Intrinsics.checkNotNullParameter(view, "view");
      // A null method leaves the view's current text untouched.
      if (method != null) {
         String provider = method.getProvider();
         String applicationId = method.getApplicationId();
         String label;
         // For providers in PaymentProviderGroup, the label comes from a case-sensitive substring
         // test on the application id. DINERS_INSTALLMENTS is tested before MOTO, so an id
         // containing both gets the installments label. A null id falls through to the plain card
         // label.
         if (PaymentProvider.PaymentProviderGroup.INSTANCE.providers().contains(provider)) {
            if (applicationId != null && StringsKt.contains(applicationId, "DINERS_INSTALLMENTS", false)) {
               label = view.getContext().getString(AppResources.string.diners_installments);
            } else if (applicationId != null && StringsKt.contains(applicationId, "MOTO", false)) {
               label = view.getContext().getString(AppResources.string.card_payment_moto);
            } else {
               label = view.getContext().getString(AppResources.string.card_payment);
            }
         } else if (!Intrinsics.areEqual(provider, PaymentProvider.CASH.getProviderName())) {
            label = method.getName();
         } else {
            label = view.getContext().getString(AppResources.string.cash_payment);
         }

         view.setText(label);
      }
   }
}
