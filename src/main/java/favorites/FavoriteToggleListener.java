package favorites;

import com.welronor.synchronysdk.zalvolin.locator.models.Provider;

/**
 * Told when the user ticks or unticks a provider's favorite box.
 */
public interface FavoriteToggleListener {
    void onFavoriteToggled(Provider provider, boolean favorite);
}
