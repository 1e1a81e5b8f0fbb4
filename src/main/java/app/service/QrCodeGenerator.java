package app.service;

import G0.a_2;
import G0.g_2;

import O2.m_2;

import android.graphics.Bitmap;

import app.viewmodel.ExtensionsKt;

import com.journeyapps.barcodescanner.b_2;

import java.util.Hashtable;

public final class QrCodeGenerator {
    public static final QrCodeGenerator INSTANCE = new QrCodeGenerator();
    private static final b_2 encoder = new b_2();

    private QrCodeGenerator() {
    }

    public final Bitmap createMailtoQrCode(String subject, String message) {
        m_2.g(subject, "subject");
        m_2.g(message, "message");
        return generateQrCode("mailto:@?body=" + message + "&subject=" + subject);
    }

    public final Bitmap generateQrCode(String text) {
        m_2.g(text, "text");
        try {
            Hashtable hashtable = new Hashtable();
            // UTF-8 lets non-ASCII text encode. A zero margin makes the code fill the 600x600
            // bitmap with no quiet zone.
            hashtable.put(g_2.CHARACTER_SET, "utf-8");
            hashtable.put(g_2.MARGIN, 0);
            return encoder.c(text, a_2.QR_CODE, 600, 600, hashtable);
        } catch (Exception e) {
            ExtensionsKt.logError(e, "Failed to generate QR code.");
            return null;
        }
    }
}
