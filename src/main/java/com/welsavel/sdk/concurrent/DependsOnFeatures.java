/*
 * A type annotation kept at runtime, so the listed feature classes can be read by reflection while
 * the app runs.
 */
package com.welsavel.sdk.concurrent;

import com.welsavel.sdk.SdkFeature;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the features a feature must initialize after.
 */
@Deprecated
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DependsOnFeatures {

    /**
     * Each entry must be an SdkFeature subclass; the compiler rejects any other class here.
     */
    Class<? extends SdkFeature>[] value();
}
