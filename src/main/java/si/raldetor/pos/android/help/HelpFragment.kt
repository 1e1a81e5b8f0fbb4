/*
 * Shows a help page in a WebView and decides what the back key does from a count of how many pages
 * have been loaded. The page comes from HelpViewModel's result and is loaded as inline content
 * with a base URL. loadCount is shared by the WebViewClient, loadContent and the key listener.
 * onReady turns on the activity's drawer, fullscreen mode and toolbar.
 */
package si.raldetor.pos.android.help

import activity.ScreenControl
import si.raldetor.pos.android.activity.MainActivityViewModel
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.help.HelpViewModel
import javax.inject.Inject
import si.raldetor.pos.android.R
import si.raldetor.pos.android.domain.model.HelpBasePage
import si.raldetor.pos.android.util.CustomDaggerFragment
import app.viewmodel.EventObserver

internal class HelpFragment : CustomDaggerFragment() {

	@Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Counts pages shown in this view: loadContent adds one for the base page and each followed
     * link adds one, so a count of 1 means only the base page is showing.
     */
    private var loadCount = 0

    private val helpViewModel: HelpViewModel by viewModels { viewModelFactory }

	private val pageViewModel: MainActivityViewModel by activityViewModels { viewModelFactory }

	override val backHandler: MainActivityViewModel get() = pageViewModel

	override val viewModel: HelpViewModel get() = helpViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

		val view = layoutInflater.inflate(R.layout.webview, container, false)

        val webView: WebView = view.findViewById(R.id.webView)

        // Cache is cleared and disabled so linked pages are fetched again instead of coming from
        // the WebView cache.
        webView.settings.javaScriptEnabled = true
        webView.clearCache(true)
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE

        webView.webViewClient = object: WebViewClient() {
            // Returning false lets the WebView load the link itself; the only change here is the
            // count.
            @Suppress("OverridingDeprecatedMember")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                loadCount++
                return false
            }
        }

        // The key listener is set inside the observer so it captures the latest page; each new
        // result reloads the page and replaces the listener.
        helpViewModel.result.observe(viewLifecycleOwner, EventObserver<HelpBasePage> { page ->

            loadContent(webView, page)

			// Back key: reload the base page after one followed link, step back in history after more,
			// otherwise leave the screen
			view.setOnKeyListener { _, keyCode, event ->
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (event.action == KeyEvent.ACTION_DOWN) {
						when {
                            // Example: base page gives 1, one link gives 2; back resets the count
                            // to 0 and reloads, and loadContent brings it back to 1, so the next
                            // back leaves the screen.
                            loadCount == 2 -> {
								loadCount = 0
								loadContent(webView, page)
							}
                            // Example: base page plus two links gives 3; back lowers it to 2 and
                            // steps back in history, and the next back takes the reload branch.
                            loadCount > 2 -> {
								loadCount--
								webView.goBack()
                            }
							else -> super.onBackRequested()
						}
					}
					// Both the down and the up event of the back key are consumed, but only the
					// down event acts.
					return@setOnKeyListener true
				}
				false
            }
        })

        return view
    }

	/**
	 * Left empty because the key listener handles back, calling the inherited onBackRequested only
	 * when no link was followed.
	 */
	override fun onBackRequested() {}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupView(view, viewModel)
	}

	/**
	 * The cast requires the host activity to implement ScreenControl, otherwise it throws
	 * ClassCastException.
	 */
	override fun onReady() {
		super.onReady()
		(requireActivity() as ScreenControl).run {
			setDrawerEnabled(true)
			applyFullscreen(true)
			setToolbarVisible(true)
		}
	}

	/**
	 * The base URL lets relative links in the content resolve; no history URL is given.
	 */
	private fun loadContent(webView: WebView, page: HelpBasePage) {
		webView.loadDataWithBaseURL(page.baseUrl, page.content, page.mimeType, page.encoding, null)
		loadCount++
	}
}
