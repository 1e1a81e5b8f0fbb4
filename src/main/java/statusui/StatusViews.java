/*
 * Binding helpers that turn a Transaction's status and operation type into a screen's background,
 * icon, headline and subtext, plus small image and visibility setters. Each private predicate
 * tests one status, and the public binders chain them in a fixed order. Because isUnderpayment can
 * also be true for other statuses, that order decides which text or icon wins when more than one
 * predicate holds.
 */
package statusui;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import si.raldetor.pos.android.AppResources;
import si.raldetor.pos.android.domain.model.Transaction;

public final class StatusViews {
   /**
    * Only the view is null-checked; the bitmap is passed straight to setImageBitmap.
    */
   public static final void bindBitmap(ImageView imageView, Bitmap bitmap) {
      Intrinsics.checkNotNullParameter(imageView, "view");
      imageView.setImageBitmap(bitmap);
   }

   private static final boolean isInsufficientFunds(Transaction transaction) {
      return transaction.getStatus() == Transaction.Status.INSUFFICIENT_FUNDS;
   }

   private static final boolean isOverpayment(Transaction transaction) {
      return transaction.getStatus() == Transaction.Status.OVERPAYMENT;
   }

   private static final boolean isSuccessful(Transaction transaction) {
      return transaction.getStatus() == Transaction.Status.SUCCESSFUL;
   }

   private static final boolean isTimedOut(Transaction transaction) {
      return transaction.getStatus() == Transaction.Status.REACHED_TIMEOUT;
   }

   // A negative refund amount is treated as an underpayment as well
   private static final boolean isUnderpayment(Transaction transaction) {
      // An UNDERPAYMENT status returns true at once. Other statuses fall back to the refund-cents
      // string, which must be non-null and start with '-'; an empty string makes StringsKt.first
      // throw.
      if (transaction.getStatus() != Transaction.Status.UNDERPAYMENT) {
         String refundCents = (String)transaction.getAdditionalData().get(Transaction.AdditionalDataKeys.EXTRA_GOCRYPTO_REFUND_CENTS);
         if (refundCents == null || StringsKt.first(refundCents) != '-') {
            return false;
         }
      }

      return true;
   }

   public static final void bindBackground(ConstraintLayout constraintLayout, Transaction transaction) {
      Intrinsics.checkNotNullParameter(constraintLayout, "layout");
      Intrinsics.checkNotNullParameter(transaction, "transaction");
      int resId;
      // Only SUCCESSFUL and OVERPAYMENT give the green gradient; every other status, including a
      // timeout or underpayment, gets red.
      if (!isSuccessful(transaction) && !isOverpayment(transaction)) {
         resId = AppResources.drawable.gradient_red;
      } else {
         resId = AppResources.drawable.gradient_green;
      }

      constraintLayout.setBackgroundResource(resId);
   }

   public static final void bindIcon(ImageView imageView, Transaction transaction) {
      Intrinsics.checkNotNullParameter(imageView, "view");
      Intrinsics.checkNotNullParameter(transaction, "transaction");
      int iconId;
      // Timeout is checked first because a timed-out transaction is neither successful nor
      // overpaid and would otherwise get the error icon.
      if (isTimedOut(transaction)) {
         iconId = AppResources.drawable.ic_icon_time_out_64px;
      } else if (!isSuccessful(transaction) && !isOverpayment(transaction)) {
         if (isInsufficientFunds(transaction)) {
            iconId = AppResources.drawable.ic_unsufficient_funds_icon;
         } else {
            iconId = AppResources.drawable.ic_icon_error_64px_;
         }
      } else {
         iconId = AppResources.drawable.ic_icon_ticker_64px_2_copy;
      }

      imageView.setImageResource(iconId);
   }

   public static final void bindSubtext(TextView textView, Transaction transaction) {
      Intrinsics.checkNotNullParameter(textView, "view");
      Intrinsics.checkNotNullParameter(transaction, "transaction");
      // Zero means no subtext matched, and then the view's text and visibility are left untouched,
      // so this method never hides the view.
      int strId = 0;
      if (isTimedOut(transaction)) {
         strId = AppResources.string.timeout_reached;
      } else if (isInsufficientFunds(transaction)) {
         strId = AppResources.string.payment_too_low_subtext;
      } else if (isUnderpayment(transaction)) {
         strId = AppResources.string.payment_underpayment_subtext;
      } else if (isOverpayment(transaction)) {
         strId = AppResources.string.payment_overpayment_subtext;
      }

      if (strId > 0) {
         textView.setText(strId);
         textView.setVisibility(View.VISIBLE);
      }

   }

   public static final void bindResultText(TextView textView, Transaction transaction) {
      Intrinsics.checkNotNullParameter(textView, "view");
      Intrinsics.checkNotNullParameter(transaction, "transaction");
      int textId;
      // Any operation type other than CHARGE, REFUND or VOID reaches the default branch and throws
      // NoWhenBranchMatchedException.
      switch (transaction.getOperationType()) {
         case CHARGE:
            // Order matters for charges: success is tested before underpayment, so a SUCCESSFUL
            // charge with refund cents of "-100" shows payment_success. A charge with the same
            // cents and a status none of the earlier checks match shows payment_underpayment.
            if (isOverpayment(transaction)) {
               textId = AppResources.string.payment_overpayment;
            } else if (isInsufficientFunds(transaction)) {
               textId = AppResources.string.payment_too_low;
            } else if (isSuccessful(transaction)) {
               textId = AppResources.string.payment_success;
            } else if (isUnderpayment(transaction)) {
               textId = AppResources.string.payment_underpayment;
            } else {
               textId = AppResources.string.payment_failed;
            }
            break;
         // Refunds and voids only tell success apart from every other status.
         case REFUND:
            if (isSuccessful(transaction)) {
               textId = AppResources.string.refund_success;
            } else {
               textId = AppResources.string.refund_failed;
            }
            break;
         case VOID:
            if (isSuccessful(transaction)) {
               textId = AppResources.string.void_success;
            } else {
               textId = AppResources.string.void_failed;
            }
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      textView.setText(textId);
   }

   /**
    * False maps to GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
    */
   public static final void setVisible(View view, boolean visible) {
      Intrinsics.checkNotNullParameter(view, "view");
      int visibility;
      if (visible) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      view.setVisibility(visibility);
   }
}
