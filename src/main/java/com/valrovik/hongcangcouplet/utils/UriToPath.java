/*
 * Turns a Uri into an absolute file path, or returns null when it cannot. A file Uri gives its
 * path directly. A document Uri from the external-storage provider is joined to the storage root,
 * and one from the media provider is looked up by id in the matching media table. Any other
 * content Uri is queried directly for its data column.
 */
package com.valrovik.hongcangcouplet.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 把 file、content（媒体库、文档）Uri 转成文件的绝对路径
 */
public class UriToPath {

    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 文档 id 形如 "primary:DCIM/a.jpg" 或 "image:123"
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // For "primary:DCIM/a.jpg" this gives the storage root plus "/DCIM/a.jpg"; the
                // volume name before the colon is not checked.
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // The part before the colon picks the table, and anything other than video or
                // audio is treated as an image; for example, "image:123" queries the images table
                // for _id 123.
                Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                return getDataColumn(context, contentUri,
                        MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
            // Documents from any other provider are not resolved.
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row is read. An empty result returns null, and getColumnIndexOrThrow
            // throws if the provider has no data column.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
        } finally {
            cursor.close();
        }
    }
}
