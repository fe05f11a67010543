/*
 * Concrete command row type; all persisted fields and mapping come from CommandBaseRecord.
 */
package agency.rain.android.alexa.database.reverb.command;

public class Command extends CommandBaseRecord {
}
