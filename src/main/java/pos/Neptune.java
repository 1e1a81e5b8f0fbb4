package pos;

import O2.m_2;
import android.content.Context;
import com.pax.dal.IDAL;
import com.pax.neptunelite.api.NeptuneLiteUser;

public final class Neptune {
    private final IDAL dal;

    public Neptune(Context context) {
        m_2.g(context, "context");
        // The DAL handle is fetched once here and shared by every getDal caller.
        dal = NeptuneLiteUser.getInstance().getDal(context);
    }

    public final IDAL getDal() {
        return dal;
    }
}
