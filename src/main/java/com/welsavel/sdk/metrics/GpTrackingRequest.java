package com.welsavel.sdk.metrics;

import androidx.work.Data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welsavel.sdk.GpEnvironment;
import com.welsavel.sdk.WelsavelSdk;
import com.welsavel.sdk.network.GpRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Container for all values gathered and sent as part of a single tracking request AND multiple events.
 * <br>
 * Usage can be two step: create the request, then add events to it:
 * <pre>
 * <code>
 *   WelsavelSdk sdk;	// assume already initialized
 *   GpTrackingRequest request = new GpTrackingRequest(sdk);
 *
 *   GpTrackingEvent event = new GpTrackingEvent();
 *   event
 *      .addCustomVariable("customerID", customerID)
 *      .addCustomVariable("productId", productId);
 *
 *   request.addEvents(event);
 * </code>
 * </pre>
 * Or create a request with one event and then add the remaining events:
 * <pre>
 * <code>
 *    GpTrackingEvent event = new GpTrackingEvent();
 *
 *    GpTrackingRequest request = new GpTrackingRequest(sdk, "product", "detail");
 *
 *    event
 *    .addCustomVariable("customerID", customerID)
 *    .addCustomVariable("productId", productId);
 *
 *    request.addEvent(event);
 * </code>
 * </pre>
 */

public class GpTrackingRequest
{
	protected final List<GpTrackingEvent> events = new ArrayList<>();
	protected final GpEnvironment gpEnv;

	/**
	 * For multi-step construction.  Add events after calling
	 * @param sdk a valid sdk object
	 */
	public GpTrackingRequest(WelsavelSdk sdk)
	{
		if (sdk == null) {
			throw new IllegalArgumentException("WelsavelSdk can not be null");
		}

		// Only the environment is kept; the worker rebuilds the sdk from its JSON form.
		this.gpEnv = sdk.getEnvironment();
	}

	/**
	 * Convenience constructor.  More events can be added later
	 * @param sdk a valid sdk object
	 * @param sections one or more names for a single event
	 */
	public GpTrackingRequest(WelsavelSdk sdk, String...sections)
	{
		this(sdk);
		this.events.add(new GpTrackingEvent(sections));
	}

	/**
	 * The keys "events" and "gpSdk" must match what TrackingWorker.doWork reads. Event JSON is
	 * built at this point, so changes to an event made after send are not included.
	 */
	Data toWorkData()
	{
		// pack each event as a json string, plus the sdk environment
		Data.Builder builder = new Data.Builder();

		// list of json strings
		ArrayList<String> jEvents = new ArrayList<>();
		for (GpTrackingEvent event : events) {

			JsonObject jObj = event.toJsonObject();

			jEvents.add(jObj.toString());
		}

		// pack the events
		builder.putStringArray("events", jEvents.toArray(new String[0]));

		// pack the sdk
		JsonObject jEnv = gpEnv.toJsonObject();
		builder.putString("gpSdk", jEnv.toString());

		return builder.build();
	}

	/**
	 * Add a single event
	 * @param event any valid event data
	 * @return for chaining
	 */
	public GpTrackingRequest addEvent(GpTrackingEvent event)
	{
		if (event != null) {
			events.add(event);
		}

		return this;
	}

	/**
	 * Multiple event version of add event
	 * @param events one or more trace events to batch and send
	 * @return for chaining
	 */
	public GpTrackingRequest addEvents(GpTrackingEvent... events)
	{
		if (events != null) {
			// A null array is ignored; the elements themselves are not checked for null.
			Collections.addAll(this.events, events);
		}

		return this;
	}

	/**
	 * @return a request object generated from the standing info (caller will have to fill the network info)
	 */
	public GpRequest build()
	{
		// Builds the request directly, skipping WorkManager, so the caller controls when and how
		// it is sent.
		GpRequest req = new GpRequest(gpEnv.getSdk(), "tracking_events");
		JsonArray eventsArray = new JsonArray();


		for (GpTrackingEvent event : events) {
			eventsArray.add(event.toJsonObject());
		}

		req.addElement("events", eventsArray);
		return req;
	}

	public void send()
	{
		// Sending with no events queues a worker that ends as failure.
		GpTracking.send(this);
	}


}
