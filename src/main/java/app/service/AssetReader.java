package app.service;

import L2.b_2;
import L2.j_2;

import O2.m_2;

import X2.d_2;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public final class AssetReader {
    private final Context context;

    public AssetReader(Context context) {
        m_2.g(context, "context");
        this.context = context;
    }

    /**
     * The caller owns the returned stream and must close it.
     */
    public final InputStream openAsset(String path) {
        try {
            m_2.g(path, "path");
            InputStream open = this.context.getAssets().open(path);
            m_2.f(open, "context.assets.open(path)");
            return open;
        } catch (Throwable th) {
            // Rethrows checked errors such as IOException without wrapping, so callers get the
            // original exception undeclared.
            throw sneakyThrow(th);
        }
    }

    public final String[] listAssets(String path) {
        try {
            m_2.g(path, "path");
            return this.context.getAssets().list(path);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final String readText(String path) {
        m_2.g(path, "path");
        InputStream inputStreamOpenAsset = openAsset(path);
        Charset charset = d_2.b;
        InputStreamReader inputStreamReader = new InputStreamReader(inputStreamOpenAsset, charset);
        // An InputStreamReader is never a BufferedReader, so this always wraps it with an
        // 8192-char buffer.
        BufferedReader bufferedReader = (Object) inputStreamReader instanceof BufferedReader ? (BufferedReader) (Object) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
        String text;
        try {
            text = j_2.e(bufferedReader);
        } catch (Throwable th) {
            // On failure the reader is passed to b_2.a with the cause before the throwable
            // propagates.
            try {
                throw th;
            } finally {
                b_2.a(bufferedReader, th);
            }
        }
        b_2.a(bufferedReader, null);
        return text;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
