/*
 * Keeps a registry of named connection builders, with an OkHttp builder under
 * DEFAULT_REQUEST_BUILDER, and turns a request into a connection using the builder chosen by id.
 * Registration and lookup both lock the map, so builders can be added while connections are being
 * built. The chosen builder runs outside the lock.
 */
package com.welsavel.sdk;

import com.welsavel.sdk.network.GpNetworkResponse;
import com.welsavel.sdk.network.GpRequest;
import com.welsavel.sdk.network.SdkNetworkException;
import com.welsavel.sdk.network.okhttp.OkHttpConnection;

import java.io.Closeable;
import java.util.Map;
import java.util.TreeMap;

public class GpNetwork {

    public static final String DEFAULT_REQUEST_BUILDER = "defaultRequestBuilder";
    /**
     * Ordered by id; registering an existing id replaces its builder, including the default one.
     */
    private static final Map<String, ConnectionBuilder> connectionBuilders = new TreeMap<>();

    static {
        GpNetwork.connectionBuilders.put(DEFAULT_REQUEST_BUILDER, new OkHttpConnection.Builder<>());
    }

    public static <T> ConnectionApi<T> buildConnection(final GpRequest<T> request) {
        return buildConnection(DEFAULT_REQUEST_BUILDER, request);
    }

    public static <T> ConnectionApi<T> buildConnection(final String builderId, final GpRequest<T> request) {
        final ConnectionBuilder connectionBuilder;
        synchronized(connectionBuilders) {
            connectionBuilder = connectionBuilders.get(builderId);
        }
        if(connectionBuilder != null) {
            return connectionBuilder.buildConnection(request);
        } else {
            // An unregistered id gives null instead of an exception, so callers must check the
            // result.
            return null;
        }
    }

    static void registerConnectionBuilders(Map<String, ConnectionBuilder> newBuilders) {
        // A null or empty map leaves the registry unchanged.
        if(newBuilders == null || newBuilders.isEmpty()) {
            return;
        }

        synchronized(connectionBuilders) {
            connectionBuilders.putAll(newBuilders);
        }
    }

    public interface ConnectionBuilder<T> {
        ConnectionApi<T> buildConnection(final GpRequest<T> request);
    }

    public interface ConnectionApi<T> extends Closeable {
        void addRequest(GpRequest<T> request);

        /**
         * Execute the request.
         *
         * @return The response from the server.
         * @throws SdkNetworkException Any network or input/output exceptions
         */
        GpNetworkResponse blockAndGetStream() throws SdkNetworkException;

        /**
         * Cancel this request.
         */
        void cancel();
    }

}
