/*
 * Room data access interface over the requests table, where each row is a DownloadInfo. It
 * inserts, updates, deletes and looks up rows by id, group, status, file or id list.
 */
package app.core

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2.database.DownloadInfo

@Dao
interface DownloadDao {
    /**
     * A row that conflicts with an existing one makes the insert abort; the returned Long is the
     * new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(downloadInfo: DownloadInfo): Long

    @Query("SELECT * FROM requests")
    fun get(): List<DownloadInfo>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(downloadInfo: DownloadInfo)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateAll(downloadInfo: List<DownloadInfo>)

    @Delete
    fun delete(downloadInfo: DownloadInfo)

    @Delete
    fun deleteAll(downloadInfo: List<DownloadInfo>)

    /**
     * Returns null when no row has this id; getByFile below behaves the same for a file path.
     */
    @Query("SELECT * FROM requests WHERE _id = :id")
    fun get(id: Int): DownloadInfo?

    @Query("SELECT * FROM requests WHERE _group = :group")
    fun getByGroup(group: Int): List<DownloadInfo>

    /**
     * Highest priority comes first; among equal priorities, newest first here and oldest first in
     * getByStatusAscending.
     */
    @Query("SELECT * FROM requests WHERE _status = :status ORDER BY _priority DESC, _created DESC")
    fun getByStatusDescending(status: Status): List<DownloadInfo>?

    @Query("SELECT * FROM requests WHERE _status = :status ORDER BY _priority DESC, _created ASC")
    fun getByStatusAscending(status: Status): List<DownloadInfo>?

    @Query("SELECT * FROM requests WHERE _id IN (:ids)")
    fun getByIds(ids: List<Int>): List<DownloadInfo>

    @Query("SELECT * FROM requests WHERE _file = :file")
    fun getByFile(file: String): DownloadInfo?
}
