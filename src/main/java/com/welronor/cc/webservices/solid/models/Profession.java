/*
 * Describes a profession and its list of Specialty entries, which Gson fills from either of two
 * JSON shapes: "id"/"name" or "ProfessionID"/"Profession". The getters decide which shape supplied
 * the values. writeToParcel stores those resolved values, so a profession rebuilt from a Parcel
 * holds them in id and name. The specialties list travels with it through the Parcel list calls.
 */
package com.welronor.cc.webservices.solid.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Profession implements Parcelable {

    public static final Parcelable.Creator<Profession> CREATOR = new Parcelable.Creator<Profession>() {
        @Override
        public Profession createFromParcel(Parcel source) {
            return new Profession(source);
        }

        @Override
        public Profession[] newArray(int size) {
            return new Profession[size];
        }
    };
    @SerializedName("ProfessionID")
    @Expose
    private Integer altID;
    @SerializedName("Profession")
    @Expose
    private String altName;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("specialties")
    @Expose
    private List<Specialty> specialties = new ArrayList<Specialty>();

    protected Profession(Parcel in) {
        this.specialties = new ArrayList<>();
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = (String) in.readValue(String.class.getClassLoader());
        // readList appends into the list created two lines above, so that list must exist before
        // this call. The entries are rebuilt using Specialty's class loader.
        in.readList(this.specialties, Specialty.class.getClassLoader());
    }

    public Profession() {
        this.specialties = new ArrayList<>();
    }

    public Profession(Integer id, String name, List<Specialty> specialties) {
        // The empty list made here is replaced by the argument a few lines later, so a null
        // argument leaves specialties null.
        this.specialties = new ArrayList<>();
        this.id = id;
        this.name = name;
        this.specialties = specialties;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getId() {
        // Treats an id of null or 0 as unset and falls back to altID. For example, id 0 with
        // ProfessionID 7 gives 7, and both missing gives null.
        return (this.id != null && this.id != 0) ? this.id : this.altID;
    }

    public String getName() {
        // Falls back to altName only when name is null, so an empty name is kept.
        return this.name != null ? this.name : this.altName;
    }

    public List<Specialty> getSpecialties() {
        return this.specialties;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpecialties(List<Specialty> specialties) {
        this.specialties = specialties;
    }

    @Override
    public String toString() {
        return "Profession{" + "id=" + this.getId() + ", name='" + this.getName() + '\'' + ", specialties=" + this.specialties + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the resolved id and name, so the alternate fields need no place in the Parcel.
        dest.writeValue(this.getId());
        dest.writeValue(this.getName());
        dest.writeList(this.specialties);
    }
}
