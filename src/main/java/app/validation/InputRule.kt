/*
 * Base class for input checks; subclasses read allowEmpty through _allowEmpty to accept empty
 * input.
 */
package app.validation

abstract class InputRule
constructor(
        private val allowEmpty: Boolean
) {

    abstract fun matches(input: String): Boolean

    internal val _allowEmpty
        get() = allowEmpty
}
