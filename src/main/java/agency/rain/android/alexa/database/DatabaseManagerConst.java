/*
 * Holds the reverb database name shared by the config and the manager.
 */
package agency.rain.android.alexa.database;

public class DatabaseManagerConst {
    public static final String REVERB_DATABASE_NAME = "reverb";
}
