// Stand-in support (no library): reads the settings of the library stand-ins in stubs/, a system
// property first, then an environment variable, then a default.
package standin;

public final class Settings {

    private Settings() {
    }

    /** The value of system property {@code property}, else of environment variable {@code env}, else {@code fallback}. */
    public static String get(String property, String env, String fallback) {
        String value = System.getProperty(property);
        if (value == null || value.trim().isEmpty()) {
            value = System.getenv(env);
        }
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        return value.trim();
    }
}
