package callbacks

/** Told once a flow's step has succeeded (statement enrollment hands on to its confirmation). */
interface SuccessCallback {
    fun onSuccess()
}
