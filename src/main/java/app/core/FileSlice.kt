package app.core

/**
 * Класс, описывающий часть скачиваемого файла: её границы в байтах
 * и количество уже скачанных байт.
 */
data class FileSlice(
    val id: Int = 0,
    val position: Int = 0,
    val startBytes: Long = 0,
    val endBytes: Long = 0,
    var downloaded: Long = 0
) {

    /**
     * Example: start 100, downloaded 200 and end 300 counts as complete.
     */
    fun isComplete(): Boolean {
        return startBytes + downloaded == endBytes
    }
}
