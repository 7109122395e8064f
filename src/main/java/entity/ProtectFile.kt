package entity

/**
 * A media file kept in the recycle bin: one row of the `protect_file` table.
 * Columns: id (autoincrement key), original_path, protect_path, mime_type, file_type
 * (1 image, 2 video, 3 audio, 0 other), file_name, size, delete_time (ms), file_isRecovered.
 */
class ProtectFile {
    var id: Long = 0
    var originalPath: String? = null
    var protectPath: String? = null
    var mimeType: String? = null
    /**
     * Holds the FileTypeUtils codes, which are stored in file_type.
     */
    var fileType: Int = 0
    var fileName: String? = null
    var fileSize: Long = 0
    var deleteTime: Long = 0
    /**
     * Stored in the file_isRecovered column.
     */
    var isRecovered: Boolean = false
}
