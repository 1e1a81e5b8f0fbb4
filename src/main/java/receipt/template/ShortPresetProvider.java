/*
 * Supplies the lazily built short preset: a copy of the extended preset that keeps its rows,
 * width, pad character, locale and format, with only its header and footer strings replaced.
 */
package receipt.template;

import format.FormatSettings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShortPresetProvider extends Lambda<ReceiptTemplate> implements Function0<ReceiptTemplate> {
    public static final ShortPresetProvider INSTANCE;

    public ShortPresetProvider() {
        super(0);
    }

    @Override
    public final ReceiptTemplate invoke() {
        return ReceiptTemplate.copyWith$default(ReceiptTemplate.Companion.extended(), (Integer) null, (Character) null, "custom-short:d=Y;s=.", "custom:d=H!S", (FormatSettings) null, 19, (Object) null);
    }

    static {
        INSTANCE = new ShortPresetProvider();
    }
}
