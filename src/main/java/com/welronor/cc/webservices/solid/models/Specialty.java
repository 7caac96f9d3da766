/*
 * Describes one specialty that Gson fills from either the "id"/"name" keys or the
 * "SpecialtyID"/"Specialty" keys, with a searchable value alongside. The getters resolve between
 * the two key sets, and toString prints the resolved values, which equals and hashCode use as the
 * object's identity. writeToParcel stores the resolved id and name with searchable, and the Parcel
 * constructor reads those three back in the same order.
 */
package com.welronor.cc.webservices.solid.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Specialty implements Parcelable {

    public static final Parcelable.Creator<Specialty> CREATOR = new Parcelable.Creator<Specialty>() {
        @Override
        public Specialty createFromParcel(Parcel source) {
            return new Specialty(source);
        }

        @Override
        public Specialty[] newArray(int size) {
            return new Specialty[size];
        }
    };
    @SerializedName("SpecialtyID")
    @Expose
    private int altID;
    @SerializedName("Specialty")
    @Expose
    private String altName;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("searchable")
    @Expose
    private int searchable;

    protected Specialty(Parcel in) {
        // The values come back boxed as Integer and unbox into the int fields, in the same order
        // writeToParcel used.
        this.id = (Integer) in.readValue(int.class.getClassLoader());
        this.name = (String) in.readValue(String.class.getClassLoader());
        this.searchable = (Integer) in.readValue(int.class.getClassLoader());
    }

    public Specialty() {
    }

    public Specialty(int id, String name, int searchable) {
        this.id = id;
        this.name = name;
        this.searchable = searchable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Two specialties are equal when their toString text is the same. That text uses the
        // resolved id and name plus searchable.
        return o instanceof Specialty && this.toString().equals(o.toString());
    }

    public int getId() {
        // Only 0 counts as unset, since an int field cannot be null. For example, id 0 with
        // SpecialtyID 12 gives 12, and both missing gives 0.
        return this.id != 0 ? this.id : this.altID;
    }

    public String getName() {
        return this.name != null ? this.name : this.altName;
    }

    public int getSearchable() {
        return this.searchable;
    }

    @Override
    public int hashCode() {
        // Hashes the same text that equals compares, so equal specialties always share a hash. Any
        // change to toString changes both.
        return this.toString().hashCode();
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSearchable(int searchable) {
        this.searchable = searchable;
    }

    @Override
    public String toString() {
        // Built from the getters, so a specialty read from the alternate keys prints the same as
        // one built with the same id and name.
        return "Specialty{" + "id=" + this.getId() + ", name='" + this.getName() + '\'' + ", searchable=" + this.searchable + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the resolved id and name, so altID and altName need no place in the Parcel.
        dest.writeValue(this.getId());
        dest.writeValue(this.getName());
        dest.writeValue(this.searchable);
    }
}
