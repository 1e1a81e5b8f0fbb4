/*
 * Shows a list of payment methods as RecyclerView rows, and ListAdapter diffs updates through
 * PaymentMethodDiffCallback. Every row is inflated from one of two data-binding layouts, chosen by
 * an adapter-wide flag. When a row is bound, the holder gives its binding the item and the view
 * model, which serves as the row's listener, then flushes the binding.
 */
package paymentmethods;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PaymentMethodItemBigBinding;
import app.ui.binding.PaymentMethodItemBinding;

import si.raldetor.pos.android.domain.model.PaymentMethod;

public final class PaymentMethodsAdapter extends ListAdapter<PaymentMethod, PaymentMethodsAdapter.PaymentMethodViewHolder> {
   private final PaymentMethodsViewModel viewModel;
   /**
    * This flag is fixed per adapter, so every row uses the same layout. True inflates
    * PaymentMethodItemBinding and false inflates PaymentMethodItemBigBinding.
    */
   private final boolean useAlternateLayout;

   public PaymentMethodsAdapter(PaymentMethodsViewModel viewModel, boolean useAlternateLayout) {
      super(new PaymentMethodDiffCallback());
      Intrinsics.checkNotNullParameter(viewModel, "viewModel");
      this.viewModel = viewModel;
      this.useAlternateLayout = useAlternateLayout;
   }

   @Override
   public void onBindViewHolder(PaymentMethodViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      PaymentMethodsViewModel currentViewModel = this.viewModel;
      // The position indexes the list that ListAdapter last applied. The non-null check runs
      // before the cast to PaymentMethod.
      Object item = this.getItem(position);
      Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
      holder.bind(currentViewModel, (PaymentMethod)item);
   }

   @Override
   public PaymentMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      return PaymentMethodViewHolder.Companion.create(parent, this.useAlternateLayout);
   }

   /**
    * Holds one inflated binding, and its concrete type decides which setters bind uses.
    */
   public static final class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
      public static final Companion Companion = new Companion(null);
      private final ViewDataBinding binding;

      public final void bind(PaymentMethodsViewModel viewModel, PaymentMethod item) {
         Intrinsics.checkNotNullParameter(viewModel, "viewModel");
         Intrinsics.checkNotNullParameter(item, "item");
         ViewDataBinding current = this.binding;
         // Both binding types receive the same two variables: listener and item. Any other binding
         // type throws IllegalStateException, but Companion.create only produces these two types.
         if (current instanceof PaymentMethodItemBigBinding) {
            ((PaymentMethodItemBigBinding)current).setListener(viewModel);
            ((PaymentMethodItemBigBinding)this.binding).setPaymentMethod(item);
         } else {
            if (!(current instanceof PaymentMethodItemBinding)) {
               throw new IllegalStateException();
            }

            ((PaymentMethodItemBinding)current).setListener(viewModel);
            ((PaymentMethodItemBinding)this.binding).setPaymentMethod(item);
         }

         // Applies the new variables at once instead of on a later frame, so the row shows its own
         // item before RecyclerView lays it out.
         this.binding.executePendingBindings();
      }

      private PaymentMethodViewHolder(ViewDataBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      /**
       * This is the public constructor that Companion.create uses. It ignores the marker argument.
       */
      public PaymentMethodViewHolder(ViewDataBinding binding, DefaultConstructorMarker marker) {
         this(binding);
      }

      public static final class Companion {
         public final PaymentMethodViewHolder create(ViewGroup parent, boolean useAlternateLayout) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            ViewDataBinding binding;
            // Inflates with attachToRoot false because RecyclerView attaches the row view itself.
            if (useAlternateLayout) {
               binding = PaymentMethodItemBinding.inflate(layoutInflater, parent, false);
            } else {
               if (useAlternateLayout) {
                  throw new NoWhenBranchMatchedException();
               }

               binding = PaymentMethodItemBigBinding.inflate(layoutInflater, parent, false);
            }

            Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, parent, false)");
            return new PaymentMethodViewHolder(binding, null);
         }

         private Companion() {
         }

         public Companion(DefaultConstructorMarker marker) {
            this();
         }
      }
   }
}
