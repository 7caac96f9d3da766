/*
 * Hands out the one ViewModel it knows, built around the repository passed to its constructor, so
 * each create call returns a new instance.
 */
package app.component

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welronor.cc.core.data.AppDataRepository
import com.welronor.cc.universallogin.bottomsheets.UniversalLoginViewModel

/** Makes the verify-account sheet's UniversalLoginViewModel over the graph's AppDataRepository. */
class AccountInteractor(private val accountRepository: AppDataRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A supertype of UniversalLoginViewModel also passes this check. Any other class throws
        // IllegalArgumentException.
        require(modelClass.isAssignableFrom(UniversalLoginViewModel::class.java)) { "Unknown ViewModel class $modelClass" }
        return UniversalLoginViewModel(accountRepository) as T
    }
}
