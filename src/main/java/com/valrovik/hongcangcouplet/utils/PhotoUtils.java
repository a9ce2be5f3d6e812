/*
 * Starts the system picker, camera and crop screens for a result, turns a picked Uri into a file
 * path, and decodes a Uri into a bitmap. Each launcher only starts an activity. The result arrives
 * later in the calling activity's onActivityResult under the given request code. There the caller
 * can pass the returned Uri to getPath or getBitmapFromUri, or crop it with cropImageUri.
 */
package com.valrovik.hongcangcouplet.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.InputStream;

/**
 * 相册选图、拍照、裁剪
 */
public class PhotoUtils {

    /**
     * 打开相册选择图片
     */
    public static void openLocalPhoto(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Limits the picker to images in shared external storage.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 拍照，照片写入 imageUri
     */
    public static void takePicture(Activity activity, Uri imageUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Grants the camera app read and write access to imageUri, which it needs when imageUri is
        // a content Uri owned by this app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 相册返回的 Uri 对应的文件路径
     */
    public static String getPath(Context context, Uri uri) {
        // Delegates to UriToPath, so the result is null for any Uri that class cannot resolve.
        return UriToPath.getPath(context, uri);
    }

    /**
     * 裁剪图片
     *
     * @param orgUri  原图
     * @param desUri  裁剪结果的保存位置
     * @param aspectX 宽高比例
     * @param width   输出的宽高
     */
    public static void cropImageUri(Activity activity, Uri orgUri, Uri desUri, int aspectX, int aspectY,
                                    int width, int height, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Gives the crop app read access to the source image behind orgUri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(orgUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, desUri);
        // With return-data false, the crop screen writes a JPEG to desUri instead of returning
        // pixels in the result intent; the scaled output is width by height.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 读取 Uri 对应的图片，失败返回 null
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                // The stream is closed whether decoding succeeds or fails. A failed open ends in
                // the catch and returns null, and undecodable data makes decodeStream return null.
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
