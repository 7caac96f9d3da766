package search;

import com.welronor.synchronysdk.zalvolin.locator.ProviderSearchResponse;

/**
 * Hears the outcome of a provider search. errorCode is the HTTP status, or -1 when no response
 * arrived.
 */
public interface ProviderSearchListener {
    void onProviderSearchSuccess(ProviderSearchResponse response);

    void onProviderSearchFailure(int errorCode, String message);
}
