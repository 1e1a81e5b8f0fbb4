package app.payment3;

import app.event.Money2;
import app.event.Priced;

public final class LabelledIdentity implements Priced {
    public final Money2 identity;
    public final String label;

    /**
     * The label is kept only after X2.m_2.G0 and the X2.m_2.u check. Otherwise it is stored as
     * null, so it compares equal to no label at all.
     */
    public LabelledIdentity(Money2 identity, String label) {
        String str;
        this.identity = identity;
        if (label != null) {
            str = X2.m_2.G0(label).toString();
            if (str == null || X2.m_2.u(str)) {
                str = null;
            }
        } else {
            str = null;
        }
        this.label = str;
    }

    @Override // app.event.Priced
    public Money2 getAmount() {
        return this.identity;
    }

    @Override // app.event.Priced
    public String getCurrencyCode() {
        return this.label;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = false;
        if (!(obj instanceof LabelledIdentity)) {
            return z;
        }
        if (obj == this) {
            return true;
        }
        LabelledIdentity that = (LabelledIdentity) obj;
        if (O2.m_2.b(this.identity, that.identity) && O2.m_2.b(this.label, that.label)) {
            z = true;
        }
        return z;
    }

    @Override
    public int hashCode() {
        // Only identity is hashed. Equal instances always have equal identities, so this agrees
        // with equals.
        return this.identity.hashCode();
    }

    @Override
    public String toString() {
        return this.identity.toString();
    }
}
