/*
 * Holds a static extension that turns a map's entries into a list of key-value pairs in iteration
 * order.
 */
package app.core

internal open class MapUtils {

    companion object {

        @JvmStatic
        fun <K, V> Map<out K, V>.toList(): List<Pair<K, V>> {
            if (size == 0) return emptyList()
            val iterator = entries.iterator()
            if (!iterator.hasNext()) return emptyList()
            val first = iterator.next()
            // A single entry yields a one-element list without an ArrayList; larger maps get a
            // list presized to size.
            if (!iterator.hasNext()) return listOf(Pair(first.key, first.value))
            val result = ArrayList<Pair<K, V>>(size)
            result.add(Pair(first.key, first.value))
            do {
                val entry = iterator.next()
                result.add(Pair(entry.key, entry.value))
            } while (iterator.hasNext())
            return result
        }
    }
}
