/*
 * Builds a Customer from a profile response body: toCustomerRequest hands straight to
 * buildCustomerRequest, which reads the profile's mailing address, email, name, income fields and
 * phones, plus the response's eligibility flag, and passes them to the Customer constructor.
 */
package com.welronor.onering.customers;

import app.account.Customer;
import app.account.Name;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class CustomerRequestMapper
{
  public static final Customer toCustomerRequest(GetProfileResponseBody response)
  {
    return buildCustomerRequest(response);
  }
  
  private static final Customer buildCustomerRequest(GetProfileResponseBody response)
  {
    String street = response.getProfile().getMailingAddress().getLine1();
    String address2 = response.getProfile().getMailingAddress().getLine2();
    String city = response.getProfile().getMailingAddress().getCity();
    String state = response.getProfile().getMailingAddress().getState();
    String postalCode = response.getProfile().getMailingAddress().getZipCode();
    
    // The mailing address is the only address, in a one-element read-only list; Address takes city
    // first, then street, second line, state and postal code.
    List<Customer.Address> addresses = CollectionsKt.listOf(new Customer.Address(city, street, address2, state, postalCode));
    String email = response.getProfile().getEmail();
    // Editability comes from the response's eligibility flag, not from the profile.
    boolean isEditable = response.getEligibility();
    Name name = new Name(response.getProfile().getFirstName(), response.getProfile().getLastName());
    String annualIncome = response.getProfile().getAnnualNetIncome();
    String annualIncomeLastUpdated = response.getProfile().getAnnualIncomeLastUpdated();
    List<GetProfileResponseBody.TelephoneNumber> rphones = response.getProfile().getPhoneNumbers();
    
    ArrayList<Customer.TelephoneNumber> phones = new ArrayList(rphones.size());
    Iterator localIterator = rphones.iterator();
    while (localIterator.hasNext())
    {
      GetProfileResponseBody.TelephoneNumber rphone = (GetProfileResponseBody.TelephoneNumber)localIterator.next();
      // valueOf needs the type text to match a constant name exactly, so an unknown type throws
      // and no Customer is returned; an empty phone list gives an empty list.
      phones.add(new Customer.TelephoneNumber(rphone.getNumber(), Customer.TelephoneNumber.TelephoneType.valueOf(rphone.getType())));
    }
    return new Customer(addresses,
      email,
      isEditable,
      name,
      phones,
      annualIncome,
      annualIncomeLastUpdated);
  }
}
