package com.welsavel.sdk.network;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.welsavel.sdk.GpNetwork;
import com.welsavel.sdk.WelsavelSdk;
import com.welsavel.sdk.utility.JsonTool;
import com.welsavel.sdk.utility.UiThreadUtil;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

/**
 * This class holds all the data of a request awaiting dispatch to the server, the URL it goes to,
 * and the GpCallbackApi used to process the completed request.
 */
@Instrumented
public class GpRequest<T> {

    public enum MethodType {
        GET,
        POST
    }

    @Deprecated
    public final static String PREFIX_JSON_PROTOCOL = "j";

    public final static Charset CHARSET_UTF_8 = Charset.forName("UTF-8");

    public final static String CHARSET_NAME = "UTF-8";

    public final static String PATH_API = "/mobile";

    public final static String REQUEST_TYPE_KEY = "request_type";

    public final static long DEFAULT_REQUEST_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(30);

    protected String strHost;

    public final static String SIGNATURE_HEADER="X-GPS-Signature";

    /**
     * Http headers that can be used when making the request.
     */
    protected final Map<String, List<String>> outHeaders = new LinkedHashMap<String, List<String>>();

    /**
     * We have all the payload values and structure here. At this point we just dump this data into the payload array. The rest of the fields
     * can be modified externally without hassle of modifying here. This reference stays constant. But its entries change.
     */
    protected final JsonArray payload = new JsonArray();

    /**
     * The request packet defaults to be added to the JsonArray payload.
     */
    protected final JsonObject requestPacket = new JsonObject();

    /**
     * Used to construct a url's query string
     */
    protected final QueryString queryStringBuilder = new QueryString();


    // Default true: requests are signed unless explicitly disabled.
    protected boolean willSignRequest = true;

    protected boolean addedDefaultQueryParameters = false;

    protected String url = null;

    protected String strScheme = "https";

    protected JsonObject infoPacket;

    protected MethodType methodType = MethodType.POST;

    /**
     * Weak reference: the request does not keep its callback alive. If the caller holds no other
     * reference to it, the callback may be collected, and results and errors are then dropped.
     */
    protected WeakReference<GpCallbackApi<T>> callBackRef = new WeakReference<GpCallbackApi<T>>(null);

    protected String requestType;

    protected final WelsavelSdk gdk;

    protected final Context appContext;

    protected GpNetwork.ConnectionApi<T> connection;

    protected GpRequestBatchService.Validator validator = null;

    protected final GdkCoreService coreService;

    /**
     * Any object set here stays reachable for as long as this request is.
     */
    protected Object strongRef = null;

    /**
     * Used to cache our payload just in case the request will be sent again
     */
    protected byte[] bytePayload = null;

    protected boolean isGenericRequest = false;

    protected String contentType = "";

    static final String TAG = GpRequest.class.getSimpleName();

    /**
     * @deprecated You should use {@link #GpRequest(WelsavelSdk, String, GpCallbackApi)} instead.
     */
    @Deprecated
    public GpRequest(Context context, String requestType, GpCallbackApi<T> cb) {
        this(WelsavelSdk.getDefaultInstance(), requestType, cb);
    }

    /**
     * @deprecated You should use {@link #GpRequest(WelsavelSdk, String, GpCallbackApi)} instead
     */
    @Deprecated
    public GpRequest(Context context, String requestType) {
        this(WelsavelSdk.getDefaultInstance(), requestType, (GpCallbackApi<T>) null);
    }

    /**
     * @deprecated You should use {@link #GpRequest(WelsavelSdk)} instead
     */
    @Deprecated
    public GpRequest(Context context) {
        this(WelsavelSdk.getDefaultInstance(), (String) null, (GpCallbackApi<T>) null);
    }

    public GpRequest(WelsavelSdk welsavelSdk) {
        this(welsavelSdk, (String) null, (GpCallbackApi<T>) null);
    }

    public GpRequest(WelsavelSdk welsavelSdk,
                     String requestType) {
        this(welsavelSdk, requestType, (GpCallbackApi<T>) null);
    }

    public GpRequest(WelsavelSdk welsavelSdk,
                     String strURI,
                     String strUrl) {
        // The second argument is read as the HTTP method name ("get" in any case gives GET,
        // anything else POST). The third is a full URL that replaces scheme, host and path.
        // Requests built this way are not signed.
        this(welsavelSdk, null, (GpCallbackApi<T>) null);
        this.setHttpMethodType(strURI);
        this.setUrl(strUrl);
        this.setWillSignRequest(false);
    }

    public GpRequest(WelsavelSdk welsavelSdk,
                     GpCallbackApi<T> api) {
        this(welsavelSdk, null, api);
    }

    public GpRequest(WelsavelSdk welsavelSdk,
                     String requestType,
                     GpCallbackApi<T> cb) {
        // Each request built this way gets its own GdkCoreService.
        this(welsavelSdk, requestType, cb, new GdkCoreService(welsavelSdk));
    }

    public GpRequest(WelsavelSdk welsavelSdk,
                     GdkCoreService coreService) {
        this(welsavelSdk, null, null, coreService);
    }

    public GpRequest(WelsavelSdk welsavelSdk,
                     String requestType,
                     GpCallbackApi<T> cb,
                     GdkCoreService coreService){
        if(welsavelSdk == null){
            throw new IllegalArgumentException("Must have a gdk instance");
        }
        this.gdk = welsavelSdk;
        // The null check above must come first, so a missing sdk fails with the clear message and
        // not with a NullPointerException here.
        this.appContext = this.gdk.getContext().getApplicationContext();
        this.coreService = coreService;
        // coreService must be assigned before this line and the next, since both read it.
        this.infoPacket = getDefaultInfoPacket();
        // The host is chosen from the request type given here; a later setRequestType does not
        // change it.
        this.strHost = this.coreService.getHost(requestType);
        // The connection is built before requestType and the callback are assigned.
        this.connection = GpNetwork.buildConnection(this);
        this.requestType = requestType;
        this.setGpCallback(cb);
    }

    /**
     * @return The application context of the sdk instance that created this request
     */
    public Context getAppContext(){
        return this.appContext;
    }

    /**
     * @param key - The {@link String} value found in the GDK jar
     * @param value - The {@link String} you want the {@code key} mapped to.
     * @return A reference to {@code this} so you can chain other ".Add" methods
     */
    public GpRequest<T> addElement(String key, String value) {
        this.requestPacket.addProperty(key, value);
        return this;
    }

    /**
     * @param key - The {@link String} value found in the GDK jar
     * @param value - The {@link Number} you want the {@code key} mapped to.
     * @return A reference to {@code this} so you can chain other ".Add" methods
     */
    public GpRequest<T> addElement(String key, Number value) {
        this.requestPacket.addProperty(key, value);
        return this;
    }

    /**
     * @param key - The {@link String} value found in the GDK jar
     * @param value - The {@link Character} you want the {@code key} mapped to.
     * @return A reference to {@code this} so you can chain other ".Add" methods
     */
    public GpRequest<T> addElement(String key, Character value) {
        this.requestPacket.addProperty(key, value);
        return this;
    }

    /**
     * @param key - The {@link String} value found in the GDK jar
     * @param value - The {@link Boolean} you want the {@code key} mapped to.
     * @return A reference to {@code this} so you can chain other ".Add" methods
     */
    public GpRequest<T> addElement(String key, Boolean value) {
        this.requestPacket.addProperty(key, value);
        return this;
    }

    /**
     * Warning:
     *              Only use this if you have a List of primitives. Specifically, all elements of the List must be of the
     *              same data type.
     * @param key - The {@link String} value found in the GDK jar
     * @param values - List of <b>Object</b> that is sent to server.
     * @return A reference to {@code this} so you can chain other ".Add" methods
     */
    @Deprecated
    public GpRequest<T> addElement(String key, List<Object> values) {
        JsonElement element = new Gson().toJsonTree(values, JsonTool.LIST_TYPE_TOKEN);
        this.requestPacket.add(key, element);
        return this;
    }

    /**
     * @param key - The {@link String} value found in the GDK jar
     * @param values - Array of String that is sent to server.
     * @return A reference to {@code this} so you can chain other ".Add" methods
     */
    public GpRequest<T> addElement(String key, String... values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(new JsonPrimitive(value));
        }
        this.requestPacket.add(key, array);
        return this;
    }

    /**
     * @param key - The {@link String} value found in the GDK jar
     * @param value - {@link JsonElement} This allows pre composed json elements to be added to the request.
     * @return A reference to {@code this} so you can chain other ".Add" methods
     */
    public GpRequest<T> addElement(String key, JsonElement value) {
        this.requestPacket.add(key, value);
        return this;
    }

    @Deprecated
    public GpRequest<T> addElement(final String key, Map<String, Object> values) {
        JsonElement element = new Gson().toJsonTree(values, JsonTool.MAP_TYPE_TOKEN);
        this.requestPacket.add(key, element);
        return this;
    }

    public GpRequest<T> addQueryParameter(String key, String value) {
        this.queryStringBuilder.addField(key, value);
        return this;
    }

    public GpRequest<T> addOutGoingHeader(String key, String value) {
        // Null or empty keys and values are ignored silently. A repeated key adds another value
        // instead of replacing the first, and LinkedHashMap keeps insertion order.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            List<String> currentList;
            if (this.outHeaders.containsKey(key)) {
                currentList = this.outHeaders.get(key);
            } else {
                currentList = new ArrayList<String>();
                this.outHeaders.put(key, currentList);
            }
            currentList.add(value);
        }
        return this;
    }

    public JsonElement getElement(String key) {
        return this.requestPacket.get(key);
    }

    /**
     *
     * @param key
     * @return The {@link JsonElement} that was removed if found, otherwise it returns {@code null}
     */
    public JsonElement removeElement(String key) {
        return this.requestPacket.remove(key);
    }

    public GpRequest<T> removeQueryField(String key) {
        this.queryStringBuilder.removeField(key);
        return this;
    }
    /**
     *
     * @return This method will return an empty string if {@link GpRequest#willSignRequest} is false.
     */
    public String getSignature() {
        // Only the per-request flag is checked here; the coreService setting that
        // willSignRequest() also consults has no effect on this method.
        if (!willSignRequest) {
            return "";
        }
        byte[] signatureData = null;

        // Check method type to see what data we need to sign.
        if(this.methodType == MethodType.GET) {
            // Building the path here also adds the default device_id query field on first use, so
            // the signature covers it.
            signatureData = this.getPathNotUrlEncoded().getBytes(CHARSET_UTF_8);
        } else {
            // For POST the body is signed. This builds and caches the payload, so elements added
            // after signing are neither signed nor sent.
            signatureData = getOutgoingPayload();
        }

        return this.coreService.encodeSignature(signatureData);
    }

    /**
     * @return This is NOT the full url with scheme of the request. Instead this is the path of {@link GpRequest}.
     * The path is returned in a format ready for building a full url.
     */
    public synchronized String getPath() {
        // A new builder is used on every call. The synchronized methods share one lock, which
        // keeps the query string and the default-parameter flag consistent across threads.
        StringBuilder pathBuilder = new StringBuilder();
        Formatter formatter = new Formatter(pathBuilder, Locale.US);
        formatPathBuildQueryString(pathBuilder, formatter);
        if (this.methodType == MethodType.GET) {
            return pathBuilder.append(this.queryStringBuilder.buildUrlEncoded()).toString();
        }
        return pathBuilder.toString();
    }

    public synchronized String getPathNotUrlEncoded() {
        StringBuilder pathBuilder = new StringBuilder();
        Formatter formatter = new Formatter(pathBuilder, Locale.US);
        formatPathBuildQueryString(pathBuilder, formatter);
        if (this.methodType == MethodType.GET) {
            return pathBuilder.append(this.queryStringBuilder.build()).toString();
        }
        return pathBuilder.toString();
    }

    public String getUrl() {
        // The app.server.url setting, when set, takes the place of scheme and host.
        final String serverUrl = System.getProperty("app.server.url");
        // An explicit url overrides scheme, host and path; null or empty counts as unset.
        if (!TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(serverUrl)) {
                return serverUrl + url.replaceFirst("^[A-Za-z][A-Za-z0-9+.-]*://[^/?#]*", "");
            }
            return url;
        }
        if (!TextUtils.isEmpty(serverUrl)) {
            return serverUrl + this.getPath();
        }
        return String.format("%s://%s%s", strScheme, strHost, this.getPath());
    }

    public byte[] getOutgoingPayload() {
        // Generic requests send the raw bytes from setBytePayload unchanged, and these may be
        // null.
        if (isGenericRequest) {
            return bytePayload;
        }
        // The payload is built only once. constructJsonPayload appends to the shared payload
        // array, so the cache keeps repeat calls (signing, then sending, or a resend) from
        // appending both packets again. Later changes to the packets do not reach the cached
        // bytes.
        if (this.bytePayload == null) {
            this.bytePayload = this.constructJsonPayload().toString().getBytes(CHARSET_UTF_8);
        }
        return this.bytePayload;
    }

    /**
     * Payload layout is [infoPacket, requestPacket]. request_type is written into the request
     * packet and overwrites any element with that key.
     */
    protected JsonArray constructJsonPayload() {
        payload.add(this.infoPacket);
        this.requestPacket.addProperty(REQUEST_TYPE_KEY, this.requestType);
        payload.add(this.requestPacket);
        return payload;
    }

    public Map<String, List<String>> getOutGoingHeaders() {
        Map<String, List<String>> copyMap = new LinkedHashMap<String, List<String>>();
        if (!this.outHeaders.isEmpty()) {
            for (Map.Entry<String, List<String>> entry : this.outHeaders.entrySet()) {
                // The lists are copied too, so callers can change the result without touching this
                // request's headers.
                copyMap.put(entry.getKey(), new ArrayList<String>(entry.getValue()));
            }
        }
        return copyMap;
    }

    /**
     * Default info packet.
     */
    public JsonObject getDefaultInfoPacket() {
        JsonObject ret = new JsonObject();
        this.coreService.addInfoPacketFields(ret);
        return ret;
    }

    public JsonObject getInfoPacket() {
        return this.infoPacket;
    }

    public GpCallbackApi<T> getCallback() {
        return this.callBackRef.get();
    }

    protected synchronized void formatPathBuildQueryString(StringBuilder sb, Formatter formatter) {
        // Example: client 12, platform 3, release 7 and request type "search" give
        // "/mobile/12/3/7/search". %d requires the three ids to be integer types, and a null
        // request type is formatted as "null".
        formatter.format("%s/%d/%d/%d/%s", PATH_API, this.coreService.getClientId(), this.coreService.getPlatformId(), this.coreService.getReleaseId(), this.requestType);
        // POST carries its parameters in the body, so no query defaults are added.
        if (this.methodType == MethodType.POST) {
            return;
        }
        // If we already went here return.
        if (this.addedDefaultQueryParameters) {
            // getPath and getPathNotUrlEncoded both pass through here, and this flag keeps
            // device_id from being added twice. The flag is never reset, so once setQueryString
            // has cleared the fields, device_id is not added back.
            return;
        }
        this.addedDefaultQueryParameters = true;
        // Note: Default query parameters are added the first time the path is built.
        if (this.coreService.willAddDeviceIdForRequest(this.requestType)) {
            this.queryStringBuilder.addField("device_id", this.coreService.getDeviceID());
        }
    }

    public WelsavelSdk getSdk(){
        return this.gdk;
    }

    public GdkCoreService getCoreService() {
        return this.coreService;
    }

    public String getRequestType() {
        return this.requestType;
    }

    public MethodType getMethodType() {
        return this.methodType;
    }

    public GpRequestBatchService.Validator getRequestValidator() {
        return this.validator;
    }

    /**
     * Replaces the query string with the parameters parsed from {@code newParams}.
     * @param newParams String that is parsed into the QueryString, replacing any existing data
     * @return Itself to facilitate chaining
     */
    public GpRequest<T> setQueryString(String newParams){
        this.queryStringBuilder.clear();
        if(TextUtils.isEmpty(newParams)){
            return this;
        }
        this.queryStringBuilder.parse(newParams);
        return this;
    }

    public GpRequest<T> setScheme(String scheme) {
        // Null becomes empty, so getUrl never prints "null".
        this.strScheme = scheme == null ? "" : scheme;
        return this;
    }

    public GpRequest<T> setConnection(GpNetwork.ConnectionApi connectionApi) {
        // A null connection is ignored and the current one is kept.
        if (connectionApi == null) {
            return this;
        }
        this.connection = connectionApi;
        return this;
    }

    public GpRequest<T> setHost(String host) {
        // Null becomes empty, so getUrl never prints "null".
        this.strHost = host == null ? "" : host;
        return this;
    }

    public GpRequest<T> setWillSignRequest(boolean signRequest) {
        this.willSignRequest = signRequest;
        return this;
    }

    public GpRequest<T> setGpCallback(GpCallbackApi<T> cb) {
        this.callBackRef = new WeakReference<GpCallbackApi<T>>(cb);
        return this;
    }

    @Deprecated
    public void setStrongRef(Object object) {
        this.strongRef = object;
    }

    public GpRequest<T> setInfoPacket(JsonObject infoPacket) {
        this.infoPacket = infoPacket;
        return this;
    }

    public GpRequest<T> setUrl(String urlString) {
        this.url = urlString;
        return this;
    }

    public void setIsGenericRequest(boolean isFileUpload) {
        this.isGenericRequest = isFileUpload;
    }

    public GpRequest<T> setHttpMethodType(String type) {
        // The match ignores case; null or any other value selects POST.
        if ("get".equalsIgnoreCase(type)) {
            this.methodType = MethodType.GET;
        } else {
            this.methodType = MethodType.POST;
        }
        return this;
    }

	public GpRequest<T> setMethodType(MethodType methodType) {
        this.methodType = methodType;
        return this;
    }

    public GpRequest<T> setRequestValidator(GpRequestBatchService.Validator validator) {
        this.validator = validator;
        return this;
    }

    public GpRequest<T> setRequestType(String type) {
        this.requestType = type;
        return this;
    }

    public GpRequest<T> setGeoCoordinates(double lat, double lon) {
        // infoPacket is null only after setInfoPacket(null), and the coordinates are then dropped.
        if (infoPacket == null) {
            return this;
        }
        this.infoPacket.addProperty("latitude", lat);
        this.infoPacket.addProperty("longitude", lon);
        return this;
    }

    public GpRequest<T> setBytePayload(byte[] bytePayload) {
        this.bytePayload = bytePayload;
        return this;
    }

    /*
     * The content type of the payload if used to override the default Json format
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /*
     * The content type of the payload if used to override the default Json format
     */
    public String getContentType() {
        return this.contentType;
    }

    /**
     * Performs the HTTP operation synchronously
     * @return The result of the HTTP request
     */
    public GpNetworkResponse blockThreadGetResponse() throws SdkNetworkException {
        // The request is registered with the connection before signing and sending. The signature
        // header is appended on every call, so a second call adds a second value. When signing is
        // off, the empty signature is skipped by addOutGoingHeader.
        connection.addRequest(this);
        addOutGoingHeader(SIGNATURE_HEADER, this.getSignature());
        try {
            GpNetworkResponse response = connection.blockAndGetStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(response.getInputStream(), CHARSET_NAME));
            // The mark lets the first character be inspected and pushed back before the reader is
            // handed to Gson.
            br.mark(10);
            JsonObject json;
            char firstChar = (char) br.read();
            // Only a body that starts with { or [ (no leading whitespace) is parsed as JSON.
            // Anything else, including an empty body, is read whole and thrown as the error
            // message.
            if ('{' == firstChar || '[' == firstChar) {
                br.reset();
                Gson gson = new Gson();
                JsonReader reader = gson.newJsonReader(br);
                JsonToken token = reader.peek();
                switch (token) {
                    case BEGIN_ARRAY:
                        // A top-level array must have a JSON object as its first element, and only
                        // that element is used.
                        json = getJsonObject(gson.fromJson(reader, JsonArray.class));
                        break;
                    case BEGIN_OBJECT:
                        json = gson.fromJson(reader, JsonObject.class);
                        break;
                    default:
                        json = null;
                }
            } else {
                Scanner scanner = new Scanner(br).useDelimiter("\\A");
                String errorDetail = scanner.hasNext() ? scanner.next() : "";
                throw new SdkNetworkException(errorDetail);
            }
            Map<String, List<String>> headers = response.getHeaders();
            // The server clock is synced from the Date header, or from null when that header is
            // absent.
            this.gdk.syncWithServerTime(getDateHeader(headers));
            return new GpNetworkResponse(json, headers);
        } catch (Throwable throwable) {
            // An SdkNetworkException passes through unchanged; every other Throwable, including
            // Errors, is wrapped.
            if (throwable instanceof SdkNetworkException) {
                throw (SdkNetworkException) throwable;
            }
            throw new SdkNetworkException(throwable);
        } finally {
            // This runs on both success and failure; closeConnection never throws.
            closeConnection();
        }
    }

    /**
     * Performs the HTTP operation asynchronously and delivers the processed result to the callback on the UI thread.
     * @return this
     */
    public GpRequest<T> make() {
        WelsavelSdk.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The callback is read before the network call. If it is already gone, the
                    // response is still fetched but then discarded.
                    GpCallbackApi<T> cb = getCallback();
                    GpNetworkResponse gpNetworkResponse = blockThreadGetResponse();
                    if (cb != null) {
                        // Parsing runs on the background thread; only onComplete runs on the UI
                        // thread.
                        final T result = cb.processAndSerializeResponse(gpNetworkResponse);
                        final GpCallbackApi<T> callback = cb;
                        UiThreadUtil.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    callback.onComplete(result);
                                } catch (Throwable throwable) {
                                    // A failure inside onComplete is reported back through
                                    // onError.
                                    postError(new Exception(throwable));
                                }
                            }
                        });
                    }
                } catch (Exception exception) {
                    postError(exception);
                } catch (Throwable throwable) {
                    // Throwables that are not Exceptions are wrapped, so onError always receives
                    // an Exception.
                    postError(new SdkNetworkException(throwable));
                }
            }
        });
        return this;
    }

    /**
     * Sets the callback and performs the HTTP operation asynchronously.
     *
     * @param callback
     * @return this
     */
    public GpRequest<T> make(GpCallbackApi<T> callback) {
        this.setGpCallback(callback);
        return this.make();
    }

    public GpRequest makeGeneric() {
        // This makes getOutgoingPayload send the raw bytes from setBytePayload and skips the
        // server time sync.
        this.isGenericRequest = true;
        WelsavelSdk.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // No signature header is added on this path. A null result, which also occurs
                    // when no callback is set, is turned into an error.
                    final T result = blockAndParseObject();
                    if (result == null) {
                        throw new SdkNetworkException("Unable to parse response");
                    }
                    UiThreadUtil.post(new Runnable() {
                        @Override
                        public void run() {
                            // The callback is read on the UI thread after parsing; if it was
                            // collected in the meantime, the result is dropped.
                            GpCallbackApi<T> callback = getCallback();
                            if (callback != null) {
                                try {
                                    callback.onComplete(result);
                                } catch (Throwable throwable) {
                                    postError(new Exception(throwable));
                                }
                            }
                        }
                    });
                } catch (Exception exception) {
                    postError(exception);
                } catch (Throwable throwable) {
                    postError(new SdkNetworkException(throwable));
                }
            }
        });
        return this;
    }

    /**
     * Performs the HTTP operation synchronously
     * @return The parsed result of the HTTP request
     */
    public T blockAndParseObject() throws SdkNetworkException {
        connection.addRequest(this);
        try {
            GpNetworkResponse response = connection.blockAndGetStream();
            T parsedResponse = null;
            Map<String, List<String>> headers = response.getHeaders();
            if (!this.isGenericRequest) {
                this.gdk.syncWithServerTime(getDateHeader(headers));
            }
            GpCallbackApi<T> callback = getCallback();
            if (callback != null) {
                // Without a callback nothing parses the response, and null is returned.
                parsedResponse = callback.processAndSerializeResponse(response);
            }
            return parsedResponse;
        } catch (Throwable throwable) {
            if (throwable instanceof SdkNetworkException) {
                throw (SdkNetworkException) throwable;
            }
            throw new SdkNetworkException(throwable);
        } finally {
            closeConnection();
        }
    }

    public boolean willSignRequest() {
        // True if either this request or the core service asks for signing.
        return this.willSignRequest || this.coreService.willSignRequest();
    }

    public boolean isGenericRequest() {
        return this.isGenericRequest;
    }

    public void cancel() {
        this.connection.cancel();
    }

    public void closeConnection() {
        try {
            this.connection.close();
        } catch (Throwable e) {
            // Close failures are only logged, so they never replace the request's result or
            // exception.
            WelsavelSdk.getLogger().e(TAG, e.getMessage(), e);
            e.printStackTrace();
        }
    }

    private static JsonObject getJsonObject(JsonArray jsonArray) throws SdkNetworkException {
        if (jsonArray == null) {
            throw new SdkNetworkException("Json array in response is missing");
        }
        // An empty array is an error, not a null object.
        if (jsonArray.size() < 1) {
            throw new SdkNetworkException("Json array in response is empty");
        }
        JsonElement element = jsonArray.get(0);
        if (!element.isJsonObject()) {
            throw new SdkNetworkException("Element in json array is not a json object");
        }
        return element.getAsJsonObject();
    }

    protected void postError(final Exception error) {
        final GpCallbackApi<T> callback = getCallback();
        if (callback == null) {
            error.printStackTrace();
            return;
        }
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The error code is always -1; the HTTP status is not passed on.
                    callback.onError(-1, error.getMessage(), error);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    private static String getDateHeader(Map<String, List<String>> headers) {
        // Both spellings are checked. The lowercase one wins, and only its first value is used.
        if (!(headers.containsKey("date") || headers.containsKey("Date"))) {
            return null;
        }
        List<String> dates = headers.get("date");
        if (dates == null || dates.isEmpty()) {
            dates = headers.get("Date");
        }
        if (dates == null || dates.isEmpty()) {
            return null;
        }
        return dates.get(0);
    }

}
