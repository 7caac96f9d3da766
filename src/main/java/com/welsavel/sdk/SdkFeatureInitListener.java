/*
 * Receives the outcome of a feature's initialization; DUMMY is a shared instance whose two methods
 * do nothing.
 */
package com.welsavel.sdk;

public interface SdkFeatureInitListener<T> {

    void initSuccessful(T result);
    void initError(Exception e);

    SdkFeatureInitListener DUMMY = new DummyListener();

    class DummyListener implements SdkFeatureInitListener<Object>{

        @Override
        public void initSuccessful(final Object result) {

        }

        @Override
        public void initError(final Exception e) {

        }
    }

}
