/*
 * A rule whose result comes from calculateExpression and not from the input text; empty input
 * passes without calling it when allowEmpty is set.
 */
package app.validation

internal class LambdaRule(
        allowEmpty: Boolean,
        private val calculateExpression: () -> Boolean
) : InputRule(allowEmpty) {
    override fun matches(input: String): Boolean {
        return if (_allowEmpty && input.isEmpty()) {
            true
        } else {
            calculateExpression()
        }
    }

}
