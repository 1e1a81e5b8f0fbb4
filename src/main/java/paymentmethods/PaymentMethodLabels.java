package paymentmethods;

import O2.m_2;

import android.widget.TextView;

import payments.PaymentProvider;

import si.raldetor.pos.android.AppResources;
import si.raldetor.pos.android.domain.model.PaymentMethod;

public final class PaymentMethodLabels {
   public static final void bindLabel(TextView view, PaymentMethod method) {
      m_2.g(view, "view");
      // A null method leaves the view's current text unchanged.
      if (method != null) {
         String provider = method.getProvider();
         String applicationId = method.getApplicationId();
         String label;
         // Known providers get a fixed card label; DINERS_INSTALLMENTS is tested before MOTO, so
         // it wins when both match.
         if (PaymentProvider.Companion.getProviders().contains(provider)) {
            if (applicationId != null && X2.m_2.K(applicationId, "DINERS_INSTALLMENTS", false, 2, null)) {
               label = view.getContext().getString(AppResources.string.diners_installments);
            } else if (applicationId != null && X2.m_2.K(applicationId, "MOTO", false, 2, null)) {
               label = view.getContext().getString(AppResources.string.card_payment_moto);
            } else {
               label = view.getContext().getString(AppResources.string.card_payment);
            }
         } else if (!m_2.b(provider, PaymentProvider.CASH.getCode())) {
            label = method.getName();
         } else {
            label = view.getContext().getString(AppResources.string.cash_payment);
         }

         view.setText(label);
      }
   }
}
