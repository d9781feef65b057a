/*
 * Holds one fixed SQL write on CallLog, chosen by kind, which SharedSQLiteStatement compiles once
 * and lends out for reuse.
 */
package adapters;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The reusable write statements of CallLogDao, with the SQL of its @Query methods; kind picks the
 * statement.
 */
public final class BigPictureContent extends SharedSQLiteStatement {
    private final int kind;

    public BigPictureContent(@NonNull RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    @NonNull
    protected String createQuery() {
        // Kinds 0 to 4 each map to one statement. Every other kind, including negative ones, falls
        // to the default soft delete by callTime.
        switch (kind) {
            case 0:
                // A soft delete: the row stays and only isDeleted is set.
                return "UPDATE CallLog set isDeleted = 1 Where roomId =?";
            case 1:
                // Removes every row, since there is no WHERE clause.
                return "delete from CallLog ";
            case 2:
                return "DELETE FROM CallLog WHERE groupId = ?";
            case 3:
                return "UPDATE CallLog set callerDevice =? Where roomId =?";
            case 4:
                return "UPDATE CallLog set callState =? ,startTime =? Where roomId =?";
            default:
                return "UPDATE CallLog set isDeleted = 1 Where callTime<=?";
        }
    }
}
