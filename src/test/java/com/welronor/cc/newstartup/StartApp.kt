package com.welronor.cc.newstartup

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.time.Duration
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

    /** Runs the main looper (its delays too) until [done] or [maxMillis] pass; answers come from other threads. */
    fun runUntil(maxMillis: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + maxMillis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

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
