/*
 * Maps event names to replacement keys loaded from a JSON array of entries, so that a listed name
 * is returned as its key instead. initialize fills the map through loadRedactionMap and turns on
 * the lookup only when at least one key was stored; redactEventName then asks findRedactionKey.
 * Every method first checks whether CrashShield has disabled this class and passes any caught
 * Throwable to CrashShield.handleThrowable.
 */
package app.analytics.redact

import com.facebook.d0_2
import com.facebook.internal.b1_2
import com.facebook.internal.y_2

import crashshield.CrashShield

object EventNameRedactor {
    /**
     * Stays false until a load leaves a non-empty map; while false, every name passes through
     * unchanged.
     */
    private var enabled = false
    /**
     * Key is the replacement name and the value is the set of event names it covers; the whole map
     * is replaced on each load.
     */
    private var redactedEvents = hashMapOf<String, HashSet<String>>()

    @JvmStatic
    fun initialize() {
        if (CrashShield.isDisabled(EventNameRedactor::class.java)) {
            return
        }

        try {
            loadRedactionMap()
            if (redactedEvents.isNotEmpty()) {
                enabled = true
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, EventNameRedactor::class.java)
        }
    }

    /**
     * Returns the matching key, or eventName itself when nothing matches or lookup is off; null
     * only when CrashShield has disabled the class or an error was caught.
     */
    @JvmStatic
    fun redactEventName(eventName: String): String? {
        if (CrashShield.isDisabled(EventNameRedactor::class.java)) {
            return null
        }
        try {
            if (enabled) {
                val redactedKey = findRedactionKey(eventName)
                if (redactedKey != null) {
                    return redactedKey
                }
            }
            return eventName
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, EventNameRedactor::class.java)
            return null
        }
    }

    private fun findRedactionKey(eventName: String): String? {
        if (CrashShield.isDisabled(this)) {
            return null
        }
        try {
            // Keys are visited in hash order, so if one name sits under two keys, which key is
            // returned is not fixed.
            for (key in redactedEvents.keys) {
                val events = redactedEvents[key]
                if (events != null && events.contains(eventName)) {
                    return key
                }
            }
            return null
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, this)
        }
        return null
    }

    private fun loadRedactionMap() {
        if (CrashShield.isDisabled(this)) {
            return
        }
        try {
            val app = d0_2.n()
            val queryResponse = y_2.q(app, false) ?: return
            try {
                // Cleared before parsing, so a null or empty array leaves the map empty; entries
                // parsed before an exception stay in it.
                redactedEvents = hashMapOf()
                val redactionEvents = queryResponse.m() ?: return
                if (redactionEvents.length() == 0) {
                    return
                }
                for (i in 0 until redactionEvents.length()) {
                    val json = redactionEvents.getJSONObject(i)
                    // Entries missing either field are skipped, and a null set from b1_2.m is not
                    // stored.
                    if (json.has("key") && json.has("value")) {
                        val key = json.getString("key")
                        val value = json.getJSONArray("value")
                        if (key == null) {
                            continue
                        }
                        val hashSet = b1_2.m(value)
                        if (hashSet != null) {
                            redactedEvents[key] = hashSet
                        }
                    }
                }
            } catch (e: Exception) {
                // Malformed settings are ignored
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, this)
        }
    }
}
