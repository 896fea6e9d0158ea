package database;

import app.util2.AppContext;

/**
 * Opens the app's greenDAO database file; its tables are created on first open.
 */
public class DatabaseManager extends DaoMaster.OpenHelper {

    private static final String DB_NAME = "easy_drawing.db";

    private static DatabaseManager sInstance;

    private DatabaseManager() {
        super(AppContext.getContext(), DB_NAME, null);
    }

    public static synchronized DatabaseManager getInstance() {
        if (sInstance == null) {
            sInstance = new DatabaseManager();
        }
        return sInstance;
    }
}
