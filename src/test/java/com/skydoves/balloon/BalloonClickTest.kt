/*
 * Records every view passed to the callback and expects one click on a plain view to record
 * exactly that view.
 */
package com.skydoves.balloon

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BalloonClickTest {

    @Test
    fun aClickOnTheBalloonReachesItsListener() {
        val context = RuntimeEnvironment.getApplication()
        val clicked = mutableListOf<View>()
        val view = View(context)

        // The balloon comes from a builder with no options set, and the returned object's onClick
        // gets the view directly.
        f_2({ clicked.add(it) }, Balloon.Builder(context).build()).onClick(view)
        assertEquals(listOf(view), clicked)
    }
}
