package com.welronor.cc.locator.search.form;

/**
 * Single-method mapping of one value to another; lambda-friendly.
 */
public interface ValueMapper<I, O> {
    O apply(I value);
}
