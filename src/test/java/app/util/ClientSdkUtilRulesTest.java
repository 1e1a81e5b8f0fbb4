package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.request.VersionConstants;
import org.junit.Test;

/** Rules of app.util that the payment-server client SDK (app.request, app.service2) rests on. */
public class ClientSdkUtilRulesTest {

    /** Capabilities and Request gate features by comparing the peer's version with VersionConstants. */
    @Test
    public void versionsOrderByNumericPartsAndIgnoreThePatchLabel() {
        Version nine = VersionParserKt.parse$default("1.9.9", null, 2, null);
        Version beta = VersionParserKt.parse$default("1.9.12-beta", null, 2, null);
        Version tenth = VersionParserKt.parse$default("1.10", null, 2, null);

        assertTrue(VersionConstants.VERSION_1_9_13.compareTo(nine) > 0);
        assertTrue(tenth.compareTo(VersionConstants.VERSION_1_9_13) > 0);
        assertEquals(0, beta.compareTo(VersionConstants.VERSION_1_9_12));
        assertNotEquals(VersionConstants.VERSION_1_9_12, beta);
        assertEquals(VersionConstants.VERSION_2_2_00, VersionParserKt.parse$default("2.2.00", null, 2, null));
    }

    /** ServiceBinder lets only the first failure of a connection report, and clears its pending starts with a reset. */
    @Test
    public void storeIfEmptyKeepsTheFirstValueUntilReset() {
        TaskResult<String> errors = new TaskResult<>();

        assertTrue(errors.storeIfEmpty("died"));
        assertFalse(errors.storeIfEmpty("disconnected"));
        assertEquals("died", errors.getPayload());
        assertTrue(errors.isOccurred());

        TaskResult.resetDefault(errors, false, 1, null);
        assertTrue(errors.isEmpty());
        assertEquals(0, errors.getCount());
        assertTrue(errors.storeIfEmpty("disconnected"));
        assertEquals("disconnected", errors.getPayload());
    }
}
