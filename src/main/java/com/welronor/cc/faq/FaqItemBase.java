/*
 * Abstract Expandable with no members; FaqAdapter binds bulleted answers as FaqItemBase arrays.
 */
package com.welronor.cc.faq;

public abstract class FaqItemBase implements Expandable {}
