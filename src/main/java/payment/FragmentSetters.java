package payment;

import androidx.lifecycle.W_2;

import si.raldetor.pos.android.payment.PaymentFragment;

import app.di.KycPresenterFactory;

public final class FragmentSetters {
    
    public FragmentSetters() {
        super();
    }
    
    /**
     * Assigns the fragment's fields directly; both must be set before the fragment uses them.
     */
    public static void setViewModelFactory(PaymentFragment fragment, W_2.b_2 factory) {
        fragment.viewModelFactory = factory;
    }
    
    public static void setDelegate(PaymentFragment fragment, KycPresenterFactory delegate) {
        fragment.delegate = delegate;
    }
}
