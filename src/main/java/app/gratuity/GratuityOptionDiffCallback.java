package app.gratuity;

import O2.m_2;

import si.raldetor.pos.android.domain.model.GratuityOption;

public final class GratuityOptionDiffCallback extends androidx.recyclerview.widget.h_2.f_2<GratuityOption> {

    @Override
    public boolean a(final GratuityOption oldItem, final GratuityOption newItem) {
        m_2.g(oldItem, "oldItem");
        m_2.g(newItem, "newItem");
        return m_2.b(oldItem, newItem);
    }

    @Override
    public boolean b(final GratuityOption oldItem, final GratuityOption newItem) {
        m_2.g(oldItem, "oldItem");
        m_2.g(newItem, "newItem");
        return m_2.b(oldItem.getValue(), newItem.getValue());
    }

}
