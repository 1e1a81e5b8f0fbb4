// Stand-in for the PAX terminal SDK (NeptuneLite / DAL, not on any registry): only the members the app calls.
package com.pax.dal;

import com.pax.dal.entity.EPiccType;

public interface IDAL {
    IPrinter getPrinter();

    IPicc getPicc(EPiccType type);

    ISys getSys();

    IScannerHw getScannerHw();

    IDeviceInfo getDeviceInfo();
}
