package providers;

import com.welronor.synchronysdk.zalvolin.locator.models.Provider;

/**
 * Told when the user opens a provider from a result list.
 */
public interface ProviderActionListener {
    void onProviderSelected(Provider provider);
}
