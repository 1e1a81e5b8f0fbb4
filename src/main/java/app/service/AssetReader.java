package app.service;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public final class AssetReader {
    private final Context context;

    public AssetReader(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * The caller owns the returned stream and must close it.
     */
    public final InputStream openAsset(String path) {
        try {
            Intrinsics.checkNotNullParameter(path, "path");
            InputStream open = this.context.getAssets().open(path);
            Intrinsics.checkNotNullExpressionValue(open, "context.assets.open(path)");
            return open;
        } catch (Throwable th) {
            // Rethrows checked errors such as IOException without wrapping, so callers get the
            // original exception undeclared.
            throw sneakyThrow(th);
        }
    }

    public final String[] listAssets(String path) {
        try {
            Intrinsics.checkNotNullParameter(path, "path");
            return this.context.getAssets().list(path);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final String readText(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        InputStream inputStreamOpenAsset = openAsset(path);
        Charset charset = Charsets.UTF_8;
        InputStreamReader inputStreamReader = new InputStreamReader(inputStreamOpenAsset, charset);
        // An InputStreamReader is never a BufferedReader, so this always wraps it with an
        // 8192-char buffer.
        BufferedReader bufferedReader = (Object) inputStreamReader instanceof BufferedReader ? (BufferedReader) (Object) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
        String text;
        try {
            text = TextStreamsKt.readText(bufferedReader);
        } catch (Throwable th) {
            // On failure the reader is passed to CloseableKt.closeFinally with the cause before the throwable
            // propagates.
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(bufferedReader, th);
            }
        }
        CloseableKt.closeFinally(bufferedReader, null);
        return text;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
