package app.http.access;

import java.util.ArrayList;
import java.util.List;

/**
 * The scheduled addresses for one host, and the key that names that schedule in reports.
 */
final class AccessEntry {
    List hosts = new ArrayList();
    String key = "";
}
