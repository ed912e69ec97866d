/*
 * Holds six reporting segments and converts them to and from a slash-separated text that marks
 * them /N4/ to /N9/. Parsing splits on "/" and reads every second piece. Packing returns the plain
 * path, and a second form adds line breaks after the N4 and N7 values for display.
 */
package by.st.bmobile.payment_val_rus_nonresident

class MandatoryReportingModel(
        val segment1: String,
        val segment2: String,
        val segment3: String,
        val segment4: String,
        val segment5: String,
        val segment6: String) {

        /**
         * Both paths are computed once at construction from the read-only segments, so they always
         * match them.
         */
        val plainPath = buildPath()

        val formattedPath = buildFormattedPath()

        companion object {
                fun generateFromString(string: String): MandatoryReportingModel {
                        // Missing trailing pieces become empty strings, e.g. "/N4/7" gives
                        // segment1 "7" and every other segment "".
                        val splited = string.split("/")
                        // Values follow their "N4".."N9" markers, so they sit at every second index
                        fun getPart(i: Int): String = if (splited.getOrNull(i) != null) splited[i] else ""
                        val segment1 = getPart(2)
                        val segment2 = getPart(4)
                        val segment3 = getPart(6)
                        val segment4 = getPart(8)
                        val segment5 = getPart(10)
                        val segment6 = getPart(12)
                        return MandatoryReportingModel(
                                 segment1, segment2, segment3, segment4, segment5, segment6)
                }

                // The default model, with each of the six segments set to "0".
                fun empty(): MandatoryReportingModel {
                        return MandatoryReportingModel(
                                "0", "0", "0", "0", "0", "0"
                        )
                }

                /** The model of a document's Field77B text. */
                fun unpack(string: String): MandatoryReportingModel = generateFromString(string)

                fun createDefault(): MandatoryReportingModel = empty()
        }

        /** The Field77B text of this model. */
        fun pack(): String = plainPath

        fun buildPath(): String {
                return "/N4/$segment1" +
                        "/N5/$segment2" +
                        "/N6/$segment3" +
                        "/N7/$segment4" +
                        "/N8/$segment5" +
                        "/N9/$segment6"
        }

        /**
         * Same as buildPath but with breaks after the N4 and N7 values, e.g.
         * "/N4/1\n/N5/2/N6/3/N7/4\n/N8/5/N9/6".
         */
        fun buildFormattedPath(): String {
                return "/N4/$segment1\n" +
                        "/N5/$segment2" +
                        "/N6/$segment3" +
                        "/N7/$segment4\n" +
                        "/N8/$segment5" +
                        "/N9/$segment6"
        }
}
