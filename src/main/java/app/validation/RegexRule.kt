/*
 * A rule that requires the regex to match the whole input; empty input passes when allowEmpty is
 * set.
 */
package app.validation

internal class RegexRule(
        private val regex: Regex,
        allowEmpty: Boolean
) : InputRule(allowEmpty) {
    override fun matches(input: String): Boolean {
        return if (_allowEmpty && input.isEmpty()) {
            true
        } else {
            regex.matches(input)
        }
    }
}
