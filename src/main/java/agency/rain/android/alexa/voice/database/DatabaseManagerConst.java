/*
 * Holds the name of the "user" database, shared by the config and the managers.
 */
package agency.rain.android.alexa.voice.database;

public class DatabaseManagerConst {

    public static final String USER_DATABASE_NAME = "user";
}
