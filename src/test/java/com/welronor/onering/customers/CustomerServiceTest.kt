/*
 * Fetches one customer profile through CustomerService, using a client for a different username
 * than the other tests use. It checks that the address, income, first name and telephone type are
 * mapped from the server's record.
 */
package com.welronor.onering.customers

import app.account.AccountId
import app.account.AccountIdType
import app.account.Customer
import com.welronor.onering.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomerServiceTest {
    private val standIn = StandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun profileMapsAddressIncomeAndPhones() = runBlocking {
        val customer = CustomerService.fetchCustomer(
            standIn.client("mjones"), GetCustomerRequest(AccountId("A2001"), AccountIdType("ccAlias")),
        ).getOrThrow()

        val address = customer.addresses.single()
        // Comparing the four address fields as one list reports all mismatches at once, in the
        // order line1, city, state, zip.
        assertEquals(listOf("22 Lake Dr", "Chicago", "IL", "60601"), listOf(address.line1, address.city, address.state, address.zipCode))
        assertEquals("64000", customer.annualNetIncome)
        assertEquals("Mary", customer.name.firstName)
        // telephones is nullable, so !! fails the test when none are mapped, and single also
        // requires exactly one number.
        assertEquals(Customer.TelephoneNumber.TelephoneType.MOBILE, customer.telephones!!.single().type)
    }
}
