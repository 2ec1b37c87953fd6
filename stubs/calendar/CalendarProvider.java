// Stand-in for the device's calendar provider (authority com.android.calendar), which Robolectric, the
// app's host here, does not host: an in-memory table per first path segment (calendars, events,
// reminders), rows get _id 1, 2, ...; selections of "col op ?" joined by AND. The start registers it.
package calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CalendarProvider extends ContentProvider {

    private static final Pattern CLAUSE = Pattern.compile("\\s*(\\w+)\\s*(>=|<=|=|>|<)\\s*\\?\\s*");
    private final Map<String, List<ContentValues>> tables = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    private List<ContentValues> table(Uri uri) {
        return tables.computeIfAbsent(uri.getPathSegments().get(0), k -> new ArrayList<>());
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> rows = table(uri);
        ContentValues row = new ContentValues(values);
        row.put(BaseColumns._ID, (long) rows.size() + 1);
        rows.add(row);
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), rows.size());
    }

    /**
     * Rows come back in insertion order whatever sortOrder says, and a selection other than "col
     * op ?" clauses joined by AND throws, unlike the platform calendar provider, which runs SQL
     * selections and sorts.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<ContentValues> rows = table(uri);
        if (projection == null) {
            Set<String> all = new LinkedHashSet<>();
            rows.forEach(r -> all.addAll(r.keySet()));
            projection = all.toArray(new String[0]);
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : rows) {
            if (matches(uri, row, selection, args)) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < values.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    private static boolean matches(Uri uri, ContentValues row, String selection, String[] args) {
        if (uri.getPathSegments().size() > 1 && ContentUris.parseId(uri) != row.getAsLong(BaseColumns._ID)) return false;
        if (selection == null) return true;
        String[] clauses = selection.split("(?i)\\s+AND\\s+");
        for (int i = 0; i < clauses.length; i++) {
            Matcher m = CLAUSE.matcher(clauses[i]);
            if (!m.matches()) throw new IllegalArgumentException("unsupported selection: " + selection);
            Object value = row.get(m.group(1));
            int c;
            try {
                c = Double.compare(Double.parseDouble(String.valueOf(value)), Double.parseDouble(args[i]));
            } catch (NumberFormatException e) {
                c = String.valueOf(value).compareTo(args[i]);
            }
            String op = m.group(2);
            if (!(op.contains("=") && c == 0 || op.contains(">") && c > 0 || op.contains("<") && c < 0)) return false;
        }
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Nothing is removed, and update changes nothing; both return 0, unlike the platform
        // provider, which returns the number of rows affected.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
