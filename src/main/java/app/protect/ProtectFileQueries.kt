package app.protect

import androidx.lifecycle.LiveData
import entity.ProtectFile

/** The recycle bin's queries on the protect_file table; pages count from 1, newest delete first. */
interface ProtectFileQueries {
    fun insertEntityBlocking(entity: ProtectFile): Long

    fun deleteByIdBlocking(id: Long)

    suspend fun selectAllSuspending(): List<ProtectFile>

    /**
     * Page 3 with pageSize 20 holds the 41st to 60th rows in that order.
     */
    suspend fun queryPageSuspending(page: Int, pageSize: Int): List<ProtectFile>

    suspend fun deleteAllSuspending()

    fun queryPageLiveData(page: Int, pageSize: Int): LiveData<List<ProtectFile>>

    /** The rows of file_type 0 or 3. */
    suspend fun selectOfTypesSuspending(): List<ProtectFile>

    suspend fun insertEntitySuspending(entity: ProtectFile): Long

    suspend fun deleteByIdSuspending(id: Long)

    /** A page of the rows of file_type 0 or 3. */
    suspend fun queryPageOfTypesSuspending(page: Int, pageSize: Int): List<ProtectFile>

    suspend fun queryByTypeSuspending(type: Int): List<ProtectFile>

    /**
     * type is the file_type value; pages count as in queryPageSuspending.
     */
    suspend fun queryByTypePageSuspending(page: Int, pageSize: Int, type: Int): List<ProtectFile>
}
