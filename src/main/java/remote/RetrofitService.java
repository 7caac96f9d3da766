package remote;

/**
 * The app's Retrofit service on the SDK's Retrofit instance (RetrofitModule.provideRetrofitService);
 * the app calls no endpoint through it.
 */
public interface RetrofitService {
}
