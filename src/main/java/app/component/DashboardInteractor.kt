/*
 * Acts as the ViewModelProvider.Factory for the sign-in screen. The ViewModel framework calls
 * create with the class it wants, and each call builds a fresh LoginViewModel from the
 * repositories and Syf instance passed into this factory. The factory never caches what it
 * returns.
 */
package app.component

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welronor.cc.core.data.AppDataRepository
import com.welronor.cc.more.alerts.AlertsRepository
import com.welronor.cc.summary.rewards.RewardsRepository
import com.welronor.newlogin.LoginRepository
import com.welronor.newlogin.LoginViewModel
import com.welronor.synchronysdk.Syf
import featureflags.FeatureFlagRepository

/** Makes the sign-in LoginViewModel (login screen, one-time-code validation) from the graph's repositories. */
class DashboardInteractor(
    private val accountRepository: AppDataRepository,
    private val rewardsRepository: RewardsRepository,
    private val otpLoginRepository: LoginRepository,
    private val featureFlagRepository: FeatureFlagRepository,
    private val alertsRepository: AlertsRepository,
    private val syf: Syf
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes only when modelClass is LoginViewModel or one of its supertypes; any other class
        // throws IllegalArgumentException before anything is built.
        require(modelClass.isAssignableFrom(LoginViewModel::class.java)) { "Unknown ViewModel class $modelClass" }
        // The unchecked cast holds because the check above ensures T is LoginViewModel or a
        // supertype of it.
        return LoginViewModel(accountRepository, rewardsRepository, otpLoginRepository, alertsRepository, syf) as T
    }
}
