package com.welsavel.sdk.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.welsavel.sdk.GpEnvironment;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class GpCallback<POJO> implements GpCallbackApi<POJO>{
    protected final Class<POJO> rClass;
    protected JsonObject jsonResp = null;
    protected final GpEnvironment environment;
    protected Gson gson;

    /**
     * Creates an instance of GpCallback.
     * @param responseClass The POJO class of the serialized server response.
     * @throws IllegalArgumentException If responseclass is null.
     */
    public GpCallback(Class<POJO> responseClass) {
         this(responseClass, null);
    }

    /**
     * The environment may be null, which the one-argument constructor passes. registerTypeAdapters
     * runs inside this constructor, so a subclass override sees its own fields not yet
     * initialized.
     */
    public GpCallback(Class<POJO> responseClass, GpEnvironment environment) {
        if (responseClass == null)
            throw new IllegalArgumentException();
        this.environment = environment;
        this.rClass = responseClass;
        GsonBuilder builder = new GsonBuilder();
        registerTypeAdapters(builder);
        gson = builder.create();
    }

    @Override
	public JsonObject getJsonResponse() {
        return jsonResp;
    }
 
    @Override
    public POJO processAndSerializeResponse(final GpNetworkResponse gpResp) {
        // Keeps the raw JSON so getJsonResponse can return it after parsing. It stays null until a
        // response is processed.
        jsonResp = gpResp.getResponseObject();
        return GsonInstrumentation.fromJson(gson, jsonResp, rClass);
    }

    /**
     * Allow subclasses to register type adapters before the gson instance is created.
     * @param builder The gsonbuilder object to use
     */
    public void registerTypeAdapters(GsonBuilder builder) {};
}
