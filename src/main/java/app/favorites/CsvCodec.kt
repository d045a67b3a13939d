package app.favorites

import java.util.stream.Collectors

class CsvCodec {

    /** Joins the strings to a single one CSV string */
    fun join(items: List<String>): String {
        return items.stream().collect(Collectors.joining(","))
    }

    /** Splits the string to strings by CSV separator */
    fun split(data: String): List<String> {
        // Empty input gives one empty string; items containing commas split apart.
        return data.split(",")
    }
}
