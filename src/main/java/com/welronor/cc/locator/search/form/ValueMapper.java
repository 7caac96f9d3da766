package com.welronor.cc.locator.search.form;

/**
 * Single-method mapping of one untyped value to another; lambda-friendly.
 */
public interface ValueMapper {
    Object apply(Object value);
}
