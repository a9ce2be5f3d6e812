// Stand-in for the Baidu Trace SDK (com.baidu.trace.model): the stand-in pushes no messages.
package com.baidu.trace.model;

public class PushMessage {
}
