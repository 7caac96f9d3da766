/*
 * Empty marker type passed to the version-OK kill-switch callback.
 */
package com.welronor.synchronysdk.killswitch.responses

class KillSwitchAppVersionOkResponse
