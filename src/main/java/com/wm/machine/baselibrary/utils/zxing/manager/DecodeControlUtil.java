/*
 * Holds scanner settings as private static fields with fixed initial values, each read through a
 * matching public static getter; the code shown only reads them.
 */
package com.wm.machine.baselibrary.utils.zxing.manager;

public class DecodeControlUtil {
    /**
     * Barcode format switches: 1D product, 1D industrial, QR and Data Matrix start enabled, while
     * Aztec and PDF417 start disabled.
     */
    private static boolean DECODE_1D_PRODUCT = true;
    private static boolean DECODE_1D_INDUSTRIAL = true;
    private static boolean DECODE_QR = true;
    private static boolean DECODE_DATA_MATRIX = true;
    private static boolean DECODE_AZTEC = false;
    private static boolean DECODE_PDF417 = false;
    /**
     * Portrait orientation defaults to on and is read through isScreenProtrait, which keeps the
     * field's spelling.
     */
    private static boolean SCREEN_PROTRAIT = true;

    /**
     * Feedback after a scan: beep and vibration both default to on, and vibration is read through
     * isVIBRATE.
     */
    private static boolean PLAY_BEEP = true;


    private static boolean VIBRATE = true;
    private static int FRONT_LIGHT_MODE = 0;// 0为off

    /**
     * Bulk mode and inverted scanning both default to off.
     */
    private static boolean BULK_MODE = false;

    /**
     * Autofocus defaults to on, while the separate continuous-focus flag below starts disabled.
     */
    private static boolean AUTO_FOCUS = true;

    private static boolean INVERT_SCAN = false;

    private static boolean DISABLE_AUTO_ORIENTATION = false;

    private static boolean DISABLE_CONTINUOUS_FOCUS = true;

    /**
     * Exposure, metering and barcode scene mode all start disabled; a value of true in these flags
     * means the feature is turned off.
     */
    private static boolean DISABLE_EXPOSURE = true;

    private static boolean DISABLE_METERING = true;

    private static boolean DISABLE_BARCODE_SCENE_MODE = true;


    public static boolean isPlayBeep() {
        return PLAY_BEEP;
    }

    public static int getFrontLightMode() {
        return FRONT_LIGHT_MODE;
    }

    public static boolean isBulkMode() {
        return BULK_MODE;
    }

    public static boolean isAutoFocus() {
        return AUTO_FOCUS;
    }

    public static boolean isInvertScan() {
        return INVERT_SCAN;
    }

    public static boolean isDisableAutoOrientation() {
        return DISABLE_AUTO_ORIENTATION;
    }

    public static boolean isDisableContinuousFocus() {
        return DISABLE_CONTINUOUS_FOCUS;
    }

    public static boolean isDisableExposure() {
        return DISABLE_EXPOSURE;
    }

    public static boolean isDisableMetering() {
        return DISABLE_METERING;
    }

    public static boolean isDisableBarcodeSceneMode() {
        return DISABLE_BARCODE_SCENE_MODE;
    }


    public static boolean isDecode1dProduct() {
        return DECODE_1D_PRODUCT;
    }

    public static boolean isDecode1dIndustrial() {
        return DECODE_1D_INDUSTRIAL;
    }

    public static boolean isDecodeQr() {
        return DECODE_QR;
    }

    public static boolean isDecodeDataMatrix() {
        return DECODE_DATA_MATRIX;
    }

    public static boolean isDecodeAztec() {
        return DECODE_AZTEC;
    }

    public static boolean isDecodePdf417() {
        return DECODE_PDF417;
    }


    public static boolean isVIBRATE() {
        return VIBRATE;
    }


    public static boolean isScreenProtrait() {
        return SCREEN_PROTRAIT;
    }

}
