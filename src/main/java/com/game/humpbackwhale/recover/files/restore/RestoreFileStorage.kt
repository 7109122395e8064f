/*
 * Keeps database records of protected files in step with the protected copies kept on disk, and
 * restores those copies to their original locations. Deleting removes the copy on disk before its
 * record. Queries are passed straight to the DAO, and a type of -1 means no type filter. Restoring
 * runs on the IO dispatcher and picks one of two paths from the isRecovered flag. A record is
 * removed only when its restore succeeds.
 */
package com.game.humpbackwhale.recover.files.restore

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import app.protect.ProtectFileDao
import entity.ProtectFile
import com.blankj.utilcode.util.FileUtils
import com.game.humpbackwhale.recover.files.utils.FileRecoverUtil
import com.game.humpbackwhale.recover.files.utils.MediaFileUtils
import com.tellalor.restore.room.MediaRestoreDB
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RestoreFileStorage(val application: Application) {

    /**
     * The DAO is fetched from the database singleton on first use, so constructing this class does
     * no database work.
     */
    private val daoLazy by lazy { MediaRestoreDB.getInstance(application).protectFileDao() }

    val dao: ProtectFileDao get() = daoLazy

    suspend fun deleteAllProtectFile() {
        dao.deleteAllSuspending()
        // Records are cleared first, then everything in the app's ".protect" external files
        // directory, where the protected copies live.
        val pathDir = application.getExternalFilesDir(".protect")

        FileUtils.deleteAllInDir(pathDir)
    }

    /**
     * 删除文件
     * @param file
     */
    suspend fun deleteFile(file: ProtectFile) {
        val path = file.protectPath
        val realFile = File(path)
        // A missing copy is skipped but its record is still deleted, so rows whose files are
        // already gone are also cleaned up.
        if (realFile.exists()) {
            FileUtils.delete(realFile)
        }
        dao.deleteByIdSuspending(file.id)
    }

    /**
     * 批量删除文件
     * @param list
     */
    suspend fun deleteFiles(list: List<ProtectFile>) {
        // Files are handled one after another; an exception from one file stops the loop and
        // leaves the later files untouched.
        list.forEach { file ->
            deleteFile(file)
        }

    }

    /**
     * 分页查询文件
     */
    suspend fun queryFiles(page: Int, pageSize: Int, type: Int): List<ProtectFile> {
        // For example, queryFiles(0, 20, -1) returns an unfiltered page, while queryFiles(0, 20,
        // 2) returns only type 2.
        return if (type == -1) {
            dao.queryPageSuspending(page, pageSize)
        } else {
            dao.queryByTypePageSuspending(page, pageSize, type)
        }
    }

    /**
     * 范围查询文件
     */
    suspend fun queryFilesRange(page: Int, pageSize: Int): List<ProtectFile> {
        // Behaves the same as queryFiles with a type of -1.
        return dao.queryPageSuspending(page, pageSize)
    }


    /**
     * 查询所有文件（根据类型）
     */
    suspend fun queryFilesByType(type: Int): List<ProtectFile> {
        return dao.queryByTypeSuspending(type)
    }

    /**
     * Not suspending; callers observe the returned LiveData instead of awaiting a result.
     */
    fun observeFiles(page: Int, pageSize: Int): LiveData<List<ProtectFile>> {
        return dao.queryPageLiveData(page, pageSize)
    }


    /**
     * 查询所有文件
     */
    suspend fun queryAllFiles(): List<ProtectFile> {
        return dao.selectAllSuspending()
    }


    /**
     * 恢复文件
     * @param file
     */
    suspend fun recoverFile(file: ProtectFile): Boolean {
        return withContext(Dispatchers.IO) {
            val path = file.protectPath
            var recovered = false
            if (!file.isRecovered) {
                // 处理媒体文件
                val sourcePath = file.originalPath
                val copied = MediaFileUtils.copyFileToMediaStore(
                    application,
                    path,
                    sourcePath
                )
                if (copied) {
                    recovered = true
                    // The record and the protected copy are dropped only after a successful copy,
                    // so a failed file stays listed and can be retried.
                    FileUtils.delete(path)
                    dao.deleteByIdSuspending(file.id)
                }
            } else {
                // fileType 1 goes to image recovery, 2 goes to video recovery, and any other value
                // goes to document recovery.
                val recoverPath: String? = when (file.fileType) {
                    1 -> FileRecoverUtil.recoverImage(application, path)
                    2 -> FileRecoverUtil.recoverVideo(application, path)
                    else -> FileRecoverUtil.recoverDocument(path, true, application)
                }
                // Success means a non-null, non-empty result path; otherwise the copy and its
                // record stay in place.
                if (!TextUtils.isEmpty(recoverPath)) {
                    recovered = true
                    FileUtils.delete(path)
                    dao.deleteByIdSuspending(file.id)
                }
            }
            recovered
        }
    }

    /**
     * 恢复所有文件
     */
    suspend fun recoverFiles(files: List<ProtectFile>): Int {
        // For example, with three files where the second restore fails, this returns 2 and the
        // failed file keeps its record.
        var successCount = 0
        files.forEach { file ->
            val recovered = recoverFile(file)
            if (recovered) {
                successCount++
            }
        }
        return successCount
    }


}
