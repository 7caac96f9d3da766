/*
 * Success payload handed to onAddBankResponse when the response code is zero.
 */
package com.welronor.synchronysdk.addabank

import com.welronor.synchronysdk.models.common.BaseSyfResponse

class AddBankResponse : BaseSyfResponse()
