/*
 * Gson fills id and name from the JSON keys of the same names; either stays null when the reply
 * leaves its key out, and the class holds no other logic.
 */
package com.welronor.synchronysdk.offers.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A category an offer is filed under.
 */
public class Category {
	@Expose
	@SerializedName("id")
	private String id;

	@Expose
	@SerializedName("name")
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
