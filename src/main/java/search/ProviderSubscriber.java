package search;

import com.welronor.synchronysdk.zalvolin.locator.models.Provider;

/**
 * Told when a provider is selected in one of the search result screens.
 */
public interface ProviderSubscriber {
    void onProviderSelected(Provider provider);
}
