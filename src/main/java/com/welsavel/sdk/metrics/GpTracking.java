package com.welsavel.sdk.metrics;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welsavel.sdk.GpEnvironment;
import com.welsavel.sdk.WelsavelSdk;
import com.welsavel.sdk.network.GpRequest;
import com.welsavel.sdk.utility.JsonTool;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Static helpers for sending tracking events to the back-end server.
 * <br>
 * Requests are handed to the WorkManager and sent by a {@link TrackingWorker}.
 */
public class GpTracking
{
	/**
	 * Send a GP tracking request to the back end server
	 * @param request one or more tracking events ready to send
	 */
	public static void send(GpTrackingRequest request)
	{
		// The request travels only as Data: events as JSON strings plus the environment.
		// WorkManager limits the size of Data, so a very large batch fails when the request is
		// built.
		OneTimeWorkRequest.Builder trackingBuilder = new OneTimeWorkRequest.Builder(TrackingWorker.class);
		// add the request data
		trackingBuilder.setInputData(request.toWorkData());
		// send worker to the WorkManager
		WorkManager mgr = WorkManager.getInstance();
		// verify WM was initialized
		if (mgr != null) {
			mgr.enqueue(trackingBuilder.build());
		} else {
			// Throws rather than silently dropping the events.
			throw new IllegalStateException("androidx.work.WorkManager has not be initialized");
		}
	}

	/**
	 * Create and send a tracking request for a single event.
	 * @param sdk gp sdk instance
	 * @param events the event to send
	 */
	public static void send(WelsavelSdk sdk, GpTrackingEvent events)
	{
		send(new GpTrackingRequest(sdk).addEvent(events));
	}

	/**
	 * Create and send a tracking request with one event holding the given section names.
	 * @param sdk gp sdk instance
	 * @param events one or more section names for the event
	 */
	public static void send(WelsavelSdk sdk, String... events)
	{
		send(new GpTrackingRequest(sdk, events));
	}

	/**
	 * The Worker for handling tracking requests async
	 */
	@Instrumented
	public static class TrackingWorker extends Worker
	{
		public TrackingWorker(Context context, WorkerParameters params)
		{
			super(context, params);
		}

		@Override
		public ListenableWorker.Result doWork()
		{
			try {

				// retrieve input event params
				Data inputData = getInputData();
				String[] jEvents = inputData.getStringArray("events");
				String jsonEnv = inputData.getString("gpSdk");

				// Missing or empty input ends as failure, with no retry. This includes a request
				// sent with no events.
				if (jEvents == null || TextUtils.isEmpty(jsonEnv) || jEvents.length == 0) {
					return ListenableWorker.Result.failure();
				}

				// reconstruct a gp environment
				Gson gson = new Gson();
				GpEnvironment env = new GpEnvironment(gson.fromJson(jsonEnv, JsonObject.class));

				if (env.getSdk() == null) {
					return ListenableWorker.Result.failure();
				}

				JsonArray events = new JsonArray();
				// Events that do not parse are skipped; if none parse, an empty array is still
				// sent.
				for (String jEvent : jEvents) {

					JsonObject event = JsonTool.stringToJsonObject(jEvent);

					if (event == null) {
						// skip invalid event
						continue;
					}

					events.add(event);
				}

				// use request object send the events array to the back end db
				GpRequest request = new GpRequest(env.getSdk(), "tracking_events");
				request.addElement("events", events);

				// blocking send
				request.blockThreadGetResponse();

				return ListenableWorker.Result.success();

			} catch (Throwable t) {
				t.printStackTrace();
			}

			return ListenableWorker.Result.failure();
		}

	}
}
