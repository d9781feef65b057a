/*
 * Picks one fixed action on tableName by the integer variant set at construction. invoke casts its
 * single argument to SQLiteDatabase for variant 0, and to SchemaBuilder for any other value,
 * including numbers outside 0 to 20. It then runs a fixed sequence of builder calls, or one query,
 * against tableName. The receiver must match the variant, since a mismatched or null argument
 * fails the cast before any call is made.
 */
package app.database.schema

import android.database.sqlite.SQLiteDatabase
import app.contributors.ColumnType
import app.database.dsl.ColumnFlags
import app.database.dsl.SchemaBuilder

/**
 * Action on [tableName] chosen by [variant]. Variant 0 queries the oldest row that is
 * still "not_processed" and returns the cursor. Every other variant describes the
 * table on a [SchemaBuilder] and returns [Unit].
 */
class TableSchemaAction(
    private val tableName: String,
    private val variant: Int
) : ((Any?) -> Any?) {
    /**
     * The when is used as a statement, so the values of the with blocks are discarded and control
     * falls through to the final return. Only branch 0 leaves early with its own return.
     */
    override fun invoke(receiver: Any?): Any? {
        when (variant) {

            // setColumnType takes no table name or flags, and in every branch here it comes after
            // the addColumns calls. Keep that order when editing a branch.
            20 -> with(receiver as SchemaBuilder) {
                addColumns(tableName, ColumnFlags.DEFAULT)
                setColumnType(ColumnType.BOOLEAN)
            }

            19 -> with(receiver as SchemaBuilder) {
                addIndex(tableName, ColumnFlags.KEY)
            }

            18 -> with(receiver as SchemaBuilder) {
                addColumns(tableName, ColumnFlags.DEFAULT, ColumnFlags.SECONDARY)
            }

            17 -> with(receiver as SchemaBuilder) {
                addIndex(tableName, ColumnFlags.SECONDARY)
            }

            16 -> with(receiver as SchemaBuilder) {
                addIndex(tableName, ColumnFlags.DEFAULT, ColumnFlags.SECONDARY)
            }

            // addColumns accepts a variable number of flags. Branch 15 passes four DEFAULT flags
            // in a single call, while branch 14 makes three separate calls with one flag each.
            15 -> with(receiver as SchemaBuilder) {
                addColumns(
                    tableName,
                    ColumnFlags.DEFAULT, ColumnFlags.DEFAULT, ColumnFlags.DEFAULT, ColumnFlags.DEFAULT
                )
            }

            14 -> with(receiver as SchemaBuilder) {
                addColumns(tableName, ColumnFlags.DEFAULT)
                addColumns(tableName, ColumnFlags.DEFAULT)
                addColumns(tableName, ColumnFlags.DEFAULT)
                setColumnType(ColumnType.BOOLEAN)
            }

            13 -> with(receiver as SchemaBuilder) {
                addColumns(tableName, ColumnFlags.DEFAULT)
                addColumns(tableName, ColumnFlags.DEFAULT)
                addIndex(tableName, ColumnFlags.KEY)
            }

            12 -> with(receiver as SchemaBuilder) {
                addColumns(tableName, ColumnFlags.DEFAULT)
                addColumns(tableName, ColumnFlags.DEFAULT)
                addIndex(tableName, ColumnFlags.KEY)
            }

            11 -> with(receiver as SchemaBuilder) {
                addColumns(tableName, ColumnFlags.DEFAULT, ColumnFlags.DEFAULT, ColumnFlags.DEFAULT)
            }

            10 -> with(receiver as SchemaBuilder) {
                addColumns(tableName, ColumnFlags.DEFAULT, ColumnFlags.DEFAULT)
            }

            9 -> with(receiver as SchemaBuilder) {
                addIndex(tableName, ColumnFlags.DEFAULT, ColumnFlags.DEFAULT)
            }

            8 -> with(receiver as SchemaBuilder) {
                addIndex(tableName, ColumnFlags.DEFAULT, ColumnFlags.DEFAULT)
            }

            7 -> with(receiver as SchemaBuilder) {
                addColumns(tableName, ColumnFlags.DEFAULT, ColumnFlags.DEFAULT)
                setColumnType(ColumnType.BOOLEAN)
            }

            6 -> with(receiver as SchemaBuilder) {
                addIndex(tableName, ColumnFlags.DEFAULT)
            }

            5 -> with(receiver as SchemaBuilder) {
                addColumns(tableName, ColumnFlags.DEFAULT)
                addColumns(tableName, ColumnFlags.DEFAULT)
                addIndex(tableName, ColumnFlags.DEFAULT)
            }

            4 -> with(receiver as SchemaBuilder) {
                addColumns(tableName, ColumnFlags.DEFAULT)
                addIndex(tableName, ColumnFlags.DEFAULT)
            }

            3 -> with(receiver as SchemaBuilder) {
                addColumns(tableName, ColumnFlags.DEFAULT)
                addColumns(tableName, ColumnFlags.DEFAULT)
            }

            2 -> with(receiver as SchemaBuilder) {
                addColumns(tableName, ColumnFlags.DEFAULT)
            }

            1 -> with(receiver as SchemaBuilder) {
                addColumns(tableName, ColumnFlags.DEFAULT, ColumnFlags.DEFAULT)
            }

            // The null projection selects all columns. The ? placeholder binds not_processed
            // instead of splicing it into the SQL, and grouping and having are skipped. The limit
            // "1" returns at most one row, and the cursor is empty when nothing matches. The
            // caller must close the returned Cursor.
            0 -> return (receiver as SQLiteDatabase).query(
                tableName,
                null,
                "status = ?",
                arrayOf("not_processed"),
                null,
                null,
                "id ASC",
                "1"
            )

            else -> with(receiver as SchemaBuilder) {
                // Any variant not listed above, such as 21 or -1, lands here. It makes two
                // single-flag addColumns calls and then sets a BOOLEAN column type.
                addColumns(tableName, ColumnFlags.DEFAULT)
                addColumns(tableName, ColumnFlags.DEFAULT)
                setColumnType(ColumnType.BOOLEAN)
            }
        }
        // Every builder branch ends here, so any variant except 0 yields Unit rather than a
        // Cursor.
        return Unit
    }
}
