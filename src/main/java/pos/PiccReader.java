/*
 * Opens, polls and closes the EPiccType.INTERNAL card reader from Neptune's DAL; detectCard
 * returns null when detection throws a PiccDevException.
 */
package pos;

import com.pax.dal.IPicc;
import com.pax.dal.entity.EDetectMode;
import com.pax.dal.entity.EPiccType;
import com.pax.dal.entity.PiccCardInfo;
import com.pax.dal.exceptions.PiccDevException;

public class PiccReader {
    private final IPicc picc;

    public PiccReader(Neptune neptune) {
        // piccType is static, so each construction rewrites it for all instances, always with
        // INTERNAL.
        piccType = EPiccType.INTERNAL;
        picc = neptune.getDal().getPicc(piccType);
    }

    public void close() {
        picc.close();
    }

    public PiccCardInfo detectCard(EDetectMode mode) {
        try {
            return picc.detect(mode);
        } catch (PiccDevException e) {
            return null;
        }
    }

    public void open() {
        picc.open();
    }

    private static EPiccType piccType;
}
