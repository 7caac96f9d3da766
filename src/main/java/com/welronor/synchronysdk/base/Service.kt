/*
 * Base class that gives each service instance its own transaction ID, generated once when it is
 * constructed.
 */
package com.welronor.synchronysdk.base

import com.welronor.synchronysdk.utils.CommonUtils

abstract class Service {

    protected var transId: String

    init {
        transId = CommonUtils.generateTransID()
    }

}
