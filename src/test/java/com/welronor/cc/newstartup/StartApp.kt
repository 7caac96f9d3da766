package com.welronor.cc.newstartup

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import java.time.Duration
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import standin.StandInServer

/**
 * README's start command: starts the stand-in server, launches the app's launcher activity (as
 * the manifest names it) under Robolectric and prints what its screen shows.
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val server = StandInServer.start()
        System.setProperty("app.server.url", server.url())
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        println("stand-in server: ${server.url()}")
        val result = JUnitCore.runClasses(LauncherScreen::class.java)
        result.failures.forEach { println(it.trace) }
        server.stop()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/** Not a test of its own (the name does not end in Test): the runner's one screen. */
@RunWith(RobolectricTestRunner::class)
class LauncherScreen {
    @Test
    fun show() {
        val activity = Launcher.start()
        Launcher.runUntil { activity.supportFragmentManager.fragments.none { it is SplashScreenFragment } }
        println(Launcher.screenText(activity.window.decorView))
    }
}

/** Starts the launcher from the manifest and runs the main thread while the app works. */
object Launcher {
    fun start(): AppCompatActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get() as AppCompatActivity
    }

    /**
     * Robolectric sets up no manifest providers: the manifest's androidx.startup one (WorkManager, the
     * process lifecycle) and its FirebaseInitProvider (the FirebaseApp) are set up as on a device,
     * before the app's onCreate (TestBaseApplication). A device does so in a new process, while this
     * JVM keeps those libraries' process-wide state from earlier tests: it starts over first.
     */
    fun setUpProviders(app: Application) {
        ReflectionHelpers.setStaticField(AppInitializer::class.java, "sInstance", null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        WorkManagerImpl.setDelegate(null)
        val process = ProcessLifecycleOwner.get()
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true, "registry" to LifecycleRegistry(process))
            .forEach { (field, value) -> ReflectionHelpers.setField(process, field, value) }
        FirebaseApp.clearInstancesForTest()
        // Its process is the default one, named after the package as on a device (WorkManager schedules work only there).
        app.applicationInfo.processName = app.packageName
        for (provider in listOf(InitializationProvider(), FirebaseInitProvider())) {
            provider.attachInfo(app, app.packageManager.getProviderInfo(ComponentName(app, provider.javaClass), 0))
        }
    }

    /** Runs the main looper (its delays too) until [done] or [maxMillis] pass; answers come from other threads. */
    fun runUntil(maxMillis: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + maxMillis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * A finger's tap on the middle of the view [find] answers, as the window hands it on: once no
     * spinner shows over the screen (BaseActivity.showLoading's overlay takes every touch) and the view
     * is laid out, found again then (a list may have rebuilt its rows meanwhile), scrolled into sight.
     */
    fun tapOnceShown(find: () -> View?) {
        runUntil { find()?.let { view -> view.isLaidOut && views(view.rootView).none { it is ProgressBar && it.isShown } } == true }
        touch(find()!!)
    }

    /** A finger's tap on the middle of [view], scrolled into sight, as the window hands it on (to whatever lies on top there). */
    fun touch(view: View) {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        val at = IntArray(2).also(view::getLocationInWindow)
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        // The view posts its click when the finger lifts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun tap(view: View) = tapOnceShown { view }

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** One line per view: its class, its id name and, for text views, the text shown. */
    fun screenText(view: View, depth: Int = 0): String {
        if (view.visibility != View.VISIBLE) return ""
        val id = if (view.id != View.NO_ID) runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val line = "  ".repeat(depth) + view.javaClass.simpleName + id + text + "\n"
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).joinToString("") { screenText(group.getChildAt(it), depth + 1) } } ?: ""
        return line + children
    }
}
