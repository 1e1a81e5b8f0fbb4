/*
 * Writes the given ViewModelProvider.Factory straight into an existing fragment's viewModelFactory
 * field.
 */
package paymentmethods;

import androidx.lifecycle.ViewModelProvider;

import si.raldetor.pos.android.paymentmethods.PaymentMethodsFragment;

public final class ViewModelFactoryBinder {
   public static void setViewModelFactory(PaymentMethodsFragment fragment, ViewModelProvider.Factory factory) {
      fragment.viewModelFactory = factory;
   }
}
