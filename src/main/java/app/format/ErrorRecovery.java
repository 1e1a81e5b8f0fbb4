/*
 * Given the failure and the template that failed, returns a replacement template.
 */
package app.format;

import receipt.template.ReceiptTemplate;

public interface ErrorRecovery {

    ReceiptTemplate recover(Exception source, ReceiptTemplate failed);

}
