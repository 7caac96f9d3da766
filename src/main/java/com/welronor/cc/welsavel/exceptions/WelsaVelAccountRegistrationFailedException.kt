/*
 * A SyfException subtype with no behaviour of its own; both constructors pass the message and
 * optional cause to the superclass.
 */
package com.welronor.cc.welsavel.exceptions

import com.welronor.synchronysdk.exceptions.SyfException

class WelsaVelAccountRegistrationFailedException : SyfException {
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)

}
