/*
 * Callback interface that hands over one OWCSContentBlock per call to onContentBlock.
 */
package com.welronor.cc.knowledgecenter;

import com.welronor.synchronysdk.owcs.OWCSContentBlock;

public interface ContentBlockListener {
    void onContentBlock(OWCSContentBlock contentBlock);
}
