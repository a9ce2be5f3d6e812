/*
 * Four package-private constants naming where an intent came from, including NONE.
 */
package com.wm.machine.baselibrary.utils.zxing.app;

enum IntentSource {
    NATIVE_APP_INTENT,
    PRODUCT_SEARCH_LINK,
    ZXING_LINK,
    NONE
}
