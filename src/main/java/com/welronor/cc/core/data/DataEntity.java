/*
 * Empty abstract supertype that declares no fields or methods.
 */
package com.welronor.cc.core.data;

public abstract class DataEntity {}
