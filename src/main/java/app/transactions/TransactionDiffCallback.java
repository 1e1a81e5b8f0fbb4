package app.transactions;

import O2.m_2;

import si.raldetor.pos.android.domain.model.PaymentMethod;
import si.raldetor.pos.android.domain.model.Transaction;

public final class TransactionDiffCallback extends androidx.recyclerview.widget.h_2.f_2<Transaction> {

    // Transactions count as the same item when their payment methods share an id
    @Override
    public boolean a(Transaction oldItem, Transaction newItem) {
        m_2.g(oldItem, "oldItem");
        m_2.g(newItem, "newItem");
        PaymentMethod method = oldItem.getMethod();
        m_2.d(method);
        String id = method.getId();
        PaymentMethod newMethod = newItem.getMethod();
        // An absent payment method on the new item always yields "not the same item".
        return newMethod != null && m_2.b(id, newMethod.getId());
    }

    @Override
    public boolean b(Transaction oldItem, Transaction newItem) {
        m_2.g(oldItem, "oldItem");
        m_2.g(newItem, "newItem");
        // Content check compares the two whole transactions, not a single field.
        return m_2.b(oldItem, newItem);
    }

}
