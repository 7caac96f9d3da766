/*
 * Sets up the process at app start: builds the Dagger component, injects services, starts and
 * configures Airship, resolves the FCM push token, creates notification channels, and registers
 * lifecycle observers and Qualtrics properties. onCreate fixes the order. The component must exist
 * before the Airship takeoff check and before injection, and injected fields are used only after
 * inject. Airship configuration follows takeoff because it goes through UAirship.shared(). The
 * push token is first taken from the local cache, then resolved once by the fetcher callback,
 * guarded by an atomic flag.
 */
package com.welronor.cc.base

import tracking.ActivityTracker
import zalvolin.analytics.ScreenAnalytics
import analytics.AnalyticsTracker
import android.app.Application
import android.app.NotificationManager
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import com.qualtrics.digital.Qualtrics
import com.welronor.cc.R
import com.welronor.cc.welsavel.WelsavelFirebaseFeature
import com.welronor.cc.welsavel.WelsavelTokenSync
import com.welronor.cc.modules.AirshipModule
import com.welronor.cc.modules.AirshipModule2
import com.welronor.cc.modules.AppModule
import com.welronor.cc.modules.NetworkModule
import com.welronor.cc.modules.RetrofitModule
import com.welronor.cc.modules.ServiceModule
import com.welronor.cc.modules.StoreModule2
import com.welronor.cc.persistence.Datastore
import com.welronor.cc.urbanairship.ZalvoLinAutoPilot
import com.welronor.cc.utils.NotificationHelper
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.urbanairship.PrivacyManager
import com.urbanairship.UAirship
import app.component.AppComponent
import app.component.DaggerAppComponent
import fcm.FcmStartupTokenFetcher
import featureflags.FeatureFlagRepository
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import timeout.TimeoutManager
import timber.log.Timber

open class BaseApplication : Application() {

  companion object {

    /**
     * Set once in onCreate; reading it earlier throws, so code that may run before then should
     * check isDaggerInitialized.
     */
    @JvmStatic
    lateinit var daggerComponent: AppComponent

    val isDaggerInitialized: Boolean
      get() = ::daggerComponent.isInitialized

    /** Only URLs matching one of the configured airship_whitelist_urls patterns may be opened. */
    @JvmStatic
    private fun isUrlAllowed(url: String, scope: Int): Boolean =
      daggerComponent.session().accountSummary?.airshipWhitelistUrls.orEmpty().any { pattern ->
        url.matches(Regex(pattern.split("*").joinToString("[^/]*") { Regex.escape(it) } + "(/.*)?"))
      }
  }

  @Inject
  lateinit var datastore: Datastore

  @Inject
  lateinit var appConfig: ScreenAnalytics

  @Inject
  lateinit var timeoutManager: TimeoutManager

  @Inject
  lateinit var pushManager: NotificationHelper

  @Inject
  lateinit var analyticsTracker: AnalyticsTracker

  @Inject
  lateinit var activityTracker: ActivityTracker

  @Inject
  lateinit var welsaVelPushTokenCoordinator: WelsavelTokenSync

  @Inject
  lateinit var firebaseFeature: WelsavelFirebaseFeature

  @Inject
  lateinit var fcmStartupTokenFetcher: FcmStartupTokenFetcher

  @Inject
  lateinit var featureFlagRepository: FeatureFlagRepository

  /**
   * Flips to true on the first fetcher callback; compareAndSet makes any later callback, even from
   * another thread, get logged and ignored.
   */
  private val startupTokenResolved = AtomicBoolean(false)

  private fun initDaggerComponent() {
    daggerComponent = DaggerAppComponent
      .builder()
      .appModule(AppModule(this))
      .networkModule(NetworkModule())
      .serviceModule(ServiceModule())
      .retrofitModule(RetrofitModule())
      .airshipModule(AirshipModule())
      .storeModule2(StoreModule2())
      .airshipModule2(AirshipModule2())
      .build()
  }

  /**
   * Builds a one-line summary for the token coordinator, e.g. 3 attempts, retryable, IOException
   * cause gives attempts=3,retryable=true,errorType=IOException; a null cause becomes
   * UnknownError.
   */
  private fun formatFetchFailure(result: FcmStartupTokenFetcher.FetchResult.FetchFailure): String {
    val errorType = result.cause?.javaClass?.simpleName ?: "UnknownError"
    return "attempts=${result.attempts},retryable=${result.retryable},errorType=$errorType"
  }

  /**
   * Both channels are created at maximum importance under the IDs PAY_MY_PROVIDER and DEFAULT.
   */
  private fun createNotificationChannels() {
    pushManager.createChannel(
      "PAY_MY_PROVIDER",
      "Pay My Provider",
      NotificationManager.IMPORTANCE_MAX,
      "Notifications related to Pay My Provider"
    )

    pushManager.createChannel(
      "DEFAULT",
      "General Notifications",
      NotificationManager.IMPORTANCE_MAX,
      "Account and Marketing Push Notification"
    )
  }

  /**
   * Takes off Airship unless it is already flying or taking off, or the Dagger component
   * is not yet built.
   */
  private fun startUrbanAirship() {
    if (!UAirship.isFlying() && !UAirship.isTakingOff() && isDaggerInitialized) {
      val pilot = ZalvoLinAutoPilot()
      UAirship.takeOff(this, pilot.buildConfig(applicationContext), pilot)
    }
  }

  private fun initFeatureFlags() {
    featureFlagRepository.initialize(this)
  }

  private fun initReserved() {
  }

  private fun configureUrbanAirship() {
    val airship = UAirship.shared()
    // The wildcard entry admits every URL at the list level, leaving the callback below, backed by
    // isUrlAllowed, to decide each URL.
    airship.urlAllowList.addEntry("*")
    airship.urlAllowList.setUrlAllowListCallback { url, scope -> isUrlAllowed(url, scope) }
    airship.pushManager.U(true)
    airship.privacyManager.d(PrivacyManager.c_2.c)
    com.urbanairship.automation.t_2.k.a().g().a(1L)
  }

  private fun fetchStartupFcmToken() {
    val cachedToken = datastore.getFcmPushToken()
    // A blank cache skips hydration, so firebaseFeature keeps whatever token it held until the
    // fetch resolves.
    if (cachedToken.isNotBlank()) {
      firebaseFeature.updateToken(cachedToken)
      Timber.d("FCM token hydrated from local cache")
    }

    fcmStartupTokenFetcher.fetch { result ->
      if (!startupTokenResolved.compareAndSet(false, true)) {
        Timber.d("Ignoring duplicate startup FCM token resolution")
        return@fetch
      }

      when (result) {
        is FcmStartupTokenFetcher.FetchResult.FetchSuccess -> {
          // Example: cached A, fetched B; an in-memory token that is null, blank or A gives B,
          // while in-memory C gives C.
          val firebaseToken = firebaseFeature.token
          // Keep an in-memory token that differs from both the cached and the fetched one;
          // otherwise use the fetched token.
          val resolvedToken = when {
            firebaseToken.isNullOrBlank() -> result.token
            firebaseToken == cachedToken -> result.token
            firebaseToken == result.token -> result.token
            else -> firebaseToken
          }
          // Only pushes to firebaseFeature when the choice differs from what it already holds.
          if (resolvedToken != firebaseToken) {
            firebaseFeature.updateToken(resolvedToken)
          }

          // The resolved token is saved even when it is the in-memory one rather than the fetched
          // one, then handed to the coordinator.
          datastore.setFcmPushToken(
            token = resolvedToken,
            source = "startup_fetch"
          )
          welsaVelPushTokenCoordinator.onStartupToken(resolvedToken)
        }

        is FcmStartupTokenFetcher.FetchResult.FetchFailure -> {
          Timber.w(
            result.cause,
            "Unable to fetch FCM token during app startup (attempts=%d, retryable=%b)",
            result.attempts,
            result.retryable
          )
          // On failure nothing is written to the datastore; any token hydrated from the cache
          // above stays in place.
          welsaVelPushTokenCoordinator.onStartupTokenUnavailable(formatFetchFailure(result))
        }
      }
    }
  }

  override fun onCreate() {
    super.onCreate()
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    // Must precede startUrbanAirship, whose takeoff is skipped while the component is unbuilt, and
    // the inject call below.
    initDaggerComponent()
    startUrbanAirship()
    daggerComponent.inject(this)
    // Runs after injection because datastore is a lateinit field, and before fetchStartupFcmToken,
    // which reads the cached token from it.
    datastore.initSecuredPrefs(this)
    AnalyticLogger.setIsSyfAnalyticServiceEnabled(true)
    // Depends on Airship having taken off above, since it reads UAirship.shared().
    configureUrbanAirship()
    fetchStartupFcmToken()
    initReserved()
    initFeatureFlags()
    createNotificationChannels()
    // timeoutManager receives process-wide lifecycle events, not per-activity ones.
    ProcessLifecycleOwner.get().lifecycle.addObserver(timeoutManager)

    registerActivityLifecycleCallbacks(activityTracker)

    Qualtrics.instance().initializeProject("YOUR_QUALTRICS_BRAND_ID", getString(R.string.DEFAULT_FORM_ID), this)
    Qualtrics.instance().properties.setString("Version", "6.4.0")
    // The device ID is the secure ANDROID_ID setting read through this application's content
    // resolver.
    Qualtrics.instance().properties.setString(
      "DeviceID",
      Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
    )
    Qualtrics.instance().properties.setString("OS", "Android")
  }
}
