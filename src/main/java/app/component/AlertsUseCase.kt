package app.component

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welronor.cc.more.alerts.AlertsRepository
import com.welronor.cc.more.alerts.AlertsViewModel

/** Makes the alert-preference AlertsViewModel (tab host, payment, alerts screen) over the graph's AlertsRepository. */
class AlertsUseCase(private val alertsRepository: AlertsRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(AlertsViewModel::class.java)) { "Unknown ViewModel class $modelClass" }
        return AlertsViewModel(alertsRepository) as T
    }
}
