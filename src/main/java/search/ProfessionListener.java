package search;

import com.welronor.synchronysdk.zalvolin.locator.models.ProfessionResponse;

/**
 * Hears the outcome of loading the provider professions (traits) and their specialties.
 */
public interface ProfessionListener {
    void onProfessionsLoaded(ProfessionResponse response);

    void onLoadError(int errorCode, String errorMessage);
}
