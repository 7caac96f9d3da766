package constraints

import android.content.Context
import androidx.work.Logger
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker
import androidx.work.impl.constraints.trackers.StorageNotLowTracker
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor

fun getTag(): String = TAG

/**
 * The battery and storage checks read the system state through WorkManager's trackers; the result
 * is set on receiver and returned. Nothing is cached.
 */
fun isBatteryNotLow(receiver: SettableFuture<Boolean>, context: Context): Boolean = checkBatteryNotLow(receiver, context)

fun isStorageNotLow(receiver: SettableFuture<Boolean>, context: Context): Boolean = checkStorageNotLow(receiver, context)

private val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

private fun checkBatteryNotLow(receiver: SettableFuture<Boolean>, context: Context): Boolean = BatteryNotLowTracker(context, WorkManagerTaskExecutor(Runnable::run)).readSystemState().also { receiver.set(it) }
private fun checkStorageNotLow(receiver: SettableFuture<Boolean>, context: Context): Boolean = StorageNotLowTracker(context, WorkManagerTaskExecutor(Runnable::run)).readSystemState().also { receiver.set(it) }
