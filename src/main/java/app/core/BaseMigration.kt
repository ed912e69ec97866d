/*
 * A Room migration base that only forwards its start and end schema versions.
 */
package app.core

import androidx.room.migration.Migration

abstract class BaseMigration(startVersion: Int, endVersion: Int)
    : Migration(startVersion, endVersion)
