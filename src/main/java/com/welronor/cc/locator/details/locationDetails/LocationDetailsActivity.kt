/*
 * Hosts LocationDetailsFragment inside a plain container layout, built from four intent extras.
 * createIntent writes those extras under fixed keys, and the private read helpers read them back
 * under the same keys in onCreate, so a key renamed on one side silently falls back to a default
 * on the other.
 */
package com.welronor.cc.locator.details.locationDetails

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.welronor.cc.R
import com.welronor.cc.base.BaseActivity
import com.welronor.synchronysdk.zalvolin.locator.models.Provider

class LocationDetailsActivity : BaseActivity() {

    private fun readShowDistance(): Boolean {
        return intent.extras?.getBoolean("show_distance") ?: false
    }

    private fun readFlowType(): Int {
        // The -1 applies only when the intent has no extras at all. If extras exist but lack the
        // key, Bundle.getInt returns 0 instead.
        return intent.extras?.getInt("flow_type") ?: -1
    }

    @Suppress("DEPRECATION")
    private fun readProvider(): Provider? {
        // On API 33 and later the type-checked getParcelable overload is used; older versions need
        // the untyped call and a cast, which the Suppress annotation covers.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getParcelable("office", Provider::class.java)
        } else {
            intent.extras?.getParcelable("office") as Provider?
        }
    }

    private fun readSpecialities(): String {
        val specialities = intent.extras?.getString("specialities")
        // A missing value becomes an empty string, so the fragment never receives null.
        return specialities ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.simple_container)

        val fragment = LocationDetailsFragment.newInstance(readProvider(), readFlowType(), readShowDistance(),
            readSpecialities())

        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    companion object IntentFactory {

        fun createIntent(context: Context, provider: Provider?, flowType: Int, showDistance: Boolean,
                         specialities: String): Intent {
            val intent = Intent(context, LocationDetailsActivity::class.java)

            val bundle = Bundle()
            // A null provider is stored as-is, and readProvider then returns null.
            bundle.putParcelable("office", provider)
            bundle.putInt("flow_type", flowType)
            bundle.putBoolean("show_distance", showDistance)
            bundle.putString("specialities",specialities)
            intent.putExtras(bundle)

            return intent
        }
    }
}
