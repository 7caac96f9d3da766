package com.welronor.cc.otplogin

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welronor.cc.base.BaseApplication
import com.welronor.cc.base.BaseFragment
import com.welronor.cc.newstartup.Launcher
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.shadows.ShadowDialog

/** The app graph's SDK and session (the ones every screen is given), and what the screens show. */
object AppSdk {
    /** A fragment filled by the graph, as the app's screens are: its syfSdk() and session(). */
    fun graph(): BaseFragment = object : BaseFragment() {}.also { BaseApplication.daggerComponent.inject(it) }

    /** Calls [call] with a callback of [type], runs the main thread until the SDK answers and returns the answer's name and arguments. */
    fun <T> answer(type: Class<T>, call: (T) -> Unit): Pair<String, Array<Any?>> {
        val calls = CopyOnWriteArrayList<Pair<String, Array<Any?>>>()
        val callback = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                "toString" -> type.simpleName
                else -> { calls.add(method.name to (args ?: arrayOf())); null }
            }
        }
        call(type.cast(callback))
        Launcher.runUntil { calls.isNotEmpty() }
        return calls.first()
    }

    /** The root of an activity's screen (its view component's or layout's root). */
    fun root(activity: Activity): View = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /** Clicks the view showing [text] in the dialogs showing now. */
    fun click(text: String) {
        fun find(view: View): View? = if ((view as? TextView)?.text?.toString() == text) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOf { find(it.window!!.decorView) }.performClick()
        Launcher.runUntil(500) { false }
    }

    /** The text of every dialog showing now. */
    fun dialogs(): String = ShadowDialog.getShownDialogs().filter { it.isShowing }.joinToString("") { Launcher.screenText(it.window!!.decorView) }
}
