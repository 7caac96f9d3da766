/*
 * Single query that FaqAdapter asks of an item's first answer to choose bulleted display.
 */
package com.welronor.cc.faq;

public interface Expandable {
	boolean isExpandable();
}
