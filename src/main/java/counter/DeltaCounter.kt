/*
 * Mutable counter where add sums i into count, and Int addition wraps on overflow.
 */
package counter

data class DeltaCounter(var count: Int = 0) {
    fun add(i: Int) {
        count += i
    }
}
