package app.service;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.net.Uri;

import app.viewmodel.ExtensionsKt;

import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.Hashtable;

public final class QrCodeGenerator {
    public static final QrCodeGenerator INSTANCE = new QrCodeGenerator();
    private static final BarcodeEncoder encoder = new BarcodeEncoder();

    private QrCodeGenerator() {
    }

    public final Bitmap createMailtoQrCode(String subject, String message) {
        Intrinsics.checkNotNullParameter(subject, "subject");
        Intrinsics.checkNotNullParameter(message, "message");
        return generateQrCode("mailto:@?body=" + Uri.encode(message) + "&subject=" + Uri.encode(subject));
    }

    public final Bitmap generateQrCode(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        try {
            Hashtable hashtable = new Hashtable();
            // UTF-8 lets non-ASCII text encode. A zero margin makes the code fill the 600x600
            // bitmap with no quiet zone.
            hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hashtable.put(EncodeHintType.MARGIN, 0);
            return encoder.encodeBitmap(text, BarcodeFormat.QR_CODE, 600, 600, hashtable);
        } catch (Exception e) {
            ExtensionsKt.logError(e, "Failed to generate QR code.");
            return null;
        }
    }
}
