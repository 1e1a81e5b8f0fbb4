package paymentmethods;

import B2.l_2;

import O2.g_2;
import O2.m_2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PaymentMethodItemBigBinding;
import app.ui.binding.PaymentMethodItemBinding;

import si.raldetor.pos.android.domain.model.PaymentMethod;

/**
 * List adapter over payment methods; the layout choice is fixed at construction and applies to
 * every row.
 */
public final class PaymentMethodsAdapter extends ListAdapter<PaymentMethod, PaymentMethodsAdapter.PaymentMethodViewHolder> {
   private final PaymentMethodsViewModel viewModel;
   private final boolean useAlternateLayout;

   /**
    * useAlternateLayout cannot change later, so all rows built by this adapter share one layout.
    */
   public PaymentMethodsAdapter(PaymentMethodsViewModel viewModel, boolean useAlternateLayout) {
      super(new PaymentMethodDiffCallback());
      m_2.g(viewModel, "viewModel");
      this.viewModel = viewModel;
      this.useAlternateLayout = useAlternateLayout;
   }

   @Override
   public void onBindViewHolder(PaymentMethodViewHolder holder, int position) {
      m_2.g(holder, "holder");
      PaymentMethodsViewModel currentViewModel = this.viewModel;
      Object item = this.getItem(position);
      m_2.f(item, "getItem(position)");
      holder.bind(currentViewModel, (PaymentMethod)item);
   }

   @Override
   public PaymentMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      m_2.g(parent, "parent");
      // viewType is ignored; the layout depends only on useAlternateLayout.
      return PaymentMethodViewHolder.Companion.create(parent, this.useAlternateLayout);
   }

   public static final class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
      public static final Companion Companion = new Companion(null);
      private final ViewDataBinding binding;

      /**
       * Accepts only the two generated binding types; any other binding throws
       * IllegalStateException.
       */
      public final void bind(PaymentMethodsViewModel viewModel, PaymentMethod item) {
         m_2.g(viewModel, "viewModel");
         m_2.g(item, "item");
         ViewDataBinding current = this.binding;
         // Each generated binding class has its own setters, so the binding is cast per type
         // before setting.
         if (current instanceof PaymentMethodItemBigBinding) {
            ((PaymentMethodItemBigBinding)current).setViewModel(viewModel);
            ((PaymentMethodItemBigBinding)this.binding).setPaymentMethod(item);
         } else {
            if (!(current instanceof PaymentMethodItemBinding)) {
               throw new IllegalStateException();
            }

            ((PaymentMethodItemBinding)current).setViewModel(viewModel);
            ((PaymentMethodItemBinding)this.binding).setPaymentMethod(item);
         }

         this.binding.p();
      }

      private PaymentMethodViewHolder(ViewDataBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      public PaymentMethodViewHolder(ViewDataBinding binding, g_2 marker) {
         this(binding);
      }

      public static final class Companion {
         public final PaymentMethodViewHolder create(ViewGroup parent, boolean useAlternateLayout) {
            m_2.g(parent, "parent");
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            ViewDataBinding binding;
            // True inflates PaymentMethodItemBinding and false inflates
            // PaymentMethodItemBigBinding, both without attaching to the parent.
            if (useAlternateLayout) {
               binding = PaymentMethodItemBinding.inflate(layoutInflater, parent, false);
            } else {
               if (useAlternateLayout) {
                  throw new l_2();
               }

               binding = PaymentMethodItemBigBinding.inflate(layoutInflater, parent, false);
            }

            m_2.f(binding, "inflate(layoutInflater, parent, false)");
            return new PaymentMethodViewHolder(binding, null);
         }

         private Companion() {
         }

         public Companion(g_2 marker) {
            this();
         }
      }
   }
}
