/*
 * Package-private contract that formats a character sequence, given a cursor position.
 */
package com.wm.machine.baselibrary.utils.zxing.encode;

interface Formatter {
    CharSequence format(CharSequence source, int cursor);
}
