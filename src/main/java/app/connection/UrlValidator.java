package app.connection;

/** Tells whether a configured address is usable: a non-blank http(s) URL. */
public final class UrlValidator {

    private UrlValidator() {
    }

    public static boolean isValid(String url) {
        return url != null && !url.trim().isEmpty() && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
