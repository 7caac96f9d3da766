package com.welronor.onering.core.networking.credit

/** Request id wrapper. */
@JvmInline
value class RequestIds(val value: String) {

  companion object {
    /** Generate random id of 10 alphanumeric characters. */
    fun generateRandomId(): RequestIds {
      // Each of the 10 characters is drawn from 62 symbols via Random.Default.
      return RequestIds(
        (1..10).map { (('a'..'z') + ('A'..'Z') + ('0'..'9')).random() }
          .joinToString("")
      )
    }
  }
}
