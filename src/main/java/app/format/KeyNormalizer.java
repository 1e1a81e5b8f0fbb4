package app.format;

public final class KeyNormalizer {
    // Removes a leading FIELD_ or VAR_ prefix, ignoring case
    public static final String stripPrefix(String name) {
        int prefixLength;
        // Only one prefix is removed per call. The lengths 6 and 4 match "FIELD_" and "VAR_".
        if (X2.m_2.B(name, "FIELD_", true)) {
            prefixLength = 6;
        } else {
            if (!X2.m_2.B(name, "VAR_", true)) {
                return name;
            }
            prefixLength = 4;
        }
        name = X2.m_2.H0(name, prefixLength);
        return name;
    }
}
