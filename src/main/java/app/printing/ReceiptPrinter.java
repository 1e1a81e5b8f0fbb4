/*
 * Final Printer subtype that adds nothing; its constructor forwards IDAL, context, font, pxlPerMm
 * and mmWidth to Printer unchanged.
 */
package app.printing;

import android.content.Context;

import com.pax.dal.IDAL;

import sk.lorvolor.posservice.printing.Printer;

public final class ReceiptPrinter extends Printer {
    public ReceiptPrinter(IDAL dal, Context context, Printer.Font font, int pxlPerMm, int mmWidth) {
        super(dal, context, font, pxlPerMm, mmWidth);
    }
}
