/*
 * Supplies the lazily built custom preset: a copy of the extended preset that keeps its rows,
 * width, pad character, locale and format, and replaces only the header and footer data.
 */
package receipt.template;

import format.FormatSettings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CustomPresetProvider extends Lambda<ReceiptTemplate> implements Function0<ReceiptTemplate> {

    public static final CustomPresetProvider INSTANCE;

    public CustomPresetProvider() {
        super(0);
    }

    @Override
    public final ReceiptTemplate invoke() {
        return ReceiptTemplate.copyWith$default(ReceiptTemplate.Companion.extended(), (Integer) null, (Character) null, "custom:d=Y", "custom:d=HS", (FormatSettings) null, 19, (Object) null);
    }

    static {
        INSTANCE = new CustomPresetProvider();
    }
}
