/*
 * Empty abstract base class with no members or behaviour.
 */
package com.welronor.cc.locator.search.form;

public abstract class SearchFormBase {
}
