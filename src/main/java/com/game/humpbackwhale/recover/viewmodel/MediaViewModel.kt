/*
 * Forwards protected-file queries, restores and deletions to a RestoreFileStorage, each inside a
 * launch block, and publishes the results through LiveData with postValue, which may be called off
 * the main thread. Paged queries feed protectFileList, type queries feed photoList or videoList,
 * and the full query feeds otherList. Restore outcomes go to restoreResult and delete outcomes to
 * deleteResult. No call order is required.
 */
package com.game.humpbackwhale.recover.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.game.humpbackwhale.recover.files.restore.RestoreFileStorage
import com.hd.whale.common.helper.SingleLiveData
import entity.ProtectFile

class MediaViewModel(application: Application) : BaseViewModel(application) {
    /**
     * The storage is built only on first use, so a view model whose methods are never called never
     * creates it.
     */
    private val restoreModel by lazy { RestoreFileStorage(application) }

    /**
     * 保护文件列表LiveData
     */
    val protectFileList = SingleLiveData<List<ProtectFile>>()

    /**
     * 照片LiveData
     */
    val photoList = MutableLiveData<List<ProtectFile>>()

    /**
     * 视频LiveData
     */
    val videoList = MutableLiveData<List<ProtectFile>>()

    /**
     * 其他LiveData
     */
    val otherList = MutableLiveData<List<ProtectFile>>()

    /**
     * 删除结果LiveData
     */
    val deleteResult = MutableLiveData<Boolean>()

    /**
     * 恢复结果LiveData
     */
    val restoreResult = MutableLiveData<Int>()

    /**
     * 恢复单个文件
     * @param recoverItem ProtectFile
     */
    fun restoreFile(recoverItem: ProtectFile) {
        launch {
            val result = restoreModel.recoverFile(recoverItem)
            // The Boolean becomes 1 for success or 0 for failure so that single and list restores
            // can share restoreResult; the list restore posts the storage's own code instead.
            restoreResult.postValue(if (result) 1 else 0)
        }
    }

    /**
     * 恢复文件列表
     * @param recoverItems List<ProtectFile?>
     */
    fun restoreFileList(recoverItems: List<ProtectFile?>) {
        launch {
            // Nulls are dropped first, so an all-null list still reaches recoverFiles, as an empty
            // list.
            val code = restoreModel.recoverFiles(recoverItems.filterNotNull())
            restoreResult.postValue(code)
        }
    }

    /**
     * 删除所有保护文件
     */
    fun deleteAllProtectFile() {
        launch {
            // Nothing is posted here, so deleteResult observers are not notified after clearing
            // everything.
            restoreModel.deleteAllProtectFile()
        }
    }

    /**
     * 删除单个文件
     * @param deleteItem ProtectFile
     */
    fun deleteFile(deleteItem: ProtectFile) {
        launch {
            restoreModel.deleteFile(deleteItem)
            // True is posted once deleteFile returns, whatever that call did.
            deleteResult.postValue(true)
        }
    }

    /**
     * 删除文件列表
     * @param deleteItems List<ProtectFile?>
     */
    fun deleteFileList(deleteItems: List<ProtectFile?>) {
        launch {
            restoreModel.deleteFiles(deleteItems.filterNotNull())
            deleteResult.postValue(true)
        }
    }

    /**
     *加载保护文件列表
     * @param page Int
     * @param pageSize Int
     */
    fun getProtectFileList(page: Int, pageSize: Int) {
        launch {
            val list = restoreModel.queryFilesRange(page, pageSize)
            // Both overloads post to the same protectFileList, so observers cannot tell a
            // type-filtered page from an unfiltered one.
            protectFileList.postValue(list)
        }
    }

    /**
     * 根据类型加载保护文件列表
     * @param page Int
     * @param pageSize Int
     * @param type Int
     */
    fun getProtectFileList(page: Int, pageSize: Int, type: Int) {
        launch {
            val list = restoreModel.queryFiles(page, pageSize, type)
            protectFileList.postValue(list)
        }
    }

    /**
     * 加载其他文件
     */
    fun getProtectOtherList() {
        launch {
            val result = restoreModel.queryAllFiles()
            // otherList receives the whole queryAllFiles result, with no type filtering in this
            // method.
            otherList.postValue(result)
        }
    }

    /**
     * 加载图片列表
     */
    fun getProtectPhotoList() {
        launch {
            // 查询图片文件
            val images = restoreModel.queryFilesByType(1)
            photoList.postValue(images)
        }
    }

    /**
     * 加载视频列表
     */
    fun getProtectVideoList() {
        launch {
            // 查询视频文件
            val videos = restoreModel.queryFilesByType(2)
            videoList.postValue(videos)
        }
    }
}
