// Stand-in for the PAX terminal SDK (NeptuneLite / DAL, not on any registry): only the members the app calls.
package com.pax.dal;

import com.pax.dal.entity.ENavigationKey;
import com.pax.dal.entity.ETermInfoKey;

import java.util.Map;

public interface ISys {
    Map<ETermInfoKey, String> getTermInfo();

    void setRebootTimeEnable(boolean enabled);

    void setRebootTime(String time);

    void enableNavigationKey(ENavigationKey key, boolean enabled);

    void showNavigationBar(boolean show);

    void enablePowerKey(boolean enabled);

    void enableStatusBar(boolean enabled);

    void showStatusBar(boolean show);

    void setDate(String date);

    void setTimeZone(String timeZone);

    boolean setAutomaticRotation(boolean enabled);

    void enableVolumeKey(boolean enabled);
}
