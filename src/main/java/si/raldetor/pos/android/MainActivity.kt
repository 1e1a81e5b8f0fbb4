/*
 * Hosts the drawer-and-toolbar navigation shell of a point-of-sale app and connects outside
 * callers, the MainActivityViewModel and the fragments on screen. onCreate binds the layout,
 * connects the NavController to the toolbar and drawer, starts the payment service and passes any
 * request extra, remote transaction id or deep link to the view model. Fragments call back through
 * ScreenControl and ActivityHost methods to lock the drawer, show or hide the system bars and keep
 * the screen on. Finished transactions and responses come back through onTransactionCreated or
 * onResponse, which put JSON into the activity result and then call exit(). The busy2 LiveData is
 * shared state: it shows the loader, blocks the drawer and forces the system bars to stay visible.
 */
package si.raldetor.pos.android

import activity.ActivityHost
import activity.ActivityNotifications
import activity.EcrResultHandler
import si.raldetor.pos.android.activity.MainActivityViewModel
import activity.ScreenControl

import analytics.trackEvent

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager

import androidx.activity.viewModels
import androidx.appcompat.widget.ActionMenuView
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController

import dagger.android.support.DaggerAppCompatActivity

import app.ui.binding.NavDrawerBinding
import app.ui.binding.NavHeaderBinding

import java.util.Locale

import javax.inject.Inject

import kotlin.system.exitProcess

import net.jalvovia.Logger

import services.Coordinator
import app.service.PrinterService

import si.raldetor.pos.android.domain.model.LocalEcrResponse
import si.raldetor.pos.android.domain.model.Transaction
import si.raldetor.pos.android.service.ServiceStarter
import si.raldetor.pos.android.util.CustomDaggerFragment

import util.AppState
import app.viewmodel.ClientResultReceiver
import app.viewmodel.toJsonArray

class MainActivity : DaggerAppCompatActivity(), ScreenControl, ActivityHost,
    EcrResultHandler, ClientResultReceiver {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var printerService: PrinterService

    @Inject
    lateinit var coordinator: Coordinator

    private lateinit var binding: NavDrawerBinding
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var loader: View
    private lateinit var navController: NavController
    private val viewModel: MainActivityViewModel by viewModels { viewModelFactory }
    /**
     * Holds an activity result (requestCode, resultCode, data) that arrived while the primary
     * fragment was not a CustomDaggerFragment. Only one is kept, so a later result overwrites an
     * earlier one until deliverPendingResult hands it on.
     */
    private var pendingResult: Triple<Int, Int, Intent?>? = null
    /**
     * Last value computed by setDrawerEnabled. updateDrawerLock falls back to it when it is given
     * null.
     */
    private var drawerIndicatorEnabled = true
    /**
     * True means the system bars are shown. It is reapplied when focus returns, when the system
     * changes the bars, and when the drawer closes.
     */
    private var uiVisible = true
    private var toolbarVisible = true

    /**
     * viewModel.onResume is paired with cancelResumeJob in onPause. The DREAMING_STOP broadcast is
     * sent on every resume.
     */
    override fun onResume() {
        Logger.debug("onResume() called")
        super.onResume()
        viewModel.onResume()
        applicationContext.sendBroadcast(Intent("paydroid.intent.action.DREAMING_STOP"))
    }

    override fun onPause() {
        Logger.debug("onPause() called")
        super.onPause()
        viewModel.cancelResumeJob()
    }

    // Re-applies the system UI state when the window gets focus back
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            applyFullscreen(uiVisible)
        }
    }

    /**
     * Only ACTION_VIEW intents that carry data reach the view model. A null intent gives a null
     * action, so it is ignored like any other action.
     */
    private fun handleIntent(intent: Intent?) {
        val action = intent?.action
        val data: Uri? = intent?.data

        if (Intent.ACTION_VIEW == action && data != null) {
            viewModel.onDeepLink(data)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent is checked for a remote transaction id and a deep link, but not for the
        // RALDETOR_POS_EXTRA request, which is read only in onCreate.
        intent?.let {
            handleRemoteTransId(it)
            handleIntent(it)
        }
    }

    @SuppressLint("LogNotTimber")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The navigation header is inflated separately from the main layout, so it gets its own
        // binding bound to the same view model and lifecycle.
        binding = DataBindingUtil.setContentView<NavDrawerBinding>(this, R.layout.activity_main).apply {

            lifecycleOwner = this@MainActivity
            setViewModel(this@MainActivity.viewModel)
            navView.getHeaderView(0).apply {
                val navBinding = NavHeaderBinding.bind(this)
                navBinding.lifecycleOwner = this@MainActivity
                navBinding.setViewModel(viewModel)
            }
            this@MainActivity.loader = loader

        }

        setSupportActionBar(findViewById(R.id.toolbar))
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment)
                as NavHostFragment

        supportActionBar?.setDisplayShowTitleEnabled(false)
        navController = navHostFragment.navController

        // These destinations show no Up arrow. The toolbar's navigation button opens the drawer on
        // them, through onOptionsItemSelected.
        val topLevelDestinationIds = setOf(
                R.id.statusFragment,
                R.id.amountFragment,
                R.id.paymentFragment,
                R.id.paymentMethodsFragment,
                R.id.transactionSlipFragment,
                R.id.settingsFragment,
                R.id.loadingFragment,
                R.id.advertFragment,
                R.id.contactFragment,
                R.id.helpFragment,
                R.id.pinFragment,
                R.id.posInfoFragment,
                R.id.onboardingFragment,
                R.id.transactionReportFragment,
                R.id.networkSelectorFragment,
                R.id.couponStatusFragment,
                R.id.walletSelectorFragment,
                R.id.gratuityFragment,
                R.id.gratuityAmountFragment,
                R.id.languageFragment,
                R.id.tormeTraFragment,
                R.id.couponFragment)

        // The fallback returns false, so when navigateUp has nothing left to pop, it reports the
        // Up action as not handled.
        appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinationIds)
                .setOpenableLayout(binding.drawerLayout)
                .setFallbackOnNavigateUpListener {false}
                .build()

        setupActionBarWithNavController(navController, appBarConfiguration)

        binding.navView.setupWithNavController(navController)

        // This is used to force locale change. we watch the selected locale and write
        // the new locale to system when observed
        viewModel.languageMediator.observe(this, Observer {newLanguage ->
            newLanguage?.also { setLocale(it.code) }
        })

        // While the drawer is open the system bars are forced visible. On close, the state chosen
        // by applyFullscreen is restored.
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {

            override fun onDrawerOpened(drawerView: View) {
                setSystemUi(true)
            }

            override fun onDrawerClosed(drawerView: View) {
                setSystemUi(uiVisible)
            }

            override fun onDrawerStateChanged(newState: Int) { }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) { }
        })

        // Order matters: the drawer closes, any pending request is cleared, and the current
        // fragment is notified before navigation starts. The first child fragment must implement
        // ActivityNotifications or the cast throws.
        binding.navView.setNavigationItemSelectedListener {

            binding.drawerLayout.closeDrawer(binding.navView)
            viewModel.clearPendingRequest()

            val currentDestination = navHostFragment.childFragmentManager.fragments[0]
            (currentDestination as ActivityNotifications)
                    .onMenuItemSelected()

            // amountFragment is popped inclusively only when the first menu item is chosen.
            // Choosing it leaves no earlier amount screen underneath, while other items keep
            // amountFragment below the new screen.
            val options = NavOptions.Builder()
                    .setPopUpTo(R.id.amountFragment, binding.navView.menu.getItem(0).itemId == it.itemId)
                    .build()

            // Items added by addPaymentMethodItem carry an ActionMenuView whose tag is the payment
            // method id, and they open couponStatusFragment with it. Inflated items navigate by
            // item id, which must match a destination id.
            if (it.actionView != null) {
                navController.navigate(R.id.couponStatusFragment, bundleOf("paymentMethodId" to it.actionView!!.tag), options)
            } else {
                navController.navigate(it.itemId, null, options )
            }
            true
        }

        // Every destination change locks the drawer, so each screen that wants it must call
        // setDrawerEnabled(true) again. Arriving on amountFragment also drops any pending request.
        navController.addOnDestinationChangedListener { _, destination, _ ->
                setDrawerEnabled(false)
                if (destination.id == R.id.amountFragment) {
                    viewModel.clearPendingRequest()
                }
            }

        viewModel.busy2.observe(this, Observer { isTransitioning ->
            loader.visibility = if (isTransitioning) View.VISIBLE else View.GONE
        })

        startEcrService()
        trackEvent("ELLYPOS_STARTED", immediate = true)

        AppState.setClosed(false)

        // This runs only on first creation, so a recreated activity (for example after a
        // configuration change) does not resubmit the same request or remote transaction.
        if (savedInstanceState == null) {
            handleExtra(intent)
            handleRemoteTransId(intent)
        }

        // The system can bring the bars back by itself, and this listener hides them again
        // whenever uiVisible is false.
        window.decorView.setOnSystemUiVisibilityChangeListener {
            applyFullscreen(uiVisible)
        }

        // Unlike the extras above, the deep link is passed on again on every creation, recreation
        // included.
        handleIntent(intent)
    }

    override fun onDestroy() {
        Logger.debug("onDestroy() called")
        super.onDestroy()

        printerService.cancelPrinting()
    }

    /**
     * Passing null reuses drawerIndicatorEnabled. When the drawer is disabled it is locked closed
     * and the home/up button is turned off with it.
     */
    fun updateDrawerLock(lockState: Boolean?) {
        val enabled = lockState ?: drawerIndicatorEnabled

        binding.drawerLayout.setDrawerLockMode(if (enabled) {DrawerLayout.LOCK_MODE_UNLOCKED}
                else {DrawerLayout.LOCK_MODE_LOCKED_CLOSED})
        supportActionBar?.setHomeButtonEnabled(enabled)
        supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
    }

    override fun setDrawerEnabled(enabled: Boolean) {
        // busy2 must already hold a value or the !! throws. The drawer opens only when asked and
        // not busy: for example, enabled=true with busy2=true gives false.
        drawerIndicatorEnabled = enabled and !(viewModel.busy2.value!!)
        updateDrawerLock(drawerIndicatorEnabled)
    }

    override fun applyFullscreen(enabled: Boolean) {
        // Despite the name, the argument means "show system bars", and being busy always shows
        // them. For example, enabled=false with busy2=false hides the navigation bar, while
        // busy2=true keeps it visible.
        uiVisible = enabled or (viewModel.busy2.value!!)
        setSystemUi(uiVisible)
    }

    /**
     * Lets the screen wake and show over the keyguard while a request or remote transaction is
     * handled. allowScreenOff clears the same four flags.
     */
    override fun keepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
    }

    override fun allowScreenOff() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
    }

    /**
     * The payment service is stopped before it is started again, giving a fresh service session.
     */
    override fun resetSession() {
        ServiceStarter.Companion.stopPaymentService(applicationContext)
        ServiceStarter.Companion.startPaymentService(applicationContext, false)
    }

    /**
     * exitProcess does not return, so finishAndRemoveTask runs only when killProcess is false. The
     * event and closed state are recorded first in both cases.
     */
    override fun shutdown(killProcess: Boolean) {
        trackEvent("ELLYPOS_EXITED", immediate = true)
        AppState.setClosed(true)
        allowScreenOff()
        if (killProcess) {
            exitProcess(0)
        }
        finishAndRemoveTask()
    }

    override fun navigateBackOrExit() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment)
                as NavHostFragment

        val navCtrl = navHostFragment.navController

        // The back stack also holds the root graph's entry, so a size of 2 or less means only one
        // destination is showing, and exit() runs instead of a pop.
        if (navCtrl.currentBackStack.value.size <= 2) {
            exit()
        } else {
            navCtrl.popBackStack()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // On top-level destinations the home button is the drawer toggle, so it opens the drawer
        // instead of navigating up.
        return if (item.itemId == android.R.id.home) {
            binding.drawerLayout.openDrawer(GravityCompat.START)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // Back closes an open drawer first and leaves navigation untouched.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The responses become one JSON array under RALDETOR_POS_RESULT. A single response gives an
     * array with one element. The result is set to RESULT_OK before exit() is called.
     */
    private fun sendResult(responses: List<LocalEcrResponse<*>>) {
        Logger.debug("Activity response set to $responses")

        val ecrResponse = Intent()
        val json = responses.map { it.toJson() }.toJsonArray().toString()
        ecrResponse.putExtra("RALDETOR_POS_RESULT", json)
        setResult(Activity.RESULT_OK, ecrResponse)
        exit()
    }

    /**
     * Forwarded to the primary navigation fragment. If that fragment does not implement
     * ClientResultReceiver, the result is only logged and dropped.
     */
    override fun onClientResult(success: Boolean, resultParameters: Map<String, String>) {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment)

        val currentFragment = navHostFragment?.childFragmentManager?.primaryNavigationFragment

        if (currentFragment is ClientResultReceiver) {
            currentFragment.onClientResult(success, resultParameters)
        } else {
            Logger.error("Invalid $currentFragment when ClientResultReceiver was called")
        }
    }

    /**
     * The result goes straight to the on-screen CustomDaggerFragment. Otherwise it is parked in
     * pendingResult for deliverPendingResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment)

        val currentFragment = navHostFragment?.childFragmentManager?.primaryNavigationFragment

        if (currentFragment is CustomDaggerFragment) {
            currentFragment.onActivityResult(requestCode, resultCode, data)
        } else {
            pendingResult = Triple(requestCode, resultCode, data)
        }
    }

    /**
     * Returns true only when the transaction came from neither cash register. Local transactions
     * are sent back as a result, and remote ones just call exit(). The logger is flushed in every
     * case.
     */
    override fun onTransactionCreated(transaction: Transaction): Boolean {

        var pending = false

        when (transaction.createdBy) {
            Transaction.CreatedBy.LOCAL_CASH_REGISTER -> {
                sendResult(listOf(LocalEcrResponse.fromTransaction(transaction)))
            }
            Transaction.CreatedBy.REMOTE_CASH_REGISTER -> {
                exit()
            }
            else -> {
                pending = true
            }
        }
        Logger.flush()
        return pending
    }

    override fun onResponse(response: LocalEcrResponse<*>) {
        sendResult(listOf(response))
    }

    /**
     * A fragment that is not a CustomDaggerFragment leaves the stored result in place. Once
     * delivered, it is cleared so it is never delivered twice.
     */
    fun deliverPendingResult(destinationFragment: Fragment) {
        if (destinationFragment is CustomDaggerFragment) {
            pendingResult?.let {
                destinationFragment.onActivityResult(it.first, it.second, it.third)
                pendingResult = null
            }
        }
    }

    override fun startEcrService() {
        ServiceStarter.Companion.startPaymentService(applicationContext, false)
    }

    override fun setToolbarVisible(show: Boolean) {
        toolbarVisible = show
        // The holder view is looked up each time. If it is missing the call does nothing, apart
        // from recording the flag.
        findViewById<View>(R.id.toolbarHolder)?.apply {
            this.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Changes the process default locale and the resources configuration, then rebuilds the drawer
     * menu so its titles are read again in the new language.
     */
    private fun setLocale(languageCode: String) {
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
        rebuildPaymentMenu()
    }

    /**
     * The whole menu is re-inflated. The slip entry is hidden when no printer is available, and
     * each payment method from the view model is appended after the inflated items.
     */
    private fun rebuildPaymentMenu() {
        binding.navView.menu.clear()
        binding.navView.inflateMenu(R.menu.drawer_actions)
        if (!printerService.isPrinterAvailable()) {
            binding.navView.menu.findItem(R.id.transactionSlipFragment)
                    .setVisible(false)
        }
        viewModel.getSmartGiftyPaymentMethods().forEach {
            addPaymentMethodItem(it.name, it.id)
        }
    }

    private fun addPaymentMethodItem(title: String, paymentMethodId: String) {
        // The generated id matches no navigation destination, so the tagged ActionMenuView is what
        // sends these items down the couponStatusFragment branch.
        binding.navView.menu.add(Menu.FIRST, View.generateViewId(), Menu.NONE, title)
                .setIcon(R.drawable.ic_icon_menu_balance)
                .apply { actionView = ActionMenuView(this@MainActivity).apply {
                    tag = paymentMethodId
                }
                }
    }

    /**
     * The screen is kept on before the request goes to the view model. An intent without
     * RALDETOR_POS_EXTRA does nothing.
     */
    private fun handleExtra(intent: Intent) {
        val extra = intent.getStringExtra("RALDETOR_POS_EXTRA")

        extra?.let {
            keepScreenOn()
            viewModel.submitRequest(extra)
        }
    }

    /**
     * Same pattern as handleExtra, for a remote transaction id. It is also called from
     * onNewIntent, so a running activity can pick up new ids.
     */
    private fun handleRemoteTransId(intent: Intent) {
        val remoteTransId = intent.getStringExtra("remoteTransId")

        remoteTransId?.let {
            keepScreenOn()
            viewModel.submitRemoteTransaction(remoteTransId)
        }
    }

    // Shows the system bars, or hides the navigation bar in sticky immersive mode
    private fun setSystemUi(visible: Boolean) {
        // A value of 0 clears every system UI flag, showing the bars. The sticky immersive flag
        // lets a swipe reveal the navigation bar for a moment without clearing the hidden state.
        window?.let{
            it.decorView?.let { decorView ->
                decorView.systemUiVisibility = if (visible) { 0 }
                else {
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                }
            }
        }
    }

    companion object

}
