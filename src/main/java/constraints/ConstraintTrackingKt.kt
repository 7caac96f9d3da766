package constraints

import androidx.work.Logger
import androidx.work.impl.utils.futures.c_2
import androidx.work.o_2

fun getTag(): String = TAG

/**
 * The battery and storage checks differ only in the o_2.a_2 value passed to receiver.p. Nothing is
 * cached.
 */
fun isBatteryNotLow(receiver: c_2): Boolean = checkBatteryNotLow(receiver)

fun isStorageNotLow(receiver: c_2): Boolean = checkStorageNotLow(receiver)

private val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

private fun checkBatteryNotLow(receiver: c_2): Boolean = receiver.p(o_2.a_2.a())
private fun checkStorageNotLow(receiver: c_2): Boolean = receiver.p(o_2.a_2.b())
