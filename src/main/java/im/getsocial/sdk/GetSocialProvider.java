/*
 * Started by the system with the app (declared in the SDK's manifest), it attaches the SDK to the
 * app's lifecycle before any of the app's code runs.
 */
package im.getsocial.sdk;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public final class GetSocialProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        GetSocial.attachApplication((Application) getContext().getApplicationContext());
        return true;
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] args, final String order) {
        return null;
    }

    @Override
    public String getType(final Uri uri) {
        return null;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        return null;
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] args) {
        return 0;
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection, final String[] args) {
        return 0;
    }
}
