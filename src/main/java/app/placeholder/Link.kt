/*
 * Link type whose companion EMPTY_LINK getter always returns null.
 */
package app.placeholder

interface Link {
    companion object {
        val EMPTY_LINK: Link?
            get() = null
    }
}
