package com.welsavel.sdk.metrics;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welsavel.sdk.WelsavelSdk;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * Container for all data and values gathered and sent as part of a single event.
 * <br>
 * Example usage:
 * <pre>
 *     GpTrackingEvent mainEvent = new GpTrackingEvent();
 *     mainEvent.addSection("index");
 *     mainEvent.send(sdk)
 * </pre>
 * <br>
 * Or create a request and send it:
 * <pre>
 *     GpTrackingRequest request = new GpTrackingRequest(sdk);
 *     request.addEvents(mainEvent, catEvent);
 * 	   request.send();
 * </pre>
 */

public class GpTrackingEvent
{
	protected final List<String> sectionNames = new ArrayList<>();
	protected final List<String> sectionActions = new ArrayList<>();
	/**
	 * Sorted map, so custom vars are serialized in key order. Adding the same key again keeps the
	 * last value.
	 */
	protected final TreeMap<String, String> allCustomVars = new TreeMap<>();
	protected String eventType = "section";
	/**
	 * Fixed when the event is created, not when it is sent, and always written in UTC with a US
	 * locale so the format does not depend on the device.
	 */
	protected final String dateTime;

	public GpTrackingEvent()
	{
		super();

		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		this.dateTime = dateFormat.format(new Date());
	}

	public GpTrackingEvent(String... sectionNames)
	{
		this();
		addSections(sectionNames);
	}

	/**
	 * Add a custom variable to this event
	 * @param key the key
	 * @param value the value
	 * @return for chaining calls
	 */
	public GpTrackingEvent addCustomVariable(String key, String value)
	{
		allCustomVars.put(key, value);
		return this;
	}

	/**
	 * Add one tracking section (doesn't check the naming heirarchy)
	 * @param name a section name
	 * @return for chaining calls
	 */
	public GpTrackingEvent addSection(String name)
	{
		sectionNames.add(name);
		return this;
	}

	public GpTrackingEvent addSectionActions(String... actions)
	{
		if (actions != null)
			Collections.addAll(sectionActions, actions);

		return this;
	}

	/**
	 * Add all strings as sections to this event.
	 * @param names one or more names
	 * @return for chaining calls
	 */
	public GpTrackingEvent addSections(String... names)
	{
		// A null array is ignored, but null elements inside it are added as they are.
		if (names != null)
			Collections.addAll(sectionNames, names);

		return this;
	}

	public void send(WelsavelSdk sdk)
	{
		GpTracking.send(sdk, this);
	}

	public void setEventType(String eventType){
		this.eventType = eventType;
	}

	public JsonObject toJsonObject()
	{
		JsonObject jObj = new JsonObject();

		// add the type and date time
		jObj.addProperty("type", eventType);
		jObj.addProperty("datetime", dateTime);

		JsonArray jSections = new JsonArray();
		for (String section : sectionNames) {
			jSections.add(section);
		}
		// sectionNames is always written, even when empty; sectionActions is written only when
		// present.
		jObj.add("sectionNames", jSections);

		// add the section actions, if any
		if (!sectionActions.isEmpty()){
			JsonArray jSectionActions = new JsonArray();
			for (String sectionAction : sectionActions) {
				jSectionActions.add(sectionAction);
			}
			jObj.add("sectionActions", jSectionActions);
		}


		// add all custom vars ...
		for (Map.Entry<String, String> entry : allCustomVars.entrySet()) {
			// Custom vars are added last, so a custom key named "type", "datetime" or
			// "sectionNames" replaces that field.
			jObj.addProperty(entry.getKey(), entry.getValue());
		}

		return jObj;
	}
}
