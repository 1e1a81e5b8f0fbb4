package paymentmethods;

import O2.m_2;

import androidx.recyclerview.widget.DiffUtil;

import si.raldetor.pos.android.domain.model.PaymentMethod;

public final class PaymentMethodDiffCallback extends DiffUtil.ItemCallback<PaymentMethod> {
   @Override
   public boolean a(PaymentMethod oldItem, PaymentMethod newItem) {
      m_2.g(oldItem, "oldItem");
      m_2.g(newItem, "newItem");
      return m_2.b(oldItem, newItem);
   }

   @Override
   public boolean b(PaymentMethod oldItem, PaymentMethod newItem) {
      m_2.g(oldItem, "oldItem");
      m_2.g(newItem, "newItem");
      return m_2.b(oldItem.getId(), newItem.getId());
   }
}
