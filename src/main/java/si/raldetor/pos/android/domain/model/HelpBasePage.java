/*
 * Immutable value holding a help page's content together with its base URL, MIME type and
 * encoding, all four non-null.
 */
package si.raldetor.pos.android.domain.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HelpBasePage {
    private final String baseUrl;
    private final String content;
    private final String encoding;
    private final String mimeType;

    public /* synthetic */ HelpBasePage(String baseUrl, String content, String mimeType, String encoding, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Kotlin default-argument bridge: mask bit 4 sets mimeType to "text/html; charset=utf-8"
        // and bit 8 sets encoding to "UTF-8". baseUrl and content have no defaults.
        this(baseUrl, content, (mask & 4) != 0 ? "text/html; charset=utf-8" : mimeType, (mask & 8) != 0 ? "UTF-8" : encoding);
    }

    public HelpBasePage(String baseUrl, String content, String mimeType, String encoding) {
        // All four null checks run before any field is set, so a null argument throws before an
        // object is built.
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        Intrinsics.checkNotNullParameter(encoding, "encoding");
        this.baseUrl = baseUrl;
        this.content = content;
        this.mimeType = mimeType;
        this.encoding = encoding;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getEncoding() {
        return this.encoding;
    }

    public final String getMimeType() {
        return this.mimeType;
    }
}
