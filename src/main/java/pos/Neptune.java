/*
 * Fetches the device access layer once per instance from NeptuneLiteUser for the given context,
 * and each getDal call returns that same object.
 */
package pos;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import com.pax.dal.IDAL;
import com.pax.neptunelite.api.NeptuneLiteUser;

public final class Neptune {
    private final IDAL dal;

    public Neptune(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        dal = NeptuneLiteUser.getInstance().getDal(context);
    }

    public final IDAL getDal() {
        return dal;
    }
}
