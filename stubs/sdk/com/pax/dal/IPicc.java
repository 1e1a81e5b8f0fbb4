// Stand-in for the PAX terminal SDK (NeptuneLite / DAL, not on any registry): only the members the app calls.
package com.pax.dal;

import com.pax.dal.entity.EDetectMode;
import com.pax.dal.entity.PiccCardInfo;
import com.pax.dal.exceptions.PiccDevException;

public interface IPicc {
    void open();

    void close();

    PiccCardInfo detect(EDetectMode mode) throws PiccDevException;
}
