/*
 * Holds the process-wide LibraryComponent in a static field so code outside the graph can reach
 * it. init must run before any get.
 */
package agency.rain.android.alexa.voice.inject;

public class LibraryInjector {

    private static LibraryComponent libraryComponent;

    public static LibraryComponent get() {
        if (libraryComponent == null) {
            throw new IllegalStateException(LibraryComponent.class.getCanonicalName() + " must be set");
        }
        return libraryComponent;
    }

    private LibraryInjector() { }

    /**
     * Only the first component passed in is kept; later calls leave the stored one unchanged.
     */
    public static void init(LibraryComponent component) {
        if (LibraryInjector.libraryComponent == null) {
            LibraryInjector.libraryComponent = component;
        }
    }
}
