package com.welronor.cc.webservices.solid.models

import logging.Logger
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.cc.utils.AddressFormatter

class Provider(): Parcelable
{
	//
	// POJO fields
    //

	/**
	 * Set if this is an OfficeDetail provider, and the office is invalid
	 */
	var isInvalidOffice: Boolean = false

	/**
	 * Unique identifier of record.  Do not use this for display.
	 */
	@SerializedName("uniqueId")
	@Expose
	var uniqueID: String? = null

	/**
	 * Name of the office
	 */
	@SerializedName("name")
	@Expose
	var name: String? = null

	/**
	 * Phone number of the office
	 */
	@SerializedName("phone")
	@Expose
	var phone: String? = null

	/**
	 * Fax number of the office
	 */
	@SerializedName("fax")
	@Expose
	var fax: String? = null

	/**
	 * SLS code
	 */
	@SerializedName("slsCode")
	@Expose
	@get:JvmName("getsLSCode")
	@set:JvmName("setsLSCode")
	var sLSCode: String? = null

	/**
	 * Suspend status of the provider
	 */
	@SerializedName("suspendStatus")
	@Expose
	var suspendStatus: String? = null

	/**
	 * Suspend reason of the provider
	 */
	@SerializedName("suspendReason")
	@Expose
	var suspendReason: String? = null

	/**
	 * The merchant ID (or office code) of the provider.  Used to identify providers in equals().
	 */
	@SerializedName("merchantId")
	@Expose
	var merchantID: String? = null

	/**
	 * SF id of the record
	 */
	@SerializedName("sfId")
	@Expose
	@get:JvmName("getsFID")
	@set:JvmName("setsFID")
	var sFID: String? = null

	/**
	 * Parent SF id of the record
	 */
	@SerializedName("parentSfId")
	@Expose
	var parentSFID: String? = null

	/**
	 * Training certified flag of the provider
	 */
	@SerializedName("isTrainingCertifiedEnabled")
	@Expose
	var isTrainingCertifiedEnabled: Boolean = false

	/**
	 * Address line 1
	 */
	@SerializedName("address1")
	@Expose
	var address1: String? = null

	/**
	 * Address line 2
	 */
	@SerializedName("address2")
	@Expose
	var address2: String? = null

	/**
	 * City for provider
	 */
	@SerializedName("city")
	@Expose
	var city: String? = null

	/**
	 * State for provider
	 */
	@SerializedName("state")
	@Expose
	var state: String? = null

	/**
	 * Zipcode for where the provider is located.
	 */
	@SerializedName("zipcode")
	@Expose
	var zipcode: String? = null

	/**
	 * Five digit zipcode for where the provider is located.
	 */
	@SerializedName("zip5")
	@Expose
	var zip5: String? = null

	/**
	 * Professions of provider
	 */
	@SerializedName("professions")
	@Expose
	var professions: List<Profession> = mutableListOf()

	/**
	 * Specialties of provider
	 */
	@SerializedName("specialties")
	@Expose
	var specialties: List<Specialty> = mutableListOf()

	/**
	 * Brands that apply to provider
     */
    @SerializedName("brands")
    @Expose
	var brands = mutableListOf<Brand>()

	/**
	 * True if Spanish is enabled
	 */
	@SerializedName("isSpanishEnabled")
	@Expose
	var isSpanishEnabled: Boolean = false

	/**
	 * Is PayMyProvider enabled.
	 */
	@SerializedName("isPayMyProviderEnabled")
	@Expose
	var isPayMyProviderEnabled: Boolean = false

	/**
	 * Is the PayMyProvider notice email enabled.
	 */
	@SerializedName("isPayMyProviderNoticeEmailEnabled")
	@Expose
	var isPayMyProviderNoticeEmailEnabled: Boolean = false

	/**
	 * The email address for the provider.  Can be null.
	 */
	@SerializedName("email")
	@Expose
	var email: String? = null

	/**
	 * Latitude value of the provider
	 */
	@SerializedName("latitude")
	@Expose
	var latitude: Double = 0.0

	/**
	 * Longitude value of the provider
	 */
	@SerializedName("longitude")
	@Expose
	var longitude: Double = 0.0

	/**
	 * Provides information on where the coordinates were derived
	 */
	@SerializedName("coordsAre")
	@Expose
	var coordsAre: String? = null

	/**
	 * URL name of the provider
	 */
	@SerializedName("urlName")
	@Expose
	@get:JvmName("getuRLName")
	var uRLName: String? = null

	/**
	 * Insufficient usage flag of the provider
	 */
	@SerializedName("isInsufficientUsageEnabled")
	@Expose
	var isInsufficientUsageEnabled: Boolean = false

	/**
	 * First name of a doctor
	 */
	@SerializedName("doctorFirst")
	@Expose
	var doctorFirst: String? = null

	/**
	 * Last name of a doctor
	 */
	@SerializedName("doctorLast")
	@Expose
	var doctorLast: String? = null

	/**
	 * Division for an office.
	 */
	@SerializedName("division")
	@Expose
	var division: String? = null

	/**
	 * The distance label for a record, when set.
	 */
	@SerializedName("distanceLabel")
	@Expose
	var distanceLabel: String? = null

	/**
	 * Distance of the provider from the search point.
	 */
	@SerializedName("distance")
	@Expose
	var distance: Double? = null

	/**
	 * Doctors pertaining to the office or record.
	 */
	@SerializedName("doctors")
	@Expose
	var doctors = mutableListOf<String>()

	/**
	 * This is the practice manager or designated practice contact.  The value is a name.
	 */
	@SerializedName( "officeManager")
	@Expose
	var officeManager: String? = null

	/**
	 * Website for the office.
	 */
	@SerializedName("website")
	@Expose
	var website: String? = null

	/**
	 * Website for the office, as HTML.
	 */
	@SerializedName("websiteWithHTMLTags")
	@Expose
	var websiteWithHTMLTags: String? = null

	/**
	 * Short form of the website for the office.
	 */
	@SerializedName("websiteShort")
	@Expose
	var websiteShort: String? = null

	/**
	 * Parent MerchantID of the record.  This is not the same as 'ParentSfID'.
	 */
	@SerializedName("parentMerchantID")
	@Expose
	var parentMerchantID: String? = null

	/**
	 * This is the practice plate.
	 */
	@SerializedName("practicePlate")
	@Expose
	var practicePlate: String? = null

	/**
	 * This setting will show or hide payment plans.
	 */
	@SerializedName("showPaymentPlansEnabled")
	@Expose
	var isShowPaymentPlansEnabled: Boolean = false

	/**
	 * This is the maximum financed amount allowed.
	 */
	@SerializedName("paymentCap")
	@Expose
	var paymentCap: Double? = null

	/**
	 * Pre-pay date cap of a payment plan.
	 */
	@SerializedName("prePayDateCap")
	@Expose
	var prePayDateCap: Int? = null

	/**
	 * Post-pay date cap for the consumer.
	 */
	@SerializedName("postPayDateConsumerCap")
	@Expose
	var postPayDateConsumerCap: Int? = null

	/**
	 * Post-pay date cap for the provider.
	 */
	@SerializedName("postPayDateProviderCap")
	@Expose
	var postPayDateProviderCap: Int? = null

    /**
     * PCGC of the record
     */
    @SerializedName("pcgc")
    @Expose
    var pcgc: String? = null

    /**
     * Comp code of the office.
     */
    @SerializedName("compCode")
    @Expose
    var compCode: String? = null

    /**
     * Doctor locator enabled for the practice.
     */
    @SerializedName("isDoctorLocatorEnabled")
    @Expose
    var isDoctorLocatorEnabled: Boolean = false

    /**
     * Searchable for online only.
     */
    @SerializedName("isOnlineOnlyEnabled")
    @Expose
    var isOnlineOnlyEnabled: Boolean = false

	//
	// Android interface methods for passing to and from an intent
	//

	/**
	 * Constructor used when bundling and un-bundling from an android bundle.  Only call from the android environment
	 */
	constructor(parcel: Parcel) : this()
	{
		// Fields are read in exactly the order writeToParcel writes them, because a Parcel carries
		// no field names. Adding, removing or moving a field on one side only shifts every later
		// value, and the casts below then fail or fill the wrong property. isInvalidOffice is not
		// written, so it comes back with its default.
		name = parcel.readValue(String::class.java.classLoader) as String?

		phone = parcel.readValue(String::class.java.classLoader) as String?
		fax = parcel.readValue(String::class.java.classLoader) as String?
		sLSCode = parcel.readValue(String::class.java.classLoader) as String?

		suspendStatus = parcel.readValue(String::class.java.classLoader) as String?
		suspendReason = parcel.readValue(String::class.java.classLoader) as String?

		merchantID = parcel.readValue(String::class.java.classLoader) as String?
		sFID = parcel.readValue(String::class.java.classLoader) as String?
		parentSFID = parcel.readValue(String::class.java.classLoader) as String?
        isTrainingCertifiedEnabled = parcel.readValue(Int::class.javaPrimitiveType!!.classLoader) as Boolean

        address1 = parcel.readValue(String::class.java.classLoader) as String?
        address2 = parcel.readValue(String::class.java.classLoader) as String?
		city = parcel.readValue(String::class.java.classLoader) as String?
		state = parcel.readValue(String::class.java.classLoader) as String?
		zipcode = parcel.readValue(String::class.java.classLoader) as String?
		zip5 = parcel.readValue(String::class.java.classLoader) as String?

		parcel.readList(professions, Profession::class.java.classLoader)
		// readList appends rather than replaces. This list and professions above are still the
		// empty lists from their initialisers, so they end up holding exactly the parceled items.
		parcel.readList(specialties, Specialty::class.java.classLoader)

		// readValue picks the type from the tag that writeValue stored, not from the class loader.
		// So the Int or Boolean loader passed here makes no difference, and the value still
		// arrives as a Boolean.
		isSpanishEnabled = parcel.readValue(Int::class.javaPrimitiveType!!.classLoader) as Boolean
		isPayMyProviderEnabled = parcel.readValue(Boolean::class.javaPrimitiveType!!.classLoader) as Boolean
		isPayMyProviderNoticeEmailEnabled = parcel.readValue(Boolean::class.javaPrimitiveType!!.classLoader) as Boolean

        email = parcel.readValue(String::class.java.classLoader) as String?

		latitude = parcel.readValue(Double::class.javaPrimitiveType!!.classLoader) as Double
		// Both coordinates are non-null Double properties, so they are always written as a value.
		// The non-null cast holds for any parcel this class wrote.
		longitude = parcel.readValue(Double::class.javaPrimitiveType!!.classLoader) as Double
		coordsAre = parcel.readValue(String::class.java.classLoader) as String?

        uRLName = parcel.readValue(String::class.java.classLoader) as String?

		isInsufficientUsageEnabled = parcel.readValue(Boolean::class.javaPrimitiveType!!.classLoader) as Boolean

		// The doctors list comes before doctorFirst and doctorLast here, matching writeToParcel.
		parcel.readList(doctors, String::class.java.classLoader)
		doctorFirst = parcel.readValue(String::class.java.classLoader) as String?
		doctorLast = parcel.readValue(String::class.java.classLoader) as String?
        division = parcel.readValue(String::class.java.classLoader) as String?
		distanceLabel = parcel.readValue(String::class.java.classLoader) as String?
		distance = parcel.readValue(Double::class.javaPrimitiveType!!.classLoader) as Double?
		officeManager = parcel.readValue(String::class.java.classLoader) as String?
        website = parcel.readValue(String::class.java.classLoader) as String?
        websiteWithHTMLTags = parcel.readValue(String::class.java.classLoader) as String?
        websiteShort = parcel.readValue(String::class.java.classLoader) as String?

		practicePlate = parcel.readValue(String::class.java.classLoader) as String?

		/**Payment plan related*/
		isShowPaymentPlansEnabled = parcel.readValue(Int::class.javaPrimitiveType!!.classLoader) as Boolean
		// paymentCap was written as a Double or null, so it reads back as Double? despite the Int
		// loader. A null cap is written as the null tag and reads back as null.
		paymentCap = parcel.readValue(Int::class.javaPrimitiveType!!.classLoader) as Double?
		prePayDateCap = parcel.readValue(Int::class.javaPrimitiveType!!.classLoader) as Int?
		postPayDateConsumerCap = parcel.readValue(Int::class.javaPrimitiveType!!.classLoader) as Int?
		postPayDateProviderCap = parcel.readValue(Int::class.javaPrimitiveType!!.classLoader) as Int?

		/**Brands support*/
		parcel.readList(brands, Brand::class.java.classLoader)

		uniqueID = parcel.readValue(String::class.java.classLoader) as String?
		parentMerchantID = parcel.readValue(String::class.java.classLoader) as String?
		pcgc = parcel.readValue(String::class.java.classLoader) as String?
		compCode = parcel.readValue(String::class.java.classLoader) as String?
		isDoctorLocatorEnabled = parcel.readValue(Boolean::class.javaPrimitiveType!!.classLoader) as Boolean
		isOnlineOnlyEnabled = parcel.readValue(Boolean::class.javaPrimitiveType!!.classLoader) as Boolean
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Provider> = object : Parcelable.Creator<Provider>
		{
			override fun createFromParcel(parcel: Parcel): Provider? {
				return Provider(parcel)
			}

			// Returns an array of the requested size with every slot null. Parcel fills the slots
			// itself.
			override fun newArray(size: Int): Array<Provider?>
			{
				return arrayOfNulls(size)
			}
		}
	}

	/**
	 * Android interface method
	 *
	 * @return 0
	 */
	override fun describeContents(): Int {
		// 0 means none of the parceled contents is a file descriptor.
		return 0
	}

	/**
	 * Serializes and stores provider in a android bundle.  Only call from the android environment.
	 *
	 * @param dest   The bundle to write into
	 * @param flags  Unused
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {

		// This write order is the contract with the Parcel constructor. Change both lists
		// together, field for field.
		dest.writeValue(name)

		dest.writeValue(phone)
		dest.writeValue(fax)
		dest.writeValue(sLSCode)

		dest.writeValue(suspendStatus)
		dest.writeValue(suspendReason)

		dest.writeValue(merchantID)
		dest.writeValue(sFID)
		dest.writeValue(parentSFID)
        dest.writeValue(isTrainingCertifiedEnabled)

        dest.writeValue(address1)
        dest.writeValue(address2)
		dest.writeValue(city)
		dest.writeValue(state)
		dest.writeValue(zipcode)
		dest.writeValue(zip5)

		// writeList stores each element with writeValue, so Profession and Specialty elements must
		// be a type Parcel can marshal, such as Parcelable. Otherwise the write throws.
		dest.writeList(professions)
		dest.writeList(specialties)

		dest.writeValue(isSpanishEnabled)
		dest.writeValue(isPayMyProviderEnabled)
		dest.writeValue(isPayMyProviderNoticeEmailEnabled)

        dest.writeValue(email)

		dest.writeValue(latitude)
		dest.writeValue(longitude)
		dest.writeValue(coordsAre)

        dest.writeValue(uRLName)

		dest.writeValue(isInsufficientUsageEnabled)

		dest.writeList(doctors)

		dest.writeValue(doctorFirst)
		dest.writeValue(doctorLast)
        dest.writeValue(division)
		dest.writeValue(distanceLabel)
		dest.writeValue(distance)
		dest.writeValue(officeManager)
        dest.writeValue(website)
        dest.writeValue(websiteWithHTMLTags)
        dest.writeValue(websiteShort)

		dest.writeValue(practicePlate)

		/**Payment plan related*/
		dest.writeValue(isShowPaymentPlansEnabled)
		dest.writeValue(paymentCap)
		dest.writeValue(prePayDateCap)
		dest.writeValue(postPayDateConsumerCap)
		dest.writeValue(postPayDateProviderCap)

		/**Brands support*/
		dest.writeList(brands)

		dest.writeValue(uniqueID)
		dest.writeValue(parentMerchantID)
		dest.writeValue(pcgc)
		dest.writeValue(compCode)
		dest.writeValue(isDoctorLocatorEnabled)
		dest.writeValue(isOnlineOnlyEnabled)
	}

	//
	// Object methods
	//

	override fun toString(): String {
		return "Provider{" +
				"address1='" + address1 + '\''.toString() +
                ", address2='" + address2 + '\''.toString() +
				", brands=" + brands +
				", city='" + city + '\''.toString() +
				", compCode='" + compCode + '\''.toString() +
				", coordsAre='" + coordsAre + '\''.toString() +
				", distance=" + distance +
				", division='" + division + '\''.toString() +
				", doctorFirst='" + doctorFirst + '\''.toString() +
				", doctorLast='" + doctorLast + '\''.toString() +
				", doctors=" + doctors +
				", email='" + email + '\''.toString() +
				", fax='" + fax + '\''.toString() +
                ", isDoctorLocatorEnabled=" + isDoctorLocatorEnabled +
				", isInsufficientUsageEnabled=" + isInsufficientUsageEnabled +
                ", isOnlineOnlyEnabled=" + isOnlineOnlyEnabled +
				", isPayMyProviderEnabled=" + isPayMyProviderEnabled +
				", isPayMyProviderNoticeEmailEnabled=" + isPayMyProviderNoticeEmailEnabled +
				", isSpanishEnabled=" + isSpanishEnabled +
                ", isTrainingCertifiedEnabled=" + isTrainingCertifiedEnabled +
                ", latitude=" + latitude +
				", longitude=" + longitude +
				", merchantId='" + merchantID + '\''.toString() +
				", name='" + name + '\''.toString() +
				", officeManager='" + officeManager + '\''.toString() +
				", parentMerchantID='" + parentMerchantID + '\''.toString() +
				", parentSfId='" + parentSFID + '\''.toString() +
				/**Payment plan related*/", paymentCap=" + paymentCap +
                ", pcgc='" + pcgc + '\''.toString() +
				", phone='" + phone + '\''.toString() +
				/**Payment plan related*/", postPayDatConsumerCap=" + postPayDateConsumerCap +
				/**Payment plan related*/", postPayDateProviderCap=" + postPayDateProviderCap +
				", practicePlate='" + practicePlate + '\''.toString() +
				/**Payment plan related*/", prePayDateCap=" + prePayDateCap +

				", professions=" + professions +
				", sfId='" + sFID + '\''.toString() +
				/**Payment plan related*/", showPaymentPlansEnabled=" + isShowPaymentPlansEnabled +
				", slsCode='" + sLSCode + '\''.toString() +
				", specialties=" + specialties +
				", state='" + state + '\''.toString() +
				", suspendReason='" + suspendReason + '\''.toString() +
				", suspendStatus='" + suspendStatus + '\''.toString() +
				", uniqueId='" + uniqueID + '\''.toString() +
				", urlName='" + uRLName + '\''.toString() +
				", website='" + website + '\''.toString() +
                ", websiteShort='" + websiteShort + '\''.toString() +
                ", websiteWithHTMLTags='" + websiteWithHTMLTags + '\''.toString() +
                ", zip5='" + zip5 + '\''.toString() +
				", zipcode='" + zipcode + '\''.toString() +
				'}'.toString()
	}

	// Identity is merchantID alone. Two providers with the same merchantID are equal even if every
	// other field differs, and two with null merchantIDs are equal to each other.
	override fun equals(other: Any?): Boolean {
		if (other is Provider) {
			return other.merchantID == merchantID
		}
		return false
	}

	/**
	 * Hash code method, derived from merchantID to match equals().
	 *
	 * @return  Integer value of the providers hash
	 */
	override fun hashCode(): Int
	{
		return merchantID?.hashCode() ?: 0
	}

	//
	// Utility methods
    //

	/**
	 * Collapses the specialty list into a comma separated string
	 * @return  String of the specialties, or empty string if there are none
	 */
	fun getCommaSeparateSpecialties(): String {

		// Each specialty name is followed by ", " and the last two characters are trimmed. For
		// names "A" and "B" the builder holds "A, B, " (6 chars) and substring(0, 4) returns "A,
		// B".
		val specialtyString = StringBuilder()

		// Null entries in the list are skipped, so they add no separator.
		specialties?.filterNotNull()?.forEach { specialty ->
			specialtyString.append(specialty.name).append(", ")
		}

		// With no specialties the builder is empty and the end index is -2. substring throws, and
		// the catch turns that into the empty string.
		return try {
			specialtyString.substring(0, specialtyString.toString().length - 2)
		} catch (exception: Exception) {
			Logger.d(exception)
			""
		}
	}

	/**
	 * Formulates the full address of a provider.
	 *
	 * @return  String of the full address
	 */
	fun getFullAddress(): String {

		// These are local copies so the null checks below can smart-cast. Kotlin does not
		// smart-cast mutable class properties, and a property could change between the check and
		// the use.
		val address1 = address1
		val city = city
		val state = state
		val zipcode = zipcode

		// All four parts are required; if any one is null the result is the empty string. address2
		// and zip5 are never part of the result.
		if (address1 != null && city != null && state != null && zipcode != null) {
			return address1 + " " + AddressFormatter.formatCityStateZip(city, state, zipcode)
		}
		Logger.logMessage("Address components are null, can't formulate address")
		return ""
	}

	/**
	 * Returns the first profession found.
	 *
	 * @return	Profession found, or null
	 */
	fun getProfession(): Profession? {
		// Returns null for an empty list rather than throwing.
		return professions.firstOrNull()
	}

	/**
	 * Returns the first specialty found.
	 *
	 * @return	Specialty found, or null
	 */
	val specialty: Specialty?
		get() = specialties.firstOrNull()
}
