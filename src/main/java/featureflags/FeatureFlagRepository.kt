package featureflags

import android.content.Context
import android.content.SharedPreferences

/**
 * Answers whether a feature is on: a value stored under the flag's key in the "feature_flags"
 * preferences wins, else the flag's default. BaseApplication calls [initialize] at start-up.
 */
class FeatureFlagRepository {

    private var overrides: SharedPreferences? = null

    fun initialize(context: Context) {
        overrides = context.getSharedPreferences("feature_flags", Context.MODE_PRIVATE)
    }

    fun isEnabled(flag: FeatureFlag): Boolean =
        overrides?.getBoolean(flag.key, flag.enabledByDefault) ?: flag.enabledByDefault

    fun isLocatorPlusEnabled(): Boolean = isEnabled(FeatureFlag.LOCATOR_PLUS)

    fun isPlusLandingEnabled(): Boolean = isEnabled(FeatureFlag.LOCATOR_PLUS_LANDING)
}
