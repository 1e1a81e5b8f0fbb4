/*
 * Supplies a fragment's arguments Bundle on demand, for readers that parse navigation arguments
 * lazily.
 */
package si.raldetor.pos.android.webview;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class FragmentArguments extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment fragment;

    @Override
    public final Bundle invoke() {
        Bundle args = this.fragment.getArguments();
        if (args == null) {
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        } else {
            return args;
        }
    }
    
    public FragmentArguments(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
