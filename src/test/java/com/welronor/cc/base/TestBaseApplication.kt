package com.welronor.cc.base

import com.welronor.cc.newstartup.Launcher

/**
 * The app every test runs (Robolectric takes "Test" + the manifest's application class when the
 * test class path holds one): the manifest's providers are set up before onCreate, as on a device.
 */
class TestBaseApplication : BaseApplication() {
    override fun onCreate() {
        Launcher.setUpProviders(this)
        super.onCreate()
    }
}
