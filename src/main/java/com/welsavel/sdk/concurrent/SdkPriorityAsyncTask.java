package com.welsavel.sdk.concurrent;

import java.util.Collection;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * An AsyncTask that can prioritize its execution relative to other SDK tasks.
 *
 * @param <Params>
 * the type of the parameters sent to the task upon execution.
 * @param <Progress>
 * the type of the progress units published during the background
 * computation.
 * @param <Result>
 * the type of the result of the background computation.
 * @deprecated
 */
@Deprecated
public abstract class SdkPriorityAsyncTask<Params, Progress, Result> extends SdkAsyncTask<Params, Progress, Result> implements SdkTask, SdkTaskDelegateWrapper, SdkTaskDependent<SdkTask>, SdkTaskPriorityWrapper<SdkTask> {

	private final SdkPriorityTask priorityTask = new SdkPriorityTask();

	@Override
	public void addTaskDependent(SdkTask dependent) {

		// Dependencies can only be added while the task is PENDING. Once it has started, this
		// throws IllegalStateException.
		if (this.getStatus() != Status.PENDING) {

			throw new IllegalStateException("Must not add Dependency after task is running");
		}

		((SdkTaskDependent<SdkTask>) this.getSdkTaskDelegate()).addTaskDependent(dependent);
	}

	/**
	 * Ordering is decided by SdkTaskPriority.compare, using the priority held by the delegate.
	 */
	@Override
	public int compareTo(SdkTask another) {

		return SdkTaskPriority.compare(this, another);
	}

	@Override
	public boolean areDependenciesAddressed() {

		return ((SdkTaskDependent<SdkTask>) this.getSdkTaskDelegate()).areDependenciesAddressed();
	}

	/**
	 * Execute this task with the specified parameters, wrapping the given
	 * executor so that the task's priority is taken into account.
	 *
	 * @param exec
	 * The {@link ExecutorService} to run this task on.
	 * @param params
	 * The parameters of the task.
	 */
	public final void executeOnExecutor(ExecutorService exec, Params... params) {

		// Each runnable submitted by the AsyncTask machinery is wrapped in an
		// SdkPriorityFutureTask that carries this task. Any ordering the executor applies can then
		// see the task's priority and dependencies.
		super.executeOnExecutor(new PriorityExecutor(exec, this), params);
	}

	@Override
	public <T extends SdkTaskDependent<SdkTask> & SdkTaskPriorityWrapper<SdkTask> & SdkTask> T getSdkTaskDelegate() {

		// All dependency, priority, completion and error state lives in this single
		// SdkPriorityTask. The interface methods below only forward to it.
		return (T) this.priorityTask;
	}

	@Override
	public Collection<SdkTask> getTaskDependents() {

		return ((SdkTaskDependent<SdkTask>) this.getSdkTaskDelegate()).getTaskDependents();
	}

	@Override
	public Throwable getTaskError() {

		return ((SdkTask) this.getSdkTaskDelegate()).getTaskError();
	}

	@Override
	public SdkTaskPriority getTaskPriority() {

		return ((SdkTaskPriorityWrapper<SdkTask>) this.getSdkTaskDelegate()).getTaskPriority();
	}

	@Override
	public boolean isTaskComplete() {

		return ((SdkTask) this.getSdkTaskDelegate()).isTaskComplete();
	}

	@Override
	public void setTaskComplete(boolean isFinished) {

		((SdkTask) this.getSdkTaskDelegate()).setTaskComplete(isFinished);
	}

	@Override
	public void setTaskError(Throwable t) {

		((SdkTask) this.getSdkTaskDelegate()).setTaskError(t);
	}

	private static class PriorityExecutor<Result> implements Executor {

		private final SdkPriorityAsyncTask task;

		private final Executor delegate;

		public PriorityExecutor(Executor executor, SdkPriorityAsyncTask task) {

			this.delegate = executor;
			this.task = task;
		}

		@Override
		public void execute(Runnable runnable) {

			// Passes null as the result value alongside the runnable, together with the owning
			// task.
			this.delegate.execute(new SdkPriorityFutureTask<Result>(runnable, null, this.task));
		}
	}
}
