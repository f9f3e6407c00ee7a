/*
 * Holds integer settings by id in a fixed IntArray of COUNT slots, with the bitmask present
 * recording which ids were assigned. set writes a value and its bit together. The typed getters
 * return the stored value only when its bit is set and a fallback otherwise, and merge copies
 * another instance's assigned ids over this one.
 */
package app.http2

/**
 * Sparse set of numbered settings. A bit in present marks each id that has been assigned.
 */
class Settings {
    var present: Int = 0
        private set

    private val values = IntArray(COUNT)

    fun set(id: Int, value: Int): Settings {
        // Ids outside 0 until COUNT are dropped without error, so merge and size() only ever see
        // valid slots.
        if (id < 0 || id >= this.values.size) {
            return this
        }

        this.present = this.present or (1 shl id)
        this.values[id] = value

        return this
    }

    fun isSet(id: Int): Boolean {
        // Example: with ids 1 and 7 set, present is 2 + 128 = 130; isSet(4) tests bit 16, finds it
        // clear and returns false.
        return (this.present and (1 shl id)) != 0
    }

    /**
     * Does not check present, so an unset id returns 0.
     */
    fun getValue(id: Int): Int {
        return this.values[id]
    }

    fun size(): Int {
        // Counts assigned ids, not non-zero values, so an id set twice counts once.
        return Integer.bitCount(this.present)
    }

    fun getMaxConcurrentStreams(): Int {
        val bit = 1 shl MAX_CONCURRENT_STREAMS
        // Returns Int.MAX_VALUE when unset, so callers see no limit.
        return if ((this.present and bit) != 0) this.values[MAX_CONCURRENT_STREAMS] else Int.MAX_VALUE
    }

    fun getInitialWindowSize(): Int {
        val bit = 1 shl INITIAL_WINDOW_SIZE
        // 65535 is returned when the value was never set.
        return if ((this.present and bit) != 0) this.values[INITIAL_WINDOW_SIZE] else 65535
    }

    fun getHeaderTableSize(): Int {
        val bit = 1 shl HEADER_TABLE_SIZE
        // -1 means not set, since 0 is a real size.
        return if ((this.present and bit) != 0) this.values[HEADER_TABLE_SIZE] else -1
    }

    fun getMaxFrameSize(defaultValue: Int): Int {
        return if ((this.present and (1 shl MAX_FRAME_SIZE)) != 0) this.values[MAX_FRAME_SIZE] else defaultValue
    }

    /**
     * Copies only the ids set in other. Ids set only here keep their values.
     */
    fun merge(other: Settings) {
        for (i in 0 until COUNT) {
            if (other.isSet(i)) set(i, other.getValue(i))
        }
    }

    companion object {
        const val INITIAL_WINDOW_SIZE: Int = 7

        const val MAX_CONCURRENT_STREAMS: Int = 4

        const val HEADER_TABLE_SIZE: Int = 1

        const val MAX_FRAME_SIZE: Int = 5

        /**
         * Number of setting slots.
         */
        private val COUNT = 10
    }
}
