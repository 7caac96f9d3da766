/*
 * Callback interface for receiving OWCS page content and named native events carrying string data.
 */
package com.welronor.cc.knowledgecenter.nativecontent;

import com.welronor.synchronysdk.owcs.OWCSPageContent;

public interface NativeContentListener {

    void onPageContent(OWCSPageContent pageContent);

    void onNativeEvent(String eventType, String eventData);
}
