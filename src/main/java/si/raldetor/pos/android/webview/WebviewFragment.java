/*
 * Shows a web page whose URL comes from the fragment's navigation arguments.
 */
package si.raldetor.pos.android.webview;

import androidx.navigation.NavArgsLazy;

import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import navargs.WebviewFragmentArgs;

import si.raldetor.pos.android.R;

public final class WebviewFragment extends Fragment {
    /**
     * Arguments are parsed only on the first getValue, through FragmentArguments; a fragment
     * without arguments throws at that point.
     */
    private final NavArgsLazy<WebviewFragmentArgs> navArgs$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(WebviewFragmentArgs.class), new FragmentArguments(this));

    private final WebviewFragmentArgs getNavArgs() {
        return (WebviewFragmentArgs)this.navArgs$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View root = this.getLayoutInflater().inflate(R.layout.webview, container, false);
        WebView webview = (WebView)root.findViewById(R.id.webView);
        // JavaScript is switched on before loadUrl so the page's scripts run from its first load.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(this.getNavArgs().getUrl());
        return root;
   }
}
