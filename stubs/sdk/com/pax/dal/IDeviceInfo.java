// Stand-in for the PAX terminal SDK (NeptuneLite / DAL, not on any registry): only the members the app calls.
package com.pax.dal;

import java.util.Map;

public interface IDeviceInfo {
    /** Module number to its support, e.g. the printer's. */
    Map<Integer, ESupported> getModuleSupported();

    enum ESupported {
        YES,
        NO
    }
}
