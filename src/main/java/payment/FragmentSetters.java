/*
 * Static setters that assign a view-model factory to a PaymentFragment's viewModelFactory field
 * and a KycPresenterFactory to its ViewModelFactory field, writing the fields directly.
 */
package payment;

import androidx.lifecycle.ViewModelProvider;

import si.raldetor.pos.android.payment.PaymentFragment;

import di.KycPresenterFactory;

public final class FragmentSetters {
    
    public FragmentSetters() {
        super();
    }
    
    public static void setViewModelFactory(PaymentFragment fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
    
    public static void setDelegate(PaymentFragment fragment, KycPresenterFactory delegate) {
        fragment.ViewModelFactory = delegate;
    }
}
