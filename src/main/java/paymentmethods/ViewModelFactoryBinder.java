package paymentmethods;

import androidx.lifecycle.W_2;

import si.raldetor.pos.android.paymentmethods.PaymentMethodsFragment;

public final class ViewModelFactoryBinder {
   /**
    * Assigns the factory field directly; a null fragment throws NullPointerException.
    */
   public static void setViewModelFactory(PaymentMethodsFragment fragment, W_2.b_2 factory) {
      fragment.viewModelFactory = factory;
   }
}
